/*
 * View holder that binds nothing and leaves its layout unchanged.
 */
package ch.cybeno.framework.adapter.viewholders

import android.view.View

class EmptyViewHolder<T>(view: View) : CybenoViewHolderBase<T>(view) {

    override fun bindData(data: T) {
        // nothing todo since empty!
    }
}
