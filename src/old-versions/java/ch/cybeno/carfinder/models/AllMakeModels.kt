/*
 * A make/model item built with null as its first MakeModelItem argument.
 */
package ch.cybeno.carfinder.models

class AllMakeModels(isSelected: Boolean): MakeModelItem(null, isSelected)
