/*
 * Turns search history entities into rows bound by SearchHistoryViewHolder, which gets the makes
 * repository and the view model inputs. When the list is empty, the adapter still reports one
 * item. That item uses the empty-history layout and is bound by EmptyViewHolder, so the screen
 * shows an empty-state row.
 */
package ch.cybeno.carfinder.search.view.adapter

import android.view.View
import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.search.view.adapter.viewholders.SearchHistoryViewHolder
import ch.cybeno.carfinder.viewmodels.SearchHistoryViewModelInputs
import ch.cybeno.common.cf.managers.MakesRepository
import ch.cybeno.common.cf.storage.models.SearchHistoryEntity
import ch.cybeno.framework.adapter.CybenoListAdapter
import ch.cybeno.framework.adapter.viewholders.CybenoViewHolderBase
import ch.cybeno.framework.adapter.viewholders.EmptyViewHolder

class SearchHistoryAdapter constructor(private val makesRepository : MakesRepository, private val inputs : SearchHistoryViewModelInputs) : CybenoListAdapter<SearchHistoryEntity>() {

    override fun layout(position: Int): Int {
        if(currentList.isEmpty()) {
            return R.layout.item_empty_search_history
        }

        return R.layout.item_search_history
    }

    override fun viewHolder(layout: Int, view: View): CybenoViewHolderBase<SearchHistoryEntity> {
        if(layout == R.layout.item_search_history) {
            return SearchHistoryViewHolder(view, makesRepository, inputs)
        }

        return EmptyViewHolder(view)
    }

    override fun getItemCount(): Int {
        // Example: zero entries give a count of 1, and three entries give 3.
        if (currentList.isNotEmpty()) {
            return currentList.size
        }
        else {
            return 1
        }
    }
}
