/*
 * Selector item with a concrete id, display title and optional logo URL.
 */
package ch.cybeno.carfinder.model

class SpecificMakeModel(
    override val id: Int,
    val title: String,
    isSelected: Boolean,
    val imageUrl: String? = null,
) : MakeModelItem(id = id, isSelected = isSelected)
