/*
 * Carries an ad id with a nullable favorite flag and a nullable selected image.
 */
package ch.cybeno.carfinder.viewmodels

class ChangeItemEventModel(
    val adId: Int,
    val isFavorite: Boolean?,
    val selectedImage: Int?
)
