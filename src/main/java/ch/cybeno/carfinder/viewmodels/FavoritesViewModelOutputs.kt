/*
 * Declares the favorites view model observables: errors, the model list, a loading flag, removal
 * prompts carrying an Int, and navigation to details, login or search.
 */
package ch.cybeno.carfinder.viewmodels

import ch.cybeno.framework.webservices.errors.MobileApiError
import io.reactivex.rxjava3.core.Observable

interface FavoritesViewModelOutputs {
    fun error(): Observable<MobileApiError>

    fun items(): Observable<List<FavoritesModel>>

    fun showDetails(): Observable<ShowDetailScreenModel>

    fun isLoading(): Observable<Boolean>

    fun askRemoveFavorite(): Observable<Int>

    fun startLoginScreen(): Observable<Unit>

    fun startSearchScreen(): Observable<Unit>
}
