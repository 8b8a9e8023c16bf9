/*
 * Feeds the favourites list. Each item's type picks a layout, and each layout picks a view holder,
 * so the two methods must stay in step. The inputs object serves as the listener for both the
 * result rows and the empty or login-needed screens.
 */
package ch.cybeno.carfinder.adapter

import android.view.View
import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.results.view.adapter.viewholders.ResultItemViewHolder
import ch.cybeno.carfinder.shared.adapter.viewholders.EmptyListViewHolder
import ch.cybeno.carfinder.viewmodels.FavoritesEmptyListModel
import ch.cybeno.carfinder.viewmodels.FavoritesItemModel
import ch.cybeno.carfinder.viewmodels.FavoritesNeedLoginModel
import ch.cybeno.carfinder.viewmodels.FavoritesViewModelInputs
import ch.cybeno.framework.adapter.CybenoListAdapter
import ch.cybeno.framework.adapter.viewholders.CybenoEmptyListViewHolder
import ch.cybeno.framework.adapter.viewholders.CybenoViewHolderBase
import ch.cybeno.framework.adapter.viewholders.EmptyViewHolder

class FavoritesAdapter(val inputs: FavoritesViewModelInputs) : CybenoListAdapter<Any>(
    FavListDiffItemCallback()
) {
    /**
     * An index outside currentList gives null, which falls to the load-more layout, as any unknown
     * type does.
     */
    override fun layout(position: Int): Int {
        val item = currentList.getOrNull(position)
        return when(item) {
            is FavoritesItemModel -> R.layout.item_results_resultitem_recyclerview
            is FavoritesEmptyListModel, is FavoritesNeedLoginModel -> R.layout.item_empty_list_screen
            else -> R.layout.item_results_loadmore_recyclerview
        }
    }

    /**
     * The load-more layout has no case of its own here and gets a plain EmptyViewHolder.
     */
    override fun viewHolder(
        layout: Int,
        view: View
    ): CybenoViewHolderBase<Any> = when(layout) {
        // Both casts require inputs to implement these listener interfaces, otherwise creating the
        // holder throws.
        R.layout.item_empty_list_screen -> EmptyListViewHolder(view, inputs as CybenoEmptyListViewHolder.Listener)
        R.layout.item_results_resultitem_recyclerview -> ResultItemViewHolder(view, inputs as ResultItemViewHolder.Listener)
        else -> EmptyViewHolder(view)
    }
}
