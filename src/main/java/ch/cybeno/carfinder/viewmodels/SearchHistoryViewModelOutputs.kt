/*
 * Streams a search history screen observes: the stored entries and a signal to close.
 */
package ch.cybeno.carfinder.viewmodels

import ch.cybeno.common.cf.storage.models.SearchHistoryEntity
import io.reactivex.rxjava3.core.Observable

interface SearchHistoryViewModelOutputs {
    fun history(): Observable<List<SearchHistoryEntity>>
    fun finish() : Observable<Unit>
}
