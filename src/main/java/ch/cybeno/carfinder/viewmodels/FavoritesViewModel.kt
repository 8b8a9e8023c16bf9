/*
 * Drives a paged favorites list as a chain of RxJava subjects wired once in init. View calls push
 * into input subjects. onCreate or pull-to-refresh checks login and, when logged in, emits page 0;
 * that fetches from the webservice and lands in favoritesResponse. Responses become list rows
 * published through items. Later steps read items back with withLatestFrom to append pages, drop
 * removed favorites and patch gallery selections. Every subject is a PublishSubject, so nothing is
 * replayed, and a withLatestFrom step does nothing until the subject it reads has emitted once
 * after init.
 */
package ch.cybeno.carfinder.viewmodels

import android.view.View
import ch.cybeno.carfinder.favorites.tracking.FavoritesTrackingEvent
import ch.cybeno.carfinder.favorites.tracking.FavoritesTrackingManager
import ch.cybeno.carfinder.results.model.ResultItemModel
import ch.cybeno.common.cf.webservices.FavoriteWebservice
import ch.cybeno.common.cf.webservices.responseobjects.FavoritesListResponse
import ch.cybeno.framework.managers.CybenoUserManager
import ch.cybeno.framework.utils.GenericResult
import ch.cybeno.framework.viewmodels.BaseViewModel
import ch.cybeno.framework.webservices.errors.MobileApiError
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Inject

/**
 * favoritesTrackingManager may be null; every tracking call goes through ?. so a null manager
 * simply skips tracking.
 */
