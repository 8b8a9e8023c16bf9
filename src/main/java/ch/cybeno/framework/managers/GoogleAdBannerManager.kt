/*
 * Drives one Ad Manager banner view and reports each load outcome to a delegate. The object
 * registers itself as the view's ad listener, so every load started by loadNewAdBanner ends in
 * onAdLoaded or onAdFailedToLoad. Those callbacks update the availability flag and notify the
 * delegate, passing the fixed banner index on success.
 */
package ch.cybeno.framework.managers

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView

/**
 * Implementation class for [CybenoAdBannerManager] for
 * retrieving Google Ads
 */
class GoogleAdBannerManager(context: Context, adUnitId: String, private val bannerIndex: Int, vararg adSizes: AdSize) : AdListener(), CybenoAdBannerManager {
    private val bannerView = AdManagerAdView(context)
    private var delegate: CybenoAdBannerManagerDelegate? = null
    /**
     * Starts true, so a banner counts as available before any load; only a failed load makes it
     * false, until a later success.
     */
    private var isAvailable = true

    init {
        bannerView.adUnitId = adUnitId
        bannerView.setAdSizes(*adSizes)
        bannerView.adListener = this
    }

    override fun getBannerView(): View {
        return bannerView
    }

    override fun isAdBannerAvailable(): Boolean {
        return isAvailable
    }

    override fun loadNewAdBanner(customTargeting: Map<String, List<String>>?) {
        val adRequest = AdManagerAdRequest.Builder()
        // Each key is sent with its whole list of values; a null map sends the request with no
        // custom targeting.
        customTargeting?.forEach {
            adRequest.addCustomTargeting(it.key, it.value)
        }

        // The request is built on the caller's thread, but the load itself is posted to the main
        // looper.
        Handler(Looper.getMainLooper()).post {
            bannerView.loadAd(adRequest.build())
        }
    }

    override fun setDelegate(delegate: CybenoAdBannerManagerDelegate) {
        this.delegate = delegate
    }

    override fun onAdLoaded() {
        isAvailable = true
        delegate?.didLoadAdBanner(bannerIndex, bannerView)
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        isAvailable = false
        delegate?.didFailToLoadAdBanner()
        Log.e("GoogleAdBannerManager", "Ad Failed to load: $adError")
    }
}
