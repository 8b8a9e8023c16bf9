/*
 * Holds an Int title and a string list that defaults to empty, as a section.
 */
package ch.cybeno.carfinder.viewmodels

class DetailsFeaturesModel(
    val title: Int,
    val list: List<String> = emptyList()
) : DetailsModel()
