/*
 * Declares the favorites view model inputs: onCreate, pull-to-refresh, scroll-to-end, removal
 * confirmation and gallery refresh by adId, plus row and empty-list listener callbacks.
 */
package ch.cybeno.carfinder.viewmodels

import ch.cybeno.carfinder.results.view.adapter.viewholders.ResultItemViewHolder
import ch.cybeno.framework.adapter.viewholders.CybenoEmptyListViewHolder

interface FavoritesViewModelInputs : ResultItemViewHolder.Listener, CybenoEmptyListViewHolder.Listener {

    fun onCreate()

    fun didPullToRefresh()

    fun didScrollToEnd()

    fun confirmRemoveFavorite(adId: Int)

    fun refreshGalleryStatus(adId: Int, selectedImage: Int)
}
