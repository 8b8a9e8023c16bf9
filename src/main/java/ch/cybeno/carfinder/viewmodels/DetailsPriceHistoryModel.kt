/*
 * Holds an optional published date and price changes, each a date with an optional price.
 */
package ch.cybeno.carfinder.viewmodels

import java.util.Date

class DetailsPriceHistoryModel(
    val publishedDate: String? = null,
    val list: List<PriceChangeData> = emptyList()
) : DetailsModel() {
    class PriceChangeData(
        val price: Int? = null,
        val changeDate: Date
    )
}
