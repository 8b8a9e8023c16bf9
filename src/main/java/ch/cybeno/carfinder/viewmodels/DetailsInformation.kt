/*
 * Bundles the gallery model, an optional contact form model and the list of section models.
 */
package ch.cybeno.carfinder.viewmodels

class DetailsInformation(
    val galleryModel: DetailsGalleryModel,
    val contactFormModel: DetailsContactFormModel? = null,
    val sectionModels: List<DetailsModel>
)
