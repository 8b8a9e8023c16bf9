/*
 * Fills one price-change row: the change timestamp goes through TimeUtil into the date text, and
 * the price text shows a CHF-formatted amount, or a request-price string when the price is null.
 */
package ch.cybeno.carfinder.details.view.adapter.viewholders

import android.view.View

import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.databinding.ItemDetailsPriceChangeBinding
import ch.cybeno.carfinder.viewmodels.DetailsPriceHistoryModel
import ch.cybeno.framework.adapter.viewholders.CybenoViewHolderBase
import ch.cybeno.framework.helpers.PriceFormatter
import ch.cybeno.framework.helpers.TimeUtil

class DetailsPriceChangeItemViewHolder(view: View) : CybenoViewHolderBase<Any>(view) {

    private val binding = ItemDetailsPriceChangeBinding.bind(view)

    override fun bindData(data: Any) {
        // The cast lets data be used as PriceChangeData for the rest of the method; any other type
        // makes the cast throw.
        data as DetailsPriceHistoryModel.PriceChangeData
        binding.priceChangeDate.text = TimeUtil.formatTimestamp(data.changeDate)
        if (data.price != null) {
            binding.priceChangePrice.text = PriceFormatter.format(context().getString(R.string.Details_CHF), data.price)
        } else {
            binding.priceChangePrice.text = context().getString(R.string.Details_NoPrice_RequestPrice)
        }
    }
}
