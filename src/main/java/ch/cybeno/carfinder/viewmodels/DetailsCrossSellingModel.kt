/*
 * Holds four optional texts, including a link text and URL, as a DetailsModel section.
 */
package ch.cybeno.carfinder.viewmodels

class DetailsCrossSellingModel(
    val title: String?,
    val description: String?,
    val linkText: String?,
    val linkUrl: String?
) : DetailsModel()
