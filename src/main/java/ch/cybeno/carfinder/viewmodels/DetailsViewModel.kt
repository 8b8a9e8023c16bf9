/*
 * Drives the car details screen with RxJava: each input method pushes into a PublishSubject, and
 * the subscriptions made in init combine those inputs and push results into output subjects that
 * the view observes. On onCreate it takes the latest ResultItemModel, emits placeholder
 * DetailsInformation built from that list item, and then fetches the full details. The response
 * replaces the placeholder and supplies the favorite flag, the sharing text and the gallery URLs.
 * Favorite toggles flip the flag right away and roll it back when the request fails. Because
 * withLatestFrom drops a trigger until its other source has emitted, resultItemModel must be
 * pushed before onCreate, and image taps do nothing until a details response has arrived.
 */
package ch.cybeno.carfinder.viewmodels

import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.details.tracking.DetailsTrackingEvent
import ch.cybeno.carfinder.details.tracking.DetailsTrackingManager
import ch.cybeno.carfinder.results.model.ResultItemModel
import ch.cybeno.common.cf.webservices.DetailsWebservice
import ch.cybeno.common.cf.webservices.FavoriteWebservice
import ch.cybeno.common.cf.webservices.responseobjects.DetailsResponse
import ch.cybeno.framework.helpers.PreferencesHelper
import ch.cybeno.framework.managers.CybenoAdBannerManager
import ch.cybeno.framework.managers.CybenoUserManager
import ch.cybeno.framework.utils.GenericResult
import ch.cybeno.framework.viewmodels.BaseViewModel
import ch.cybeno.framework.webservices.errors.MobileApiError
import ch.cybeno.framework.webservices.responseobjects.MobileApiResponseBase

import com.google.android.gms.ads.admanager.AdManagerAdView

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject

import javax.inject.Inject

/**
 * One instance serves as both the inputs and the outputs interface. Every tracking call goes
 * through the optional detailsTrackingManager, so nothing is tracked when it is null.
 */