class FavoritesViewModel @Inject constructor(
    private val cybenoUserManager: CybenoUserManager,
    private val webservice: FavoriteWebservice,
    internal val favoritesTrackingManager: FavoritesTrackingManager? = null,
) : BaseViewModel(), FavoritesViewModelInputs, FavoritesViewModelOutputs {
    private val onCreate: PublishSubject<Unit> = PublishSubject.create()
    private val didScrollToEnd: PublishSubject<Unit> = PublishSubject.create()
    private val didPressFavorite: PublishSubject<ResultItemModel> = PublishSubject.create()
    private val items: PublishSubject<List<FavoritesModel>> = PublishSubject.create()
    /**
     * Set true when a page request is subscribed and false when its Single succeeds, which
     * includes a GenericResult.Failure since failures arrive as a value; also set false for
     * logged-out users.
     */
    internal val isLoading: PublishSubject<Boolean> = PublishSubject.create()
    private val error: PublishSubject<MobileApiError> = PublishSubject.create()
    private val pressedEmptyListActionButton: PublishSubject<Any> = PublishSubject.create()
    private val startLoginScreen: PublishSubject<Unit> = PublishSubject.create()
    private val startSearchScreen: PublishSubject<Unit> = PublishSubject.create()
    private val showDetails: PublishSubject<ShowDetailScreenModel> = PublishSubject.create()
    private val askRemoveFavorite: PublishSubject<Int> = PublishSubject.create()

    /**
     * Both views point at this same instance, splitting its API by the two interfaces.
     */
    val inputs: FavoritesViewModelInputs = this
    val outputs: FavoritesViewModelOutputs = this
    /**
     * Last requested page number; emitting it triggers a fetch, and didScrollToEnd reads it back
     * to request the next one.
     */
    private val page: PublishSubject<Int> = PublishSubject.create()
    private val favoritesResponse: PublishSubject<FavoritesListResponse> = PublishSubject.create()
    /**
     * Removal events; the list step drops the matching ad whatever the boolean in the event holds.
     */
    internal val favoriteEvent: PublishSubject<FavoriteEventModel> = PublishSubject.create()
    private val removeFavorite: PublishSubject<Int> = PublishSubject.create()
    private val updateItems: PublishSubject<List<FavoritesModel>> = PublishSubject.create()
    private val changeGalleryStatus: PublishSubject<GalleryEventModel> = PublishSubject.create()

    init {

        // flatMapSingle keeps earlier requests running, so a refresh during a page load lets both
        // responses through in the order they finish.
        page
            .flatMapSingle { pageNumber ->
                webservice.getAllFavorites(pageNumber)
                    .doOnSubscribe { isLoading.onNext(true) }
                    .doOnSuccess { isLoading.onNext(false) }
            }
            .apply {
                disposableSubscribe(this, Consumer {
                    // Failure exceptions are cast to MobileApiError before they reach error().
                    when (it) {
                        is GenericResult.Success -> favoritesResponse.onNext(it.value)
                        is GenericResult.Failure -> error.onNext(it.exception as MobileApiError)
                    }
                })
            }

        onCreate
            .map {
                // Checked on every onCreate and pull-to-refresh, so logging in or out between them
                // switches between loading page 0 and the login prompt.
                cybenoUserManager.isUserLoggedIn()
            }.apply {
                disposableSubscribe(this, Consumer {
                    if (it) {
                        page.onNext(0)
                    } else {
                        isLoading.onNext(false)
                        items.onNext(listOf(FavoritesNeedLoginModel))
                    }
                })
            }
        // Page 0 rebuilds the list from nothing, dropping any rows shown before.
        favoritesResponse
            .filter { it.currentPage == 0 }
            .map { processModel(it, emptyList()) }
            .apply {
                disposableSubscribe(this, Consumer {
                    // updateItems must fire before items: its withLatestFrom then still sees the
                    // previous list and copies its gallery selections onto the new rows, while the
                    // other order would compare the new list with itself. items thus receives the
                    // list twice, once through updateItems.
                    updateItems.onNext(it)
                    items.onNext(it)
                })
            }
        // Later pages are appended to the current list, and processModel replaces its trailing
        // loading row.
        favoritesResponse
            .filter { it.currentPage > 0 }
            .withLatestFrom(items) { favoritesResponse, favoritesModel -> Pair(favoritesResponse, favoritesModel) }
            .map { (favoritesResponse, favoritesModel) -> processModel(favoritesResponse, favoritesModel) }
            .apply {
                disposableSubscribe(this, Consumer {
                    updateItems.onNext(it)
                    items.onNext(it)
                })


            }
        // Only the two placeholder rows react; any other model is ignored.
        pressedEmptyListActionButton.apply {
            disposableSubscribe(this, Consumer {
                when (it) {
                    is FavoritesNeedLoginModel -> startLoginScreen.onNext(Unit)
                    is FavoritesEmptyListModel -> startSearchScreen.onNext(Unit)
                    else -> Unit
                }
            })
        }
        // The next page is only requested while no request is loading and the latest response is
        // not the last page. With totalPages 3, currentPage 2 stops further requests. The number
        // comes from the last emitted page, not from the response.
        didScrollToEnd
            .withLatestFrom(isLoading) { _, loading -> loading }
            .filter { !it }
            .withLatestFrom(favoritesResponse) { _, response -> response }
            .filter { it.currentPage < it.totalPages - 1 }
            .withLatestFrom(page) { _, t2 -> t2 }
            .apply {
                // Scrolls are ignored until isLoading, favoritesResponse and page have each
                // emitted once, so scrolling before the first load requests nothing.
                disposableSubscribe(this, Consumer {
                    page.onNext(it + 1)
                })
            }
        didPressFavorite.apply {
            disposableSubscribe(this, Consumer {
                askRemoveFavorite.onNext(it.adId)
            })
        }

        // The ad leaves the list as soon as the request is subscribed, before the server answers;
        // a failure only reaches error() and the list keeps the removal.
        removeFavorite
            .flatMapSingle { adId ->
                webservice.removeFavorite(adId).doOnSubscribe {
                    favoritesTrackingManager?.send(FavoritesTrackingEvent.DidRemoveFromFavorites)
                    favoriteEvent.onNext(FavoriteEventModel(adId, false))
                }
            }
            .apply {
                disposableSubscribe(this, Consumer {
                    when (it) {
                        is GenericResult.Success -> {
                        }
                        is GenericResult.Failure -> error.onNext(it.exception as MobileApiError)
                    }
                })
            }
        // Example: rows [ad 5, loading] with event adId 5 give [loading], which is not empty, so
        // no empty-list row replaces it.
        favoriteEvent.withLatestFrom(items) { event, models ->
            models.filterNot { it is FavoritesItemModel && it.model.adId == event.adId }
        }.apply {
            disposableSubscribe(this, Consumer {
                if (it.isEmpty()) {
                    items.onNext(listOf(FavoritesEmptyListModel))
                } else {
                    items.onNext(it)
                }
            })
        }
        updateItems
            .withLatestFrom(items) { updatedItems, currentItems -> Pair(updatedItems, currentItems) }
            .map { (updatedItems, currentItems) -> updateItemsFields(updatedItems, currentItems) }
            .apply {
                disposableSubscribe(this, Consumer {
                    items.onNext(it)
                })
            }
        changeGalleryStatus.withLatestFrom(items) { galleryEvent, models ->
            models.map {
                if (it is FavoritesItemModel && it.model.adId == galleryEvent.adId) {
                    // Builds a new row from a copy of the model, unlike updateItemsFields, which
                    // writes selectedImage into the existing models.
                    FavoritesItemModel(it.model.copy(selectedImage = galleryEvent.selectedImage))
                } else {
                    it
                }
            }
        }.apply {
            disposableSubscribe(this, Consumer {
                items.onNext(it)
            })
        }
    }

    /**
     * Returns the rows for a response appended to favoritesModel and sends an impressions event
     * for the new ads. A total of zero results returns only the empty-list row, sends no tracking
     * and discards favoritesModel.
     */
    private fun processModel(
        result: FavoritesListResponse,
        favoritesModel: List<FavoritesModel>
    ): List<FavoritesModel> {
        if (result.totalResultCount == 0) {
            return listOf(FavoritesEmptyListModel)
        }
        val list = ArrayList(favoritesModel)
        list.removeAll { it is FavoritesLoadingModel }
        result.ads?.forEach {
            list.add(FavoritesItemModel(ResultItemModel(it)))
        }
        // Example: with totalPages 3 the loading row follows pages 0 and 1 but not page 2.
        if (result.currentPage < (result.totalPages - 1)) {
            list.add(FavoritesLoadingModel)
        }
        val items = result.ads?.asList() ?: emptyList()

        // Positions continue after the rows already shown: page 0 gives startAt 1, and appending
        // to 20 ads plus a loading row gives 22, since the loading row is counted too.
        val startAt = favoritesModel.size + 1
        favoritesTrackingManager?.send(FavoritesTrackingEvent.EcommerceImpressions(items, startAt))
        return list
    }

    // Carries the selected gallery image of already shown ads over to the new items.
    private fun updateItemsFields(
        updatedItems: List<FavoritesModel>,
        currentItems: List<FavoritesModel>
    ): List<FavoritesModel> {
        // Each updated row takes the first current row with the same adId; models are changed in
        // place and the same list is returned. Rows with no match keep their own selectedImage.
        updatedItems.filterIsInstance<FavoritesItemModel>().forEach { updated ->
            currentItems.filterIsInstance<FavoritesItemModel>().firstOrNull {
                it.model.adId == updated.model.adId
            }?.let {
                updated.model.selectedImage = it.model.selectedImage
            }
        }
        return updatedItems
    }

    override fun onCreate() = onCreate.onNext(Unit)

    /**
     * Pull-to-refresh reruns the login check and reloads from page 0.
     */
    override fun didPullToRefresh() = onCreate.onNext(Unit)

    override fun didScrollToEnd() = didScrollToEnd.onNext(Unit)

    override fun items(): Observable<List<FavoritesModel>> = items

    override fun isLoading(): Observable<Boolean> = isLoading

    override fun error(): Observable<MobileApiError> = error

    /**
     * Every selection emits showDetails and sends DidSelectAd; only ads flagged
     * shouldTrackAsEcommerceImpression also send DidSelectPartnerAd.
     */
    override fun didSelectModel(model: ResultItemModel, view: View?) {
        showDetails.onNext(ShowDetailScreenModel(model, view))
        favoritesTrackingManager?.send(FavoritesTrackingEvent.DidSelectAd)
        if (model.shouldTrackAsEcommerceImpression) {
            favoritesTrackingManager?.send(
                FavoritesTrackingEvent.DidSelectPartnerAd(
                    model
                )
            )
        }
    }

    override fun didPressEmptyListActionButton(model: Any) {
        pressedEmptyListActionButton.onNext(model)
    }

    override fun didPressFavorite(model: ResultItemModel) {
        didPressFavorite.onNext(model)
    }

    override fun startLoginScreen(): Observable<Unit> = startLoginScreen

    override fun startSearchScreen(): Observable<Unit> = startSearchScreen

    override fun showDetails(): Observable<ShowDetailScreenModel> = showDetails

    override fun askRemoveFavorite(): Observable<Int> = askRemoveFavorite

    /**
     * didPressFavorite only asks for confirmation through askRemoveFavorite; the removal starts
     * when the view calls this with the ad id.
     */
    override fun confirmRemoveFavorite(adId: Int) {
        removeFavorite.onNext(adId)
    }

    /**
     * Sets the gallery image for one ad; nothing changes if no row has that adId.
     */
    override fun refreshGalleryStatus(adId: Int, selectedImage: Int) {
        changeGalleryStatus.onNext(GalleryEventModel(adId, selectedImage))
    }
}
