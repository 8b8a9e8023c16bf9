/*
 * Binds a vehicle-data section of the details screen. It casts the model, builds a nested list
 * adapter and hands it the model's list. The adapter is then attached to an inner RecyclerView,
 * and each row of that list uses the vehicle-data item view holder.
 */
package ch.cybeno.carfinder.details.view.adapter.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.viewmodels.DetailsModel
import ch.cybeno.carfinder.viewmodels.DetailsVehicleDataModel
import ch.cybeno.framework.adapter.CybenoListAdapter
import ch.cybeno.framework.adapter.viewholders.CybenoViewHolderBase

class DetailsSectionVehicleDataViewHolder(view: View) : CybenoViewHolderBase<DetailsModel>(view) {

    override fun bindData(data: DetailsModel) {

        // Any other DetailsModel subtype throws ClassCastException here, so only vehicle-data
        // models may be routed to this holder.
        data as DetailsVehicleDataModel

        val itemList = view().findViewById<RecyclerView>(R.id.vehicleDataItems)

        val adapter = Adapter()
        adapter.submitList(data.list)
        itemList.adapter = adapter

    }

    class Adapter : CybenoListAdapter<Any>() {

        override fun viewHolder(layout: Int, view: View): DetailsVehicleDataItemViewHolder {
            return DetailsVehicleDataItemViewHolder(view)
        }

        /**
         * Every row gets the same layout whatever its position.
         */
        override fun layout(position: Int): Int {
            return R.layout.item_details_vehicle_data
        }

    }
}
