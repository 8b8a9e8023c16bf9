/*
 * Pairs the gallery's image models with a mutable selected image number.
 */
package ch.cybeno.carfinder.viewmodels

class DetailsGalleryModel(
    val imageModels: List<DetailsImageModel>,
    var selectedImage: Int
)
