/*
 * Places a shared ad banner view, taken from either a result-list or a details banner model,
 * centered inside the row's adBanner container. The same banner view can move between rows as they
 * are bound.
 */
package ch.cybeno.carfinder.shared.adapter.viewholders

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.viewmodels.DetailsAdBannerModel
import ch.cybeno.carfinder.viewmodels.ResultListModel
import ch.cybeno.framework.adapter.viewholders.CybenoViewHolderBase

class GoogleAdBannerViewHolder<T>(val view: View): CybenoViewHolderBase<T>(view) {

    override fun bindData(data: T) {
        // Any model other than the two banner types throws a plain Exception.
        val googleAdView = when (data) {
            is ResultListModel.BannerAd -> {
                data.bannerView
            }
            is DetailsAdBannerModel -> {
                data.bannerView
            }
            else -> throw Exception()
        }

        val adBannerRelativeLayout = view.findViewById<RelativeLayout>(R.id.adBanner)
        // The container is emptied and the banner is detached from its old parent because a View
        // can have only one parent; adding it while still attached elsewhere throws
        // IllegalStateException.
        adBannerRelativeLayout.removeAllViews()

        val parent = googleAdView?.parent

        if (parent != null)
            (parent as ViewGroup).removeView(googleAdView)

        googleAdView?.let {
            val layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT)
            // -1 equals RelativeLayout.TRUE, which switches the centering rule on.
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1)
            it.layoutParams = layoutParams
        }

        adBannerRelativeLayout.addView(googleAdView)
    }
}
