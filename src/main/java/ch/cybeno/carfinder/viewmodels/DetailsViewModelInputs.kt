/*
 * Declares the inputs a details view model takes: onCreate, a result item model, favorite, share,
 * image and swipe events, plus ad banner delegate callbacks.
 */
package ch.cybeno.carfinder.viewmodels

import ch.cybeno.carfinder.results.model.ResultItemModel
import ch.cybeno.framework.managers.CybenoAdBannerManagerDelegate

interface DetailsViewModelInputs : CybenoAdBannerManagerDelegate {

    fun onCreate()

    fun resultItemModel(model: ResultItemModel)

    fun didPressFavorite()

    fun didPressShare()

    fun didPressImage(imageModel: DetailsImageModel)

    fun didSwipeGallery(imageModel: DetailsImageModel)
}
