/*
 * One entry of Ad.priceHistory; price and changeDate may each be null.
 */
package ch.cybeno.common.cf.models

import java.util.Date

class PriceChange (
    val price: Int? = null,
    val changeDate: Date? = null
)
