/*
 * Feeds a mixed list of result rows, an empty-state row, ad banners and load-more rows into
 * holders and diffs list updates. layout picks a layout resource from the item's type, and
 * viewHolder turns that resource back into a holder. inputs is cast to each holder's listener
 * interface, so it has to implement both. The diff callback matches results by adId and sends a
 * changed favorite flag as a Boolean payload.
 */
package ch.cybeno.carfinder.results.view.adapter

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.results.view.adapter.viewholders.ResultItemViewHolder
import ch.cybeno.carfinder.shared.adapter.viewholders.EmptyListViewHolder
import ch.cybeno.carfinder.shared.adapter.viewholders.GoogleAdBannerViewHolder
import ch.cybeno.carfinder.viewmodels.ResultListModel
import ch.cybeno.carfinder.viewmodels.ResultsViewModelInputs
import ch.cybeno.framework.adapter.CybenoListAdapter
import ch.cybeno.framework.adapter.viewholders.CybenoEmptyListViewHolder
import ch.cybeno.framework.adapter.viewholders.CybenoViewHolderBase
import ch.cybeno.framework.adapter.viewholders.EmptyViewHolder

class ResultsAdapter(val inputs: ResultsViewModelInputs) : CybenoListAdapter<Any>(ResultListDiffItemCallback()) {
	override fun layout(position: Int): Int {
		// Any item that is none of the three models, or a position past the end of the list, gets
		// the load-more layout.
		val model = currentList.getOrNull(position)
		return when (model) {
			is ResultListModel.ResultItem -> R.layout.item_results_resultitem_recyclerview
			is ResultListModel.EmptyResult -> R.layout.item_empty_list_screen
			is ResultListModel.BannerAd -> R.layout.item_google_ad_banner
			else -> R.layout.item_results_loadmore_recyclerview
		}
	}

	@Suppress("UNCHECKED_CAST")
	override fun viewHolder(layout: Int, view: View): CybenoViewHolderBase<Any> {
		return when (layout) {
			R.layout.item_results_resultitem_recyclerview -> ResultItemViewHolder(view, inputs as ResultItemViewHolder.Listener) as CybenoViewHolderBase<Any>
			R.layout.item_empty_list_screen -> EmptyListViewHolder(view, inputs as CybenoEmptyListViewHolder.Listener) as CybenoViewHolderBase<Any>
			R.layout.item_results_loadmore_recyclerview -> EmptyViewHolder(view)
			R.layout.item_google_ad_banner -> GoogleAdBannerViewHolder(view)
			else -> EmptyViewHolder(view)
		}
	}

	override fun onBindViewHolder(holder: CybenoViewHolderBase<Any>, position: Int, payloads: List<Any>) {
		val updatedHolder = holder as? ResultItemViewHolder
		// Payloads are only read for result rows; other holders go straight to the full bind
		// below.
		if (payloads.isNotEmpty() && updatedHolder != null) {
			// The first payload has to be the Boolean from getChangePayload; any other value
			// throws.
			val updatedIsFavorite = payloads[0] as? Boolean ?: throw Exception()
			updatedHolder.updateFavoriteStatus(updatedIsFavorite)
		}
		// The full bind still runs after the favorite update, for every holder.
		super.onBindViewHolder(holder, position)
	}

	private class ResultListDiffItemCallback : DiffUtil.ItemCallback<Any>() {
		override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
			return if (oldItem is ResultListModel.ResultItem && newItem is ResultListModel.ResultItem) {
				// A result keeps its row while adId matches, even if other fields such as the
				// price changed.
				oldItem.model.adId == newItem.model.adId
			} else {
				oldItem == newItem
			}
		}

		override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
			if (oldItem is ResultListModel.ResultItem && newItem is ResultListModel.ResultItem) {
				oldItem.model == newItem.model
			} else {
				// Non-result rows are never reported as changed.
				true
			}

		// Only a changed favorite flag is sent as a partial update
		override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
			return if (oldItem is ResultListModel.ResultItem && newItem is ResultListModel.ResultItem && oldItem.model.isFavorite != newItem.model.isFavorite) {
				newItem.model.isFavorite
			} else {
				null
			}
		}
	}
}
