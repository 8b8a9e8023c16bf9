/*
 * Binds the features section: it sets the title and gives the nested RecyclerView a fresh adapter
 * filled with the model's list, each entry drawn with item_details_feature by
 * DetailsVehicleFeatureViewHolder.
 */
package ch.cybeno.carfinder.details.view.adapter.viewholders

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.viewmodels.DetailsFeaturesModel
import ch.cybeno.carfinder.viewmodels.DetailsModel
import ch.cybeno.framework.adapter.CybenoListAdapter
import ch.cybeno.framework.adapter.viewholders.CybenoViewHolderBase

class DetailsSectionFeaturesViewHolder(view: View) : CybenoViewHolderBase<DetailsModel>(view) {

    override fun bindData(data: DetailsModel) {
        data as DetailsFeaturesModel
        view().findViewById<TextView>(R.id.vehicleFeatureTitle).setText(data.title)

        val vehicleFeatures = view().findViewById<RecyclerView>(R.id.vehicleFeatures)
        // A new adapter is created on every bind, so a recycled holder never shows rows from the
        // previous model.
        vehicleFeatures.adapter = Adapter().apply {
            submitList(data.list)
        }
    }

    class Adapter : CybenoListAdapter<Any>() {

        override fun viewHolder(layout: Int, view: View): DetailsVehicleFeatureViewHolder {
            return DetailsVehicleFeatureViewHolder(view)
        }

        /**
         * Every position uses the same layout, so viewHolder ignores its layout argument.
         */
        override fun layout(position: Int): Int {
            return R.layout.item_details_feature
        }
    }
}
