package ch.cybeno.carfinder.adapter

import androidx.recyclerview.widget.DiffUtil
import ch.cybeno.carfinder.viewmodels.FavoritesItemModel

/**
 * Favorite rows keep their identity by ad id; the placeholder rows (empty list, need login,
 * loading) are singletons and compare by equality.
 */
class FavListDiffItemCallback : DiffUtil.ItemCallback<Any>() {
    /**
     * The same ad id means the same row even when its contents changed. Any other pair matches
     * only when equal.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        if (oldItem is FavoritesItemModel && newItem is FavoritesItemModel) {
            oldItem.model.adId == newItem.model.adId
        } else {
            oldItem == newItem
        }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        if (oldItem is FavoritesItemModel && newItem is FavoritesItemModel) {
            oldItem.model == newItem.model
        } else {
            // Placeholder rows carry no data that could change, so a matched pair never needs a
            // rebind.
            true
        }
}
