/*
 * Hosts an ad banner view, taken from either a result-list or a details model, inside a
 * RelativeLayout container. It detaches the banner from any previous parent and centers it before
 * adding it.
 */
package ch.cybeno.carfinder.adapter.viewholders

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.viewmodels.DetailsAdBannerModel
import ch.cybeno.carfinder.viewmodels.ResultListModel
import ch.cybeno.framework.adapter.viewholders.CybenoViewHolderBase

class GoogleAdBannerViewHolder<T>(val view: View) : CybenoViewHolderBase<T>(view) {

    override fun bindData(data: T) {

        val adBannerView: View?

        if (data is ResultListModel.AdBanner) {
            adBannerView =  data.bannerView
        }

        else if (data is DetailsAdBannerModel) {
            adBannerView =  data.bannerView
        }

        else {
            // Only the two banner model types are accepted; other data throws.
            throw Exception()
        }

        val adBanner = view.findViewById<RelativeLayout>(R.id.adBanner)
        // Clearing the container first stops a recycled holder from keeping an earlier banner
        // beside the new one.
        adBanner.removeAllViews()

        // A View can have only one parent, and addView throws IllegalStateException if the child
        // is still attached elsewhere, such as to another holder.
        if (adBannerView?.parent != null) {
            val parent= adBannerView.parent as ViewGroup
            parent.removeView(adBannerView)
        }

        adBannerView?.apply {
            val adViewParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
            adViewParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)

            layoutParams = adViewParams
        }

        adBanner.addView(adBannerView)
    }

}
