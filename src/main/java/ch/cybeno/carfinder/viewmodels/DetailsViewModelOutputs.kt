/*
 * Declares the RxJava observables a details view model exposes: errors, the assembled
 * DetailsInformation, navigation to login or the full-screen gallery, favorite and gallery change
 * notices, sharing and favorite menu items, and sharing content.
 */
package ch.cybeno.carfinder.viewmodels

import ch.cybeno.framework.webservices.errors.MobileApiError
import io.reactivex.rxjava3.core.Observable

interface DetailsViewModelOutputs {
    fun error(): Observable<MobileApiError>

    fun detailInformation(): Observable<DetailsInformation>

    fun showLoginScreen(): Observable<Unit>

    fun startFullScreenGallery(): Observable<FullScreenGalleryModel>

    fun notifyFavoriteStatusChange(): Observable<FavoriteEventActivityResult>

    fun notifyGalleryStatusChange(): Observable<GalleryEventModel>

    fun sharingMenuItem(): Observable<DetailsOptionModel.SharingItem>

    fun favoriteMenuItem(): Observable<DetailsOptionModel.FavoriteItem>

    fun showSharingContent(): Observable<DetailsSharingContent>
}
