package ch.cybeno.framework.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import ch.cybeno.framework.adapter.viewholders.CybenoViewHolderBase

/**
 * The base adapter to use in all adapters.
 * It allows subclasses to define different view types implementing the abstract methods.
 */
abstract class CybenoListAdapter<T>(differ: DiffUtil.ItemCallback<T> = DefaultItemCallback()):
        ListAdapter<T, CybenoViewHolderBase<T>>(differ) {

    /**
     * Items are matched by equals, and contents are always reported as changed, so every matching
     * item is rebound on each list submission.
     */
    private class DefaultItemCallback<T> : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T & Any, newItem: T & Any): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: T & Any, newItem: T & Any): Boolean {
            return false
        }
    }

    /**
     * The view type received here is the layout resource returned by layout(), so it can be
     * inflated directly.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, layout: Int): CybenoViewHolderBase<T> {
        val view = LayoutInflater
                .from(viewGroup.context)
                .inflate(layout, viewGroup, false)
        return viewHolder(layout, view)
    }

    override fun onBindViewHolder(holder: CybenoViewHolderBase<T>, position: Int) {
        // A position beyond the current list leaves the holder unbound instead of throwing.
        val data = objectFromPosition(position) ?: return
        holder.bindData(data)
    }

    /**
     * The layout resource id doubles as the view type, so positions with the same layout share
     * recycled holders.
     */
    override fun getItemViewType(position: Int): Int {
        return layout(position)
    }

    /**
     * Returns the layout for the viewholder for a specific position.
     * @param position the position of the viewholder.
     */
    abstract fun layout(position: Int): Int

    /**
     * Returns the viewholder for a layout type.
     * @param layout the layout for which the viewholder needs to be returned.
     * @param view the view based on the layout.
     */
    abstract fun viewHolder(@LayoutRes layout: Int, view: View): CybenoViewHolderBase<T>

    /**
     * Returns null instead of throwing when the position is outside the current list.
     */
    protected fun objectFromPosition(position: Int): T? {
        return currentList.getOrNull(position)
    }
}
