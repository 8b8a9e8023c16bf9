/*
 * Fills one vehicle-data row with the label and value of the bound item.
 */
package ch.cybeno.carfinder.details.view.adapter.viewholders

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.viewmodels.DetailsVehicleDataModel
import ch.cybeno.framework.adapter.viewholders.CybenoViewHolderBase

class DetailsVehicleDataItemViewHolder(view: View) : CybenoViewHolderBase<Any>(view) {

    @SuppressLint("SetTextI18n")
    override fun bindData(data: Any) {

        // The nested adapter is typed Any, so this cast is what requires each submitted element to
        // be a VehicleData; anything else throws.
        data as DetailsVehicleDataModel.VehicleData

        view().findViewById<TextView>(R.id.vehicleDataLabel).text = data.label
        view().findViewById<TextView>(R.id.vehicleDataValue).text = data.value
    }

}