class DetailsViewModel @Inject constructor (
    private val detailsWebservice: DetailsWebservice,
    private val cybenoUserManager: CybenoUserManager,
    private val favoriteWebservice: FavoriteWebservice,
    private val cybenoAdBannerManager: CybenoAdBannerManager,
    private val preferencesHelper: PreferencesHelper,
    private val detailsTrackingManager: DetailsTrackingManager? = null
): BaseViewModel(), DetailsViewModelInputs, DetailsViewModelOutputs {

    /**
     * Input subjects, each fed only by its matching override near the end of the class. A
     * PublishSubject keeps no last value, so only the subscriptions made in init see these events.
     */
    private val onCreate = PublishSubject.create<Unit>()
    private val resultItemModel = PublishSubject.create<ResultItemModel>()
    private val selectedImageModel = PublishSubject.create<DetailsImageModel>()
    private val didPressFavorite = PublishSubject.create<Unit>()
    private val didPressShare = PublishSubject.create<Unit>()
    private val didSwipeGallery = PublishSubject.create<DetailsImageModel>()
    private val didLoadAdBanner = PublishSubject.create<Unit>()
    private val didFailToLoadAdBanner = PublishSubject.create<Unit>()

    /**
     * Output subjects, exposed unchanged by the output overrides. A view that subscribes late
     * misses any earlier emissions.
     */
    private val detailInformation = PublishSubject.create<DetailsInformation>()
    private val error = PublishSubject.create<MobileApiError>()
    private val startFullScreenGallery = PublishSubject.create<FullScreenGalleryModel>()
    private val showLoginScreen = PublishSubject.create<Unit>()
    private val showSharingContent = PublishSubject.create<DetailsSharingContent>()
    private val favoriteMenuModel = PublishSubject.create<DetailsOptionModel.FavoriteItem>()
    private val sharingMenuModel = PublishSubject.create<DetailsOptionModel.SharingItem>()
    private val notifyFavoriteStatusChange = PublishSubject.create<FavoriteEventActivityResult>()
    private val notifyGalleryStatusChange = PublishSubject.create<GalleryEventModel>()

    val inputs: DetailsViewModelInputs = this
    val outputs: DetailsViewModelOutputs = this

    /**
     * Internal links between the init chains. favoriteStatus holds the flag as currently shown, so
     * it may be ahead of the server while a toggle request is running.
     */
    private val detailsResponse = PublishSubject.create<DetailsResponse>()
    private val toggleFavorite = PublishSubject.create<Unit>()
    private val favoriteStatus = PublishSubject.create<Boolean>()

    init {

        // Registers this model as the banner delegate and then requests details for the latest
        // list item's adId. doOnSubscribe shows the list-item version first, so the screen has
        // content while the request runs. Because this uses flatMapSingle, a second onCreate
        // starts a second request, and both results are delivered. A failure goes to error and
        // produces no detailsResponse.
        disposableSubscribe(
            onCreate
                .doOnNext { cybenoAdBannerManager.setDelegate(inputs) }
                .withLatestFrom(resultItemModel) { _, resultItemModel -> resultItemModel }
                .flatMapSingle { resultItemModel -> detailsWebservice.getDetails(resultItemModel.adId)
                    .doOnSubscribe { detailInformation.onNext(resultItemModel.toDetailInformation()) }
                }
        ) { result ->
            when (result) {
                is GenericResult.Success -> detailsResponse.onNext(result.value)
                is GenericResult.Failure -> error.onNext(result.exception as MobileApiError)
            }
        }

        // The full response replaces the placeholder built from the list item.
        disposableSubscribe(
            detailsResponse
                .map { it.toDetailInformation() }
        ) { detailInformation.onNext(it) }

        // Seeds favoriteStatus from the server. This also runs the isChanged chain below, so a
        // server flag that differs from the list's flag is reported as a change even without a
        // tap.
        disposableSubscribe(detailsResponse) { favoriteStatus.onNext(it.ad.isFavorite) }

        // When sharingUrl is null, sharingMenuModel never emits, so share presses are dropped by
        // withLatestFrom further down.
        disposableSubscribe(
            detailsResponse
                .filter { it.ad.sharingUrl != null  }
        ) {
            // The shared text is the title and the URL on two lines.
            val content = "${it.ad.title}\n${it.ad.sharingUrl}"
            sharingMenuModel.onNext(DetailsOptionModel.SharingItem(content))
        }

        // Only URL images open the full-screen gallery, and resource placeholders are ignored. The
        // position is the mapIndexed index, so tapping the image at position 2 opens the third
        // entry of imageUrls.
        disposableSubscribe(
            selectedImageModel
                .filter { it is DetailsImageModel.URLImage }
                .withLatestFrom(detailsResponse) { urlImage, detailsResponse ->
                    val currentPosition = (urlImage as DetailsImageModel.URLImage).position
                    FullScreenGalleryModel(
                        imageUrls = detailsResponse.ad.imageUrls!!,
                        currentPosition = currentPosition
                    )
                }
        ) { startFullScreenGallery.onNext(it) }

        // Sends the menu item one FavoriteItem for each flag value pushed into favoriteStatus.
        disposableSubscribe(favoriteStatus) { favoriteMenuModel.onNext(DetailsOptionModel.FavoriteItem(it)) }

        // Logged-out users are sent to the login screen, and no request is made.
        disposableSubscribe(didPressFavorite) { if (cybenoUserManager.isUserLoggedIn) toggleFavorite.onNext(Unit) else showLoginScreen.onNext(Unit) }

        // Reports swipes on URL images with the list item's adId and the swiped position. Swipes
        // on placeholders are ignored.
        disposableSubscribe(
            didSwipeGallery
                .filter { it is DetailsImageModel.URLImage }
                .withLatestFrom(resultItemModel) { model, resultModel ->
                    val currentPosition = (model as DetailsImageModel.URLImage).position
                    GalleryEventModel(adId = resultModel.adId, selectedImage = currentPosition)
                }
        ) { notifyGalleryStatusChange.onNext(it) }

        // The event carries the flag as it was before the press, so true means the ad will be
        // removed.
        disposableSubscribe(
            toggleFavorite
                .withLatestFrom(
                    favoriteStatus,
                    resultItemModel
                ) { _, isFavorite, resultItemModel -> FavoriteEventModel(adId = resultItemModel.adId, isFavorite = isFavorite) }
                .flatMapSingle { event -> toggleFavorite(event)
                    // Flip the state right away and restore it if the request fails
                    .doOnSubscribe { favoriteStatus.onNext(!event.isFavorite) }
                    .doOnSuccess { if (it is GenericResult.Failure) favoriteStatus.onNext(event.isFavorite) }
                }
        ) { if (it is GenericResult.Failure) error.onNext(it.exception as MobileApiError) }

        // Every favoriteStatus emission lands here, including the optimistic flip and its
        // rollback. isChanged compares against the list item's original flag. If the list had
        // false and the ad is now favorite, it is true; after a failed request rolls back to
        // false, it is false again.
        disposableSubscribe(
            favoriteStatus
                .withLatestFrom(resultItemModel) { isFavorite, resultItemModel ->
                    FavoriteEventActivityResult(
                        isChanged = isFavorite != resultItemModel.isFavorite,
                        event = FavoriteEventModel(adId = resultItemModel.adId, isFavorite = isFavorite)
                    )
                }
        ) {
            // This output carries both the optimistic value and any rollback, so an observer may
            // see a change followed by its reversal.
            notifyFavoriteStatusChange.onNext(it)
            favoriteMenuModel.onNext(DetailsOptionModel.FavoriteItem(it.event.isFavorite))
        }

        // Re-sends the latest sharing item when the user presses share. The tracking event is sent
        // only when content is actually shown.
        disposableSubscribe(
            didPressShare
                .withLatestFrom(sharingMenuModel) { _, sharingItem -> sharingItem }
        ) {
            // Presses whose sharing item has null content are ignored.
            val content = it.content ?: return@disposableSubscribe
            showSharingContent.onNext(DetailsSharingContent(R.string.Details_ShareIntentTitle, content))
            detailsTrackingManager?.send(DetailsTrackingEvent.DidTapShare)
        }

        // When the banner fails to load, takes the latest information shown, removes every
        // DetailsAdBannerModel section and emits it again. The gallery and contact form are passed
        // through unchanged.
        disposableSubscribe(
            didFailToLoadAdBanner
                .withLatestFrom(detailInformation) { _, detailsInfo -> detailsInfo }
                .map { detailsInfo ->
                    val sections = detailsInfo.sectionModels.toMutableList().apply { removeAll { it is DetailsAdBannerModel } }
                     DetailsInformation(
                        galleryModel = detailsInfo.galleryModel,
                        contactFormModel = detailsInfo.contactFormModel,
                        sectionModels = sections
                    )
                }
        ) { detailInformation.onNext(it) }
    }

    /**
     * The argument is the current state. If the ad is a favorite it is removed, otherwise it is
     * added. The tracking event is sent when the Single is built, before the request has any
     * outcome.
     */
    private fun toggleFavorite(favoriteEventModel: FavoriteEventModel): Single<GenericResult<MobileApiResponseBase>> {
        return if (favoriteEventModel.isFavorite) {
            detailsTrackingManager?.send(DetailsTrackingEvent.DidRemoveFromFavorites)
            favoriteWebservice.removeFavorite(favoriteEventModel.adId)
        } else {
            detailsTrackingManager?.send(DetailsTrackingEvent.DidAddToFavorites)
            favoriteWebservice.addFavorite(favoriteEventModel.adId)
        }
    }

    /**
     * Builds placeholder information from the list item. When shouldDisplayAd is false, the
     * deleted-ad image is shown. A null or empty URL list shows the coming-soon image. The title
     * section is added only for a non-blank title. The list's selectedImage is kept, and there is
     * no contact form.
     */
    private fun ResultItemModel.toDetailInformation(): DetailsInformation {
        val galleryImages = if (shouldDisplayAd) {
            imageUrls.takeIf { !it.isNullOrEmpty() }?.mapIndexed { index, url ->
                DetailsImageModel.URLImage(
                    url = url,
                    position = index
                )
            }?: listOf(DetailsImageModel.ResourceImage(R.drawable.placeholder_comingsoon))
        } else {
            listOf(DetailsImageModel.ResourceImage(R.drawable.placeholder_deleted_ad))
        }

        val sectionModels = if (title.isNotBlank()) {
            listOf(
                DetailsTitleModel(
                    adId = adId,
                    title = title,
                    partners = partners,
                    firstSeenDate = firstSeenDate,
                    price = price,
                    overallPriceChange = overallPriceChange,
                    mileage = mileage,
                    firstMatriculationMonth = firstMatriculationMonth,
                    firstMatriculationYear = firstMatriculationYear,
                    performance = performance,
                    cybenoPoints = cybenoPoints
                )
            )
        } else listOf()

        return DetailsInformation(
            galleryModel = DetailsGalleryModel(galleryImages, selectedImage),
            sectionModels = sectionModels
        )
    }

    /**
     * Builds the full screen in a fixed section order: title, vehicle data, series, optional and
     * extra features, remarks, ad banner, rating, price history, then cross-sellings. Empty lists
     * and null remarks leave their sections out.
     */
    private fun DetailsResponse.toDetailInformation(): DetailsInformation {
        val sectionModels = mutableListOf<DetailsModel>()
        // The flag is compared with false explicitly, so a null isAdActive is treated as active.
        val galleryImages = if (ad.isAdActive == false) {
            listOf(DetailsImageModel.ResourceImage(R.drawable.placeholder_deleted_ad))
        } else {
            ad.imageUrls.takeIf { !it.isNullOrEmpty() }?.mapIndexed { index, url ->
                DetailsImageModel.URLImage(
                    url = url,
                    position = index
                )
            } ?: listOf(DetailsImageModel.ResourceImage(R.drawable.placeholder_comingsoon))
        }
        sectionModels.add(
            DetailsTitleModel(
                adId = ad.adId,
                title = ad.title,
                partners = ad.partners,
                firstSeenDate = ad.firstSeenDate,
                price = ad.price,
                overallPriceChange = ad.overallPriceChange,
                mileage = ad.mileage,
                firstMatriculationMonth = ad.firstMatriculationMonth,
                firstMatriculationYear = ad.firstMatriculationYear,
                performance = ad.performance,
                cybenoPoints = ad.cybenoPoints,
                isAdActive = ad.isAdActive
            )
        )

        if (ad.vehicleData.isNotEmpty()) {
            sectionModels.add(DetailsVehicleDataModel(ad.vehicleData.map { DetailsVehicleDataModel.VehicleData(it.label, it.value) }))
        }
        if (ad.seriesFeatures.isNotEmpty()) {
            sectionModels.add(DetailsFeaturesModel(R.string.Details_SeriesFeatures, ad.seriesFeatures))
        }
        if (ad.optionalFeatures.isNotEmpty()) {
            sectionModels.add(DetailsFeaturesModel(R.string.Details_OptionalFeatures, ad.optionalFeatures))
        }
        if (ad.extraFeatures.isNotEmpty()) {
            sectionModels.add(DetailsFeaturesModel(R.string.Details_ExtraFeatures, ad.extraFeatures))
        }
        ad.remarks?.also { sectionModels.add(DetailsDescriptionModel(it)) }

        // Adds the banner view right away and starts loading it. The manager reports back through
        // the delegate, and a failure leads to the removal in init.
        if (shouldShowGoogleAd()) {
            sectionModels.add(DetailsAdBannerModel(cybenoAdBannerManager.getBannerView()))
            cybenoAdBannerManager.loadNewAdBanner(googleAdManagerTargetingInformation)
        }

        val marketPrice = ad.marketPrice
        val cybenoPoints = ad.cybenoPoints
        // A rating is shown only when both values exist. savingsPotential is the saving below market:
        // market 20000 and price 18000 give 2000. An equal or higher price gives null.
        if (marketPrice != null && cybenoPoints != null) {
            val adPrice = ad.price
            sectionModels.add(
                DetailsCybenoRatingModel(
                    rating = cybenoPoints,
                    sellingPrice = adPrice,
                    marketPrice = marketPrice,
                    savingsPotential = if (marketPrice > adPrice) marketPrice - adPrice else null
            ))
        }
        // Entries without a changeDate are dropped. The section appears only when more than one
        // entry is left: three entries with one missing date leave two and are shown, while a
        // single entry is hidden.
        DetailsPriceHistoryModel(
            publishedDate = ad.firstSeenDate,
            list = ad.priceHistory.mapNotNull {
                it.changeDate?.let { date -> DetailsPriceHistoryModel.PriceChangeData (
                    price = it.price,
                    changeDate = date
                ) }
            }
        ).also {
            if (it.list.size > 1) sectionModels.add(it)
        }

        if (ad.crossSellings.isNotEmpty()) {
            // Adds one section per cross-selling, in the order the server returned them.
            ad.crossSellings.forEach {
                sectionModels.add(DetailsCrossSellingModel(it.title, it.description, it.linkText, it.linkUrl))
            }
        }

        // The gallery always starts at the first image. The contact form appears only when a URL
        // is present.
        return DetailsInformation(
            galleryModel = DetailsGalleryModel(galleryImages, 0),
            contactFormModel = ad.contactFormUrl?.let { DetailsContactFormModel(it) },
            sectionModels = sectionModels
        )
    }

    /**
     * Shows the banner only when the preference is on and the manager reports a banner available.
     */
    private fun shouldShowGoogleAd(): Boolean {
        val shouldDisplayGoogleAds = preferencesHelper.getBoolean("PREFERENCES_SHOW_MOBILE_ADS_IN_DETAILS")
        return shouldDisplayGoogleAds && cybenoAdBannerManager.isAdBannerAvailable()
    }

    /**
     * Each input method only forwards its argument, or Unit, into its subject, and all the logic
     * lives in init.
     */
    override fun onCreate() = onCreate.onNext(Unit)
    override fun resultItemModel(model: ResultItemModel) = resultItemModel.onNext(model)
    override fun didPressImage(imageModel: DetailsImageModel) = selectedImageModel.onNext(imageModel)
    override fun didPressFavorite() = didPressFavorite.onNext(Unit)
    override fun didSwipeGallery(imageModel: DetailsImageModel) = didSwipeGallery.onNext(imageModel)
    override fun didPressShare() = didPressShare.onNext(Unit)
    override fun didLoadAdBanner(index: Int, bannerView: AdManagerAdView) = didLoadAdBanner.onNext(Unit)
    override fun didFailToLoadAdBanner() = didFailToLoadAdBanner.onNext(Unit)

    /**
     * The output methods return the subjects directly, so callers observe them but cannot cast
     * back to push values in.
     */
    override fun detailInformation(): Observable<DetailsInformation> = detailInformation
    override fun error(): Observable<MobileApiError> = error
    override fun startFullScreenGallery(): Observable<FullScreenGalleryModel> = startFullScreenGallery
    override fun showLoginScreen(): Observable<Unit> = showLoginScreen
    override fun showSharingContent(): Observable<DetailsSharingContent> = showSharingContent
    override fun favoriteMenuItem(): Observable<DetailsOptionModel.FavoriteItem> = favoriteMenuModel
    override fun sharingMenuItem(): Observable<DetailsOptionModel.SharingItem> = sharingMenuModel
    override fun notifyFavoriteStatusChange(): Observable<FavoriteEventActivityResult> = notifyFavoriteStatusChange
    override fun notifyGalleryStatusChange(): Observable<GalleryEventModel> = notifyGalleryStatusChange
}
