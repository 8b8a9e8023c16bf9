/*
 * Binds a DetailsCrossSellingModel into a section with a title, an optional HTML description and a
 * link. Tapping the link opens model.linkUrl in CybenoWebView2Activity, after CFGATracker adds its
 * embedded-view parameters to the URL. The click listener is replaced on every bind, so a tap
 * always uses the URL of the most recently bound model.
 */
package ch.cybeno.carfinder.adapter.viewholders

import android.view.View
import android.widget.TextView

import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.viewmodels.DetailsCrossSellingModel
import ch.cybeno.carfinder.viewmodels.DetailsModel
import ch.cybeno.common.cf.tracker.CFGATracker
import ch.cybeno.framework.activities.CybenoWebView2Activity
import ch.cybeno.framework.adapter.viewholders.CybenoViewHolderBase
import ch.cybeno.framework.helpers.ResourceUtil

class DetailsSectionCrossSellingViewHolder(view: View)
    : CybenoViewHolderBase<DetailsModel>(view) {

    override fun bindData(data: DetailsModel) {
        val model = data as DetailsCrossSellingModel

        view().findViewById<TextView>(R.id.crossSellingTitle).setText(model.title)

        view().findViewById<TextView>(R.id.crossSellingDescription).let { descriptionView ->
            if (model.description.isNullOrBlank()) {
                descriptionView.visibility = View.GONE
            } else {
                descriptionView.text = ResourceUtil.fromHtml(model.description)
                descriptionView.visibility = View.VISIBLE
            }
        }

        view().findViewById<TextView>(R.id.crossSellingLink).let { linkView ->
            if (model.linkText != null) {
                // With a null linkText the view keeps whatever text it already had, either from
                // the layout or from an earlier bind.
                linkView.text = ResourceUtil.fromHtml(model.linkText)
            }
            linkView.setOnClickListener {
                // The tracker parameters are added when the link is clicked, not when the holder
                // is bound.
                CybenoWebView2Activity.start(
                    context(),
                    CFGATracker.addEmbeddedViewUrlParameters(model.linkUrl)
                )
            }
        }
    }

}
