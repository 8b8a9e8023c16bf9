/*
 * Shows one vehicle feature string, formatted through a string resource.
 */
package ch.cybeno.carfinder.details.view.adapter.viewholders

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import ch.cybeno.carfinder.R
import ch.cybeno.framework.adapter.viewholders.CybenoViewHolderBase

class DetailsVehicleFeatureViewHolder(view: View) : CybenoViewHolderBase<Any>(view) {

    @SuppressLint("SetTextI18n")
    override fun bindData(data: Any) {

        // Non-String data throws ClassCastException; the string becomes the format argument of
        // Details_FeatureValue.
        data as String

        view().findViewById<TextView>(R.id.vehicleFeature).text = context().getString(R.string.Details_FeatureValue, data)
    }

}
