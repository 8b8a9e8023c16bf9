/*
 * Callback receiving the ad id confirmed in SelectSpecificAdIdViewHolder's dialog.
 */
package ch.cybeno.framework.adapter.viewholders

interface SelectSpecificAdIdViewHolderListener {
    fun onSelectedAdId(adId: Int)
}
