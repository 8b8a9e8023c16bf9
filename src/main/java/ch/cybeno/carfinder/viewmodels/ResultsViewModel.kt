/*
 * Drives the search results screen by turning UI input events into list, count, loading, error and
 * navigation streams built on RxJava subjects. onCreate or pull-to-refresh reads the current
 * search criteria and saves them to history. It then emits them and page 0, and each page paired
 * with the latest criteria triggers a result list request. Page-0 responses replace the list, and
 * later pages are appended to the last emitted items. The items subject is both an output and,
 * through withLatestFrom, the state that favorites, banner ads and appended pages build on, so
 * nothing reaches it until a first page has produced a list.
 */
package ch.cybeno.carfinder.viewmodels

import android.view.View

import ch.cybeno.carfinder.results.model.ResultItemModel
import ch.cybeno.carfinder.results.tracking.ResultsTrackingEvent
import ch.cybeno.carfinder.results.tracking.ResultsTrackingManager
import ch.cybeno.common.cf.managers.MakesRepository
import ch.cybeno.common.cf.managers.SearchCriteriaManager
import ch.cybeno.common.cf.models.SearchCriteria
import ch.cybeno.common.cf.models.SortOrder
import ch.cybeno.common.cf.storage.SearchHistoryManager
import ch.cybeno.common.cf.webservices.FavoriteWebservice
import ch.cybeno.common.cf.webservices.ResultListWebservice
import ch.cybeno.common.cf.webservices.responseobjects.ResultListResponse
import ch.cybeno.framework.helpers.PreferencesHelper
import ch.cybeno.framework.managers.CybenoUserManager
import ch.cybeno.framework.utils.GenericResult
import ch.cybeno.framework.viewmodels.BaseViewModel
import ch.cybeno.framework.webservices.errors.MobileApiError
import ch.cybeno.framework.webservices.responseobjects.MobileApiResponseBase

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject

import java.util.LinkedList
import java.util.Queue

import javax.inject.Inject

/**
 * The tracking manager is optional, and every tracking call is skipped when it is null.
 */
