package ch.cybeno.carfinder.model

/**
 * Entry of the make and model lists; a null id stands for "all".
 */
abstract class MakeModelItem(open val id: Int?, val isSelected: Boolean)
