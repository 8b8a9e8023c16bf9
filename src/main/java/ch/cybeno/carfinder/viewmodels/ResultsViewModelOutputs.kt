/*
 * Declares the streams a results view model exposes: list items, loading state, result count,
 * detail and error events, plus navigation and banner-ad requests that carry only Unit.
 */
package ch.cybeno.carfinder.viewmodels

import ch.cybeno.framework.webservices.errors.MobileApiError
import io.reactivex.rxjava3.core.Observable

interface ResultsViewModelOutputs {
    fun items(): Observable<List<ResultListModel>>
    fun isLoading(): Observable<Boolean>
    fun resultCount(): Observable<Int>
    fun showDetails(): Observable<ShowDetailScreenModel>
    fun error(): Observable<MobileApiError>
    fun showSearchScreen(): Observable<Unit>
    fun showLoginScreen(): Observable<Unit>
    fun loadNewBannerAd(): Observable<Unit>
}
