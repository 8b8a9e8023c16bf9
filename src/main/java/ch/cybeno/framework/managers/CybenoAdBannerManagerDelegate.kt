package ch.cybeno.framework.managers

import com.google.android.gms.ads.admanager.AdManagerAdView

/**
 * The index is the bannerIndex given to the manager, telling callers which slot loaded.
 */
interface CybenoAdBannerManagerDelegate {
    /**
     * Event triggered when an ad has been loaded successfully
     */
    fun didLoadAdBanner(index: Int, bannerView: AdManagerAdView)

    /**
     * Event triggered when there was an error loading an ad banner
     */
    fun didFailToLoadAdBanner()
}
