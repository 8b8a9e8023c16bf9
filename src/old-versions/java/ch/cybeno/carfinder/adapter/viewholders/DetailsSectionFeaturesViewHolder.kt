/*
 * Shows a titled list of vehicle features in a nested RecyclerView. Each bind creates a new
 * Adapter and submits detailModel.list to it. The Adapter uses the feature item layout at every
 * position and creates a DetailsVehicleFeatureViewHolder for each row.
 */
package ch.cybeno.carfinder.adapter.viewholders

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.viewmodels.DetailsFeaturesModel
import ch.cybeno.carfinder.viewmodels.DetailsModel
import ch.cybeno.framework.adapter.CybenoListAdapter
import ch.cybeno.framework.adapter.viewholders.CybenoViewHolderBase

class DetailsSectionFeaturesViewHolder(view: View) :
    CybenoViewHolderBase<DetailsModel>(view) {
    override fun bindData(data: DetailsModel) {
        val detailModel = data as DetailsFeaturesModel
        view().findViewById<TextView>(R.id.vehicleFeatureTitle).setText(detailModel.title)
        view().findViewById<RecyclerView>(R.id.vehicleFeatures).apply {
            // A new adapter on each bind replaces the previous vehicle's list entirely, rather
            // than updating the old one.
            adapter = Adapter().apply {
                submitList(detailModel.list)
            }
        }
    }

    class Adapter : CybenoListAdapter<Any>() {
        override fun layout(position: Int): Int {
            return R.layout.item_details_feature
        }

        override fun viewHolder(layout: Int, view: View): CybenoViewHolderBase<Any> =
            DetailsVehicleFeatureViewHolder(
                view
            )
    }
}