class ResultsViewModel @Inject constructor(
    private val searchCriteriaManager: SearchCriteriaManager,
    private val webservice: ResultListWebservice,
    private val searchHistoryManager: SearchHistoryManager,
    private val cybenoUserManager: CybenoUserManager,
    private val favoriteWebservice: FavoriteWebservice,
    private val preferencesHelper: PreferencesHelper,
    private val makesRepository: MakesRepository,
    private val resultsTrackingManager: ResultsTrackingManager? = null
) : BaseViewModel(), ResultsViewModelInputs,
    ResultsViewModelOutputs {

    // MARK: - Input Subjects
    private val onCreate = PublishSubject.create<Unit>()
    /**
     * Zero-based page numbers. The scroll stream also reads the last value here to compute the
     * next page.
     */
    private val page = PublishSubject.create<Int>()
    /**
     * Holds the criteria for requests. Page values emitted before any criteria are dropped by
     * withLatestFrom.
     */
    private val searchCriteria = PublishSubject.create<SearchCriteria>()
    private val didScrollToEnd = PublishSubject.create<Unit>()
    /**
     * Raw sort order values, converted with SortOrder.fromInt when applied.
     */
    private val newSortOrder = PublishSubject.create<Int>()
    /**
     * Typed as Any; only ResultListModel.EmptyResult values lead to the search screen.
     */
    private val didPressEmptyListActionButton = PublishSubject.create<Any>()
    private val didPressFavorite = PublishSubject.create<ResultItemModel>()

    // MARK: - Output Subjects
    private val items = PublishSubject.create<List<ResultListModel>>()
    /**
     * Emits totalResultCount from every response, on first and later pages alike.
     */
    private val resultCount = PublishSubject.create<Int>()
    /**
     * Set true on create, refresh and sort change, and set false when a list request Single
     * succeeds, which includes a wrapped GenericResult.Failure.
     */
    private val isLoading = PublishSubject.create<Boolean>()
    /**
     * Failures are cast to MobileApiError before being emitted here.
     */
    private val error = PublishSubject.create<MobileApiError>()
    private val showDetails = PublishSubject.create<ShowDetailScreenModel>()
    private val showSearchScreen = PublishSubject.create<Unit>()
    private val showLoginScreen = PublishSubject.create<Unit>()
    /**
     * Fires once per processed page and once more for each empty banner slot when the preloaded
     * queue is empty.
     */
    private val loadNewBannerAd = PublishSubject.create<Unit>()

    // MARK: - Internal Subjects
    private val resultListResponse = PublishSubject.create<ResultListResponse>()
    /**
     * A null isFavorite or selectedImage in an event leaves that value of the item unchanged.
     */
    private val changeItemValues = PublishSubject.create<ChangeItemEventModel>()

    /**
     * Both properties are this same instance, narrowed to the input or output interface.
     */
    val inputs: ResultsViewModelInputs = this
    val outputs: ResultsViewModelOutputs = this

    companion object {
        /**
         * First banner slot: the third position, index 2.
         */
        const val AD_STARTING_POSITION = 2
        /**
         * With a start of 2 and a frequency of 20, slots fall at 2, 22, 42 and so on in the list
         * without banners, each shifted by the banners already placed before it.
         */
        const val AD_FREQUENCY = 20
    }

    /**
     * Overwritten by every processed response, including a null from a response without it.
     */
    var googleAdManagerTargetingInformation: Map<String, List<String>>? = null

    private val didLoadAdBanner = PublishSubject.create<ResultListModel.BannerAd>()
    /**
     * FIFO buffer filled by didLoadBannerAd and drained by insertBannerAds.
     */
    private val preLoadedBannerAds: Queue<ResultListModel.BannerAd> = LinkedList()

    /**
     * If the insert fails, the criteria are still emitted, so the search and page load follow
     * this onCreate.
     */
    private fun saveCurrentCriteriaAsSearchHistory(searchCriteria: SearchCriteria): Single<SearchCriteria> =
        searchHistoryManager.insert(searchCriteria)
            // map to the saved searchCriteria so the caller can process it further
            .map { searchCriteria }
            // on error continue with the searchCriteria
            .onErrorReturnItem(searchCriteria)

    /**
     * Builds the next list from previous items plus the response's ads, adding banners, a trailing
     * loading row when more pages exist, and an impression tracking event.
     */
    private fun processResultListModel(
        result: ResultListResponse,
        previousItems: List<ResultListModel>
    ): List<ResultListModel> {
        // Zero results replace everything with a single EmptyResult. This needs current criteria
        // to be set, since the !! throws otherwise.
        if (result.totalResultCount == 0) {
            val currentSearchCriteria = searchCriteriaManager.getCurrentSearchCriteria()!!
            val modelSpecification =
                getDisplayNamesOfMakeModelSpecification(currentSearchCriteria)
            return listOf(
                ResultListModel.EmptyResult(
                    currentSearchCriteria,
                    modelSpecification,
                )
            )
        }

        // shouldn't be empty if not the first page
        val items = ArrayList(previousItems)
        // filter out all current loading items, because we want to insert last if we have
        // next page
        items.removeAll { it is ResultListModel.LoadingIndicator }

        // Append items to current list
        result.ads?.forEach { ad ->
            items.add(ResultListModel.ResultItem(ResultItemModel(ad)))
        }

        // keep the targeting information of the response in the view model state
        googleAdManagerTargetingInformation = result.googleAdManagerTargetingInformation

        // insert ad banner at special positions
        val resultsWithBannerAds = insertBannerAds(items)
        loadNewBannerAd.onNext(Unit)

        // currentPage is zero-based. With totalPages 3, pages 0 and 1 end with a loading row and
        // page 2 does not.
        if (result.currentPage < result.totalPages - 1) {
            resultsWithBannerAds.add(ResultListModel.LoadingIndicator)
        }

        val results = result.ads?.asList() ?: emptyList()
        // previousItems still contains its banners and loading row, because removeAll ran on a
        // copy. For 20 results, 1 banner and a loading row this gives 23, and for a first page it
        // gives 1.
        val numberPreviousResults = previousItems.count() + 1
        resultsTrackingManager?.send(
            ResultsTrackingEvent.EcommerceImpressions(
                results,
                numberPreviousResults
            )
        )

        return resultsWithBannerAds
    }

    /**
     * Mutates and returns the same list. It does nothing when the mobile ads preference is off.
     */
    private fun insertBannerAds(items: MutableList<ResultListModel>): MutableList<ResultListModel> {
        // do not insert banner ad when config setting is disabled
        if (!showMobileAdsResultList) {
            return items
        }

        var bannerAdsInserted = 0
        var index = AD_STARTING_POSITION
        while (true) {
            // The slot position is the base index plus banners already met. The loop stops once
            // that position reaches the list size, so a list with 2 or fewer items gets no banner.
            if (index + bannerAdsInserted >= items.size) break

            // An existing banner at the slot is counted, not replaced, so running this again on an
            // already filled list adds no duplicates.
            if (items[index + bannerAdsInserted] is ResultListModel.BannerAd) {
                bannerAdsInserted++
            } else if (preLoadedBannerAds.isEmpty()) {
                // no available banner ads - request a new ad
                loadNewBannerAd.onNext(Unit)
            } else {
                // add a new bannerAd to result list
                val newBannerAd = preLoadedBannerAds.remove()
                // Example: with a queue of two banners and 30 items, one is inserted at 2, then
                // the next slot is 22 + 1 = 23, and the list grows to 32.
                items.add(index + bannerAdsInserted, newBannerAd)
                bannerAdsInserted++
            }
            // This also advances past a slot left empty for lack of a preloaded ad. That slot is
            // filled on a later pass, such as after didLoadBannerAd.
            index += AD_FREQUENCY
        }
        return items
    }

    /**
     * Picks remove or add from the model's current isFavorite and sends the matching tracking
     * event before returning the request.
     */
    private fun toggleFavorite(model: ResultItemModel): Single<GenericResult<MobileApiResponseBase>> {
        if (model.isFavorite) {
            resultsTrackingManager?.send(ResultsTrackingEvent.DidRemoveFromFavorites)
            return favoriteWebservice.removeFavorite(model.adId)
        } else {
            resultsTrackingManager?.send(ResultsTrackingEvent.DidAddToFavorites)
            return favoriteWebservice.addFavorite(model.adId)
        }
    }

    /**
     * Joins make, model group and model display names with spaces, stopping at the first missing
     * label. With no make it returns null, and with only a make found it returns the make name
     * alone.
     */
    private fun getDisplayNamesOfMakeModelSpecification(searchCriteria: SearchCriteria): String? {
        // Build the display name from make, model group and model
        val makeLabel = makesRepository.getMakeLabel(searchCriteria.getMakeLabelId())
            ?: return null

        val modelGroupLabel = makesRepository
            .getModelGroupLabel(makeLabel.makeLabelID, searchCriteria.getModelGroupLabelId())
            ?: return makeLabel.displayName

        val allModelLabels = makesRepository
            .getModelLabel(
                makeLabel.makeLabelID,
                modelGroupLabel.modelGroupLabelID,
                searchCriteria.getModelLabelId()
            )
            ?: return makeLabel.displayName + " " + modelGroupLabel.displayName

        return (makeLabel.displayName + " " + modelGroupLabel.displayName + " " + allModelLabels.displayName)
    }

    /**
     * Returns the given model when both values are null. Otherwise it sets only the non-null
     * values on the result of copy(), not on model itself.
     */
    private fun processResultItemModel(
        model: ResultItemModel,
        isFavorite: Boolean?,
        selectedImage: Int?
    ) =
        if (isFavorite != null || selectedImage != null) {
            model.copy().apply {
                isFavorite?.also { this.isFavorite = it }
                selectedImage?.also { this.selectedImage = it }
            }
        } else {
            model
        }

    // MARK: - Streams
    init {
        // Refresh results stream
        page
            .withLatestFrom(searchCriteria) { pageNumber, _searchCriteria ->
                Pair(pageNumber, _searchCriteria)
            }
            .flatMapSingle { (pageNumber, searchCriteria) ->
                webservice.getResultList(searchCriteria, pageNumber)
                    .doOnSuccess { isLoading.onNext(false) }
            }
            .disposableSubscribe {
                // Successful pages go to the internal response stream, where they are split by
                // page number.
                if (it is GenericResult.Success) {
                    resultListResponse.onNext(it.value)
                } else if (it is GenericResult.Failure) {
                    error.onNext(it.exception as MobileApiError)
                }
            }

        // on screen present stream
        onCreate
            // Load current search criteria
            .map { searchCriteriaManager.getCurrentSearchCriteria() }

            // Save as search history
            .flatMapSingle { saveCurrentCriteriaAsSearchHistory(it!!) }
            .doOnNext { isLoading.onNext(true) }
            .disposableSubscribe {
                // The criteria must be emitted before page 0, or the page stream's withLatestFrom
                // would drop it.
                searchCriteria.onNext(it)
                page.onNext(0)
            }

        // first page load resultListResponse stream
        resultListResponse
            .filter { i -> i.currentPage == 0 }
            .observeOn(AndroidSchedulers.mainThread())

            // with empty items from caller to overwrite possible old results
            .map { processResultListModel(it, emptyList()) }
            .disposableSubscribe { items.onNext(it) }

        // next page loadings resultListResponse stream
        resultListResponse
            .filter { i -> i.currentPage > 0 }
            .withLatestFrom(items) { result, items ->
                // append results to items
                Pair(result, items)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .map { (result, items) ->
                processResultListModel(result, items)
            }
            .disposableSubscribe { items.onNext(it) }

        // response total results
        resultListResponse
            .map { it.totalResultCount }
            .disposableSubscribe {
                resultCount.onNext(it)
            }

        // favorite un-logged in
        didPressFavorite
            .filter {
                // Login state is checked on each press, so the same press goes to exactly one of
                // the two favorite streams.
                !cybenoUserManager.isUserLoggedIn()
            }
            .disposableSubscribe {
                showLoginScreen.onNext(Unit)
            }

        // favorite logged in
        didPressFavorite
            .filter {
                cybenoUserManager.isUserLoggedIn()
            }
            .flatMapSingle { model ->
                toggleFavorite(model)
                    .doOnSubscribe {
                        // Optimistic update: the item flips in the list as soon as the request is
                        // subscribed, before any response.
                        changeItemValues.onNext(ChangeItemEventModel(model.adId, !model.isFavorite, null))
                    }
                    .doOnSuccess {
                        // A failed request restores the old flag. This still needs items to have
                        // emitted, like every change event.
                        if (it is GenericResult.Failure) {
                            // change back value to old value of item
                            changeItemValues.onNext(ChangeItemEventModel(model.adId, model.isFavorite, null))
                        }
                    }
            }
            .disposableSubscribe {
                // Only failures surface here; success keeps the flag already set optimistically.
                if (it is GenericResult.Failure) {
                    error.onNext(it.exception as MobileApiError)
                }
            }

        // Rebuilds the latest list, replacing every ResultItem whose adId matches. Other rows,
        // banners included, pass through unchanged.
        changeItemValues
            .withLatestFrom(items) { event, items ->
                items.map {
                    if (it is ResultListModel.ResultItem && it.model.adId == event.adId) {
                        val newModel = processResultItemModel(
                            it.model,
                            event.isFavorite,
                            event.selectedImage
                        )
                        return@map ResultListModel.ResultItem(newModel)
                    }
                    return@map it
                }
            }
            .disposableSubscribe {
                items.onNext(it)
            }

        // page load stream
        didScrollToEnd
            .withLatestFrom(resultListResponse) { _, result ->
                return@withLatestFrom result
            }
            // only when we have more pages
            .filter { it.currentPage < it.totalPages - 1 }
            // and increment page number
            .withLatestFrom(page) { _, currentPage ->
                return@withLatestFrom currentPage
            }
            .disposableSubscribe {
                // The next page is the last requested page plus one. It is only reached when the
                // latest response reports more pages.
                page.onNext(it + 1)
            }

        // The latest criteria object is modified in place and stored as current before being
        // re-emitted.
        newSortOrder
            .withLatestFrom(searchCriteria) { sortOrder, _searchCriteria ->
                _searchCriteria.sortOrder = SortOrder.fromInt(sortOrder)
                searchCriteriaManager.updateCurrentSearchCriteria(_searchCriteria)
                _searchCriteria
            }
            .doOnNext { isLoading.onNext(true) }
            .disposableSubscribe {
                searchCriteria.onNext(it)

                // Restarting at page 0 sends the response down the first-page stream, which
                // replaces the whole list.
                page.onNext(0)
            }

        // A loaded banner joins the queue, then banners are reinserted into a mutable copy of the
        // latest list.
        didLoadAdBanner
            .withLatestFrom(items) { bannerAd, items ->
                preLoadedBannerAds.add(bannerAd)
                val newItems = insertBannerAds(items.toMutableList())
                return@withLatestFrom newItems
            }
            .disposableSubscribe {
                items.onNext(it)
            }

        didPressEmptyListActionButton.disposableSubscribe {
            // Other values passed to didPressEmptyListActionButton are ignored.
            if (it is ResultListModel.EmptyResult) {
                showSearchScreen.onNext(Unit)
            }
        }
    }

    // MARK: - Inputs
    override fun onCreate() = onCreate.onNext(Unit)

    /**
     * Refresh follows the same path as onCreate, so it rereads the criteria, saves them to history
     * again and reloads page 0.
     */
    override fun didPullToRefresh() = onCreate.onNext(Unit)

    override fun didScrollToEnd() = didScrollToEnd.onNext(Unit)

    override fun didChangeSortOrder(sortOrder: Int) = newSortOrder.onNext(sortOrder)

    /**
     * Always sends DidSelectAd, and also DidSelectPartnerAd when the model is flagged for
     * e-commerce tracking.
     */
    override fun didSelectModel(model: ResultItemModel, view: View?) {
        showDetails.onNext(ShowDetailScreenModel(model, view))

        // tracking
        resultsTrackingManager?.send(ResultsTrackingEvent.DidSelectAd)
        if (model.shouldTrackAsEcommerceImpression) {
            resultsTrackingManager?.send(
                ResultsTrackingEvent.DidSelectPartnerAd(model)
            )
        }
    }

    /**
     * Entry point that feeds the banner queue.
     */
    override fun didLoadBannerAd(bannerAd: ResultListModel.BannerAd) =
        didLoadAdBanner.onNext(bannerAd)

    /**
     * Routed by login state in the favorite streams.
     */
    override fun didPressFavorite(model: ResultItemModel) {
        didPressFavorite.onNext(model)
    }

    /**
     * Accepts any value; the filter is applied in the stream.
     */
    override fun didPressEmptyListActionButton(model: Any) {
        didPressEmptyListActionButton.onNext(model)
    }

    /**
     * Refresh item at given adId
     */
    override fun refreshItem(adId: Int, isFavorite: Boolean?, selectedImage: Int?) {
        // Goes through the same path as favorite updates, so it has no effect until items has
        // emitted.
        changeItemValues.onNext(ChangeItemEventModel(adId, isFavorite, selectedImage))
    }

    /**
     * Read from preferences on every call, so changing the setting affects the next insertion
     * pass.
     */
    private val showMobileAdsResultList
        get() = preferencesHelper.getBoolean("PREFERENCES_SHOW_MOBILE_ADS_IN_RESULT_LIST")

    // MARK: - Outputs
    override fun items(): Observable<List<ResultListModel>> = items

    /**
     * All outputs are PublishSubjects, so subscribers receive only values emitted after they
     * subscribe.
     */
    override fun resultCount(): Observable<Int> = resultCount

    override fun isLoading(): Observable<Boolean> = isLoading

    override fun error(): Observable<MobileApiError> = error

    override fun showDetails(): Observable<ShowDetailScreenModel> = showDetails

    override fun showSearchScreen(): Observable<Unit> = showSearchScreen

    override fun showLoginScreen(): Observable<Unit> = showLoginScreen

    override fun loadNewBannerAd(): Observable<Unit> = loadNewBannerAd
}
