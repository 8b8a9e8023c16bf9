/*
 * Binds one price-history entry: its change date, formatted by TimeUtil.formatTimestamp, and its
 * price in CHF, or a request-price text when the entry has no price. The holder is typed on Any
 * and casts to DetailsPriceHistoryModel.PriceChangeData, matching the Any-typed adapter in the
 * price-history section, which creates this holder for each row.
 */
package ch.cybeno.carfinder.adapter.viewholders

import android.view.View

import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.databinding.ItemDetailsPriceChangeBinding
import ch.cybeno.carfinder.viewmodels.DetailsPriceHistoryModel
import ch.cybeno.framework.adapter.viewholders.CybenoViewHolderBase
import ch.cybeno.framework.helpers.PriceFormatter
import ch.cybeno.framework.helpers.TimeUtil

class DetailsPriceChangeItemViewHolder(view: View)
    : CybenoViewHolderBase<Any>(view) {

    /**
     * The binding is created once per holder from the inflated item view and reused on every bind.
     */
    private val binding = ItemDetailsPriceChangeBinding.bind(view)

    override fun bindData(data: Any) {
        val priceChange = data as DetailsPriceHistoryModel.PriceChangeData

        binding.priceChangeDate.setText(
            TimeUtil.formatTimestamp(
                priceChange.changeDate
            )
        )
        if (priceChange.price != null) {
            binding.priceChangePrice.setText(
                PriceFormatter.format(
                    context().getString(R.string.Details_CHF),
                    priceChange.price!!
                )
            )
        } else {
            binding.priceChangePrice.setText(context().getString(R.string.Details_NoPrice_RequestPrice))
        }
    }
}
