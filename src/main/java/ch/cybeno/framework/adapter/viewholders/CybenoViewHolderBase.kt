/*
 * Base for all view holders: it keeps the item view and gives subclasses that view and its
 * context, and subclasses fill it in bindData.
 */
package ch.cybeno.framework.adapter.viewholders

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * The base viewholder to use in all viewholders.
 */
abstract class CybenoViewHolderBase<T>(private val view: View): RecyclerView.ViewHolder(view) {

    protected fun view(): View {
        return view
    }

    protected fun context(): Context {
        return view.context
    }

    /**
     * CybenoListAdapter calls this only with non-null items.
     */
    abstract fun bindData(data: T)
}
