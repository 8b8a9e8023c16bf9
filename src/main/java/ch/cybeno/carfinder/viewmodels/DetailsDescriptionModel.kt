/*
 * Holds a non-null description string as a DetailsModel section.
 */
package ch.cybeno.carfinder.viewmodels

class DetailsDescriptionModel(val description: String) : DetailsModel()
