/*
 * Holds a rating, selling and market prices, and an optional savings figure, as a section.
 */
package ch.cybeno.carfinder.viewmodels

class DetailsCybenoRatingModel(
    val rating: Double,
    val sellingPrice: Int,
    val marketPrice: Int,
    val savingsPotential: Int? = null
) : DetailsModel()
