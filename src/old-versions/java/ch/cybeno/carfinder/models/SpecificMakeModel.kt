/*
 * A selectable make or model entry with a title and optional image.
 */
package ch.cybeno.carfinder.models

class SpecificMakeModel (override val id: Int, val title: String, isSelected: Boolean, val imageUrl: String? = null)
    : MakeModelItem(id, isSelected)
