/*
 * Lists saved search history entries, each shown by a SearchHistoryViewHolder built with the makes
 * repository and the view-model inputs. When the list is empty, getItemCount reports one row and
 * layout returns the empty-history layout for it, so a placeholder appears instead of a blank
 * list. viewHolder maps each layout back to its holder type.
 */
package ch.cybeno.carfinder.adapter

import android.view.View
import androidx.annotation.LayoutRes
import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.adapter.viewholders.SearchHistoryViewHolder
import ch.cybeno.carfinder.viewmodels.SearchHistoryViewModelInputs
import ch.cybeno.common.cf.managers.MakesRepository
import ch.cybeno.common.cf.storage.models.SearchHistoryEntity
import ch.cybeno.framework.adapter.CybenoListAdapter
import ch.cybeno.framework.adapter.viewholders.CybenoViewHolderBase
import ch.cybeno.framework.adapter.viewholders.EmptyViewHolder

class SearchHistoryAdapter(
    private val makesRepository: MakesRepository,
    private val inputs: SearchHistoryViewModelInputs
) : CybenoListAdapter<SearchHistoryEntity>() {

    @LayoutRes
    override fun layout(position: Int): Int {
        // Position is not consulted: an empty list gives the placeholder layout to its single row,
        // and a non-empty list gives the history layout to every row.
        if (currentList.isEmpty()) {
            return R.layout.item_empty_search_history
        }
        return R.layout.item_search_history
    }

    override fun viewHolder(layout: Int, view: View): CybenoViewHolderBase<SearchHistoryEntity> {
        return when (layout) {
            R.layout.item_search_history -> SearchHistoryViewHolder(
                view,
                makesRepository,
                inputs
            )
            // The placeholder row gets an EmptyViewHolder, and the same holder covers any layout
            // not matched above.
            R.layout.item_empty_search_history -> EmptyViewHolder(
                view
            )
            else -> EmptyViewHolder(view)
        }
    }

    override fun getItemCount(): Int {
        // Three entries give 3 rows, while none gives 1, so the placeholder row exists.
        return if (currentList.isNotEmpty()) currentList.size else 1
    }
}
