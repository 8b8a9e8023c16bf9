/*
 * Holds the data for the title section; every field has a default, and all fields except adId,
 * title and isAdActive may be null.
 */
package ch.cybeno.carfinder.viewmodels

import ch.cybeno.common.cf.models.Partner

class DetailsTitleModel(
    val adId: Int = 0,
    val title: String = "",
    val partners: List<Partner>? = null,
    val firstSeenDate: String? = null,
    val price: Int? = null,
    val overallPriceChange: Int? = null,
    val mileage: Int? = null,
    val firstMatriculationMonth: Int? = null,
    val firstMatriculationYear: Int? = null,
    val performance: Int? = null,
    val cybenoPoints: Double? = null,
    val isAdActive: Boolean = true
) : DetailsModel()
