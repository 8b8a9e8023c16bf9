/*
 * Base view holder for an empty-list placeholder row. A subclass turns the bound item into a
 * CybenoEmptyListModel. bindData then copies the model's texts and icon into the bound views and
 * sends action-button clicks back to the Listener with that same item.
 */
package ch.cybeno.framework.adapter.viewholders

import android.view.View

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import ch.cybeno.framework.databinding.ItemEmptyListScreenBinding

abstract class CybenoEmptyListViewHolder(view: View,
                                           private val listener: Listener) : CybenoViewHolderBase<Any>(view) {

    interface Listener {
        fun didPressEmptyListActionButton(model: Any)
    }

    /**
     * Bound once per holder, so the view passed in must come from the layout that matches
     * ItemEmptyListScreenBinding.
     */
    val binding: ItemEmptyListScreenBinding = ItemEmptyListScreenBinding.bind(view)


    class CybenoEmptyListModel(
            @StringRes val headerText: Int,
            @StringRes val bodyText: Int,
            @StringRes val actionButtonText: Int,
            @DrawableRes val drawable: Int,
            val customBodyText: String? = null
    )


    protected abstract fun getModel(data: Any): CybenoEmptyListModel

    override fun bindData(data: Any) {
        val model = getModel(data)
        with(binding) {
            tvEmptyListHeader.setText(model.headerText)
            tvEmptyListBody.setText(model.bodyText)
            // When present, the custom text goes after the resource body, separated by a blank
            // line.
            model.customBodyText?.let { customBodyText ->
                tvEmptyListBody.append("\n\n$customBodyText")
            }
            ivEmptyListIcon.setImageResource(model.drawable)
            btnEmptyListAction.setText(model.actionButtonText)
            // The click listener is replaced on every bind, so a click reports the item bound most
            // recently.
            btnEmptyListAction.setOnClickListener { listener.didPressEmptyListActionButton(data) }
        }
    }
}
