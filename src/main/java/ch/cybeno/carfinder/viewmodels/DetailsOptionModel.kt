/*
 * Models two option items: sharing with optional content, and favorite with its flag.
 */
package ch.cybeno.carfinder.viewmodels

sealed class DetailsOptionModel {
    class SharingItem(val content: String?) : DetailsOptionModel()
    class FavoriteItem(val isFavorite: Boolean) : DetailsOptionModel()
}
