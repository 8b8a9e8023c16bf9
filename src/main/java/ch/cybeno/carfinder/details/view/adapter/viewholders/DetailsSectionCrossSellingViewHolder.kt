/*
 * Binds a cross-selling section from a DetailsCrossSellingModel. The title is set as plain text,
 * while the description and the link text are rendered through ResourceUtil.fromHtml. A blank or
 * missing description hides its view. When a link URL exists, tapping the link opens it in
 * CybenoWebView2Activity and then reports a cross-selling selection to the tracking manager.
 */
package ch.cybeno.carfinder.details.view.adapter.viewholders

import android.view.View
import android.widget.TextView

import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.details.model.CrossSellingType
import ch.cybeno.carfinder.details.tracking.DetailsTrackingEvent
import ch.cybeno.carfinder.details.tracking.DetailsTrackingManager
import ch.cybeno.carfinder.viewmodels.DetailsCrossSellingModel
import ch.cybeno.carfinder.viewmodels.DetailsModel
import ch.cybeno.framework.activities.CybenoWebView2Activity
import ch.cybeno.framework.adapter.viewholders.CybenoViewHolderBase
import ch.cybeno.framework.helpers.ResourceUtil

class DetailsSectionCrossSellingViewHolder(
    view: View,
    private val detailsTrackingManager: DetailsTrackingManager
) : CybenoViewHolderBase<DetailsModel>(view) {

    override fun bindData(data: DetailsModel) {
        data as DetailsCrossSellingModel

        view().findViewById<TextView>(R.id.crossSellingTitle).text = data.title

        val crossSellingDescription = view().findViewById<TextView>(R.id.crossSellingDescription)
        // Visibility is set on both branches, so a recycled holder that hid the description shows
        // it again for a model that has one.
        if(data.description.isNullOrBlank()) {
            crossSellingDescription.visibility = View.GONE
        } else {
            crossSellingDescription.text = ResourceUtil.fromHtml(data.description)
            crossSellingDescription.visibility = View.VISIBLE
        }

        data.let { crossSelling ->
            val crossSellingLink = view().findViewById<TextView>(R.id.crossSellingLink)
            if (crossSelling.linkText != null) {
                crossSellingLink.text = ResourceUtil.fromHtml(crossSelling.linkText)
            }
            // Without a URL no listener is attached here, and the link text is only displayed.
            if (crossSelling.linkUrl != null) {
                crossSellingLink.setOnClickListener {
                    CybenoWebView2Activity.start(context(), crossSelling.linkUrl)
                    detailsTrackingManager.send(DetailsTrackingEvent.DidSelectCrossSelling(CrossSellingType.INSURANCE))
                }
            }
        }
    }
}
