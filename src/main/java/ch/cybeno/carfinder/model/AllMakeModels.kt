/*
 * Selectable make/model item with no id, built by Int.toMakeModelItem for zero or negative ids.
 */
package ch.cybeno.carfinder.model

class AllMakeModels(isSelected: Boolean) : MakeModelItem(id = null, isSelected = isSelected)
