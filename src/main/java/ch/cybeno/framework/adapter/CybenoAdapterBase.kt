/*
 * Adapts a list to a RecyclerView, using each position's layout resource as its view type so a
 * subclass supplies the layout and a matching holder. Creation inflates that layout into the
 * parent without attaching it, and binding hands the holder the item at its position.
 */
package ch.cybeno.framework.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import ch.cybeno.framework.adapter.viewholders.CybenoViewHolderBase

abstract class CybenoAdapterBase<T>(private val list: List<T>) : RecyclerView.Adapter<CybenoViewHolderBase<T>>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, layout: Int): CybenoViewHolderBase<T> {
        val view = LayoutInflater.from(viewGroup.context).inflate(layout, viewGroup, false)

        return viewHolder(layout, view)
    }

    override fun onBindViewHolder(holder: CybenoViewHolderBase<T>, position: Int) {
        objectFromPosition(position)?.let {
            holder.bindData(it)
        }
    }

    // An empty list still reports one item, bound without data
    override fun getItemCount(): Int = if (list.isEmpty()) 1 else list.size

    /**
     * Also called for position 0 when the list is empty, so layout must handle that case.
     */
    override fun getItemViewType(position: Int): Int = layout(position)

    @LayoutRes
    abstract fun layout(position: Int): Int

    abstract fun viewHolder(@LayoutRes layout: Int, view: View): CybenoViewHolderBase<T>

    private fun objectFromPosition(position: Int): T? {
        return if (list.isEmpty()) null else list[position]
    }
}
