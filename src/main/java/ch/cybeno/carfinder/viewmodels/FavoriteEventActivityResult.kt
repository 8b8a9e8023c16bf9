/*
 * Pairs a favorite event with an isChanged flag.
 */
package ch.cybeno.carfinder.viewmodels

class FavoriteEventActivityResult(val isChanged: Boolean, val event: FavoriteEventModel)
