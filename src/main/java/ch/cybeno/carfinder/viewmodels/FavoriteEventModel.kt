/*
 * Records an ad id together with its favorite flag.
 */
package ch.cybeno.carfinder.viewmodels

class FavoriteEventModel(val adId: Int, val isFavorite: Boolean)
