/*
 * Declares the events a results screen sends to its view model, including the item and empty-list
 * callbacks it takes on from the two view holder listener interfaces.
 */
package ch.cybeno.carfinder.viewmodels

import ch.cybeno.carfinder.results.view.adapter.viewholders.ResultItemViewHolder
import ch.cybeno.framework.adapter.viewholders.CybenoEmptyListViewHolder

interface ResultsViewModelInputs: ResultItemViewHolder.Listener, CybenoEmptyListViewHolder.Listener {

    fun onCreate()

    fun didChangeSortOrder(sortOrder : Int)

    fun didScrollToEnd()

    fun didPullToRefresh()

    fun refreshItem(adId: Int, isFavorite: Boolean?, selectedImage: Int?)

    fun didLoadBannerAd(bannerAd: ResultListModel.BannerAd)
}
