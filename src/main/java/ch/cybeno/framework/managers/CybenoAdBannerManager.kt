package ch.cybeno.framework.managers

import android.view.View

/**
 * An interface for providing ad banners
 */
interface CybenoAdBannerManager {
    /**
     * Loads a new Ad banner
     *
     * @param customTargeting Optional map of targeting conditions
     */
    fun loadNewAdBanner(customTargeting: Map<String, List<String>>?)

    /**
     * Sets the [CybenoAdBannerManagerDelegate] for this class
     */
    fun setDelegate(delegate: CybenoAdBannerManagerDelegate)

    /**
     * Returns the actual view for displaying in a screen layout
     */
    fun getBannerView(): View

    /**
     * Returns true whenever an Ad could have been retrieved
     * or false if not (for eg. if failed to load an ad before)
     */
    fun isAdBannerAvailable(): Boolean
}
