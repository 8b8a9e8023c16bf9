/*
 * Contract for reading and writing search history as RxJava Singles, taking either stored entities
 * or new search criteria.
 */
package ch.cybeno.common.cf.storage

import ch.cybeno.common.cf.models.SearchCriteria
import ch.cybeno.common.cf.storage.models.SearchHistoryEntity
import io.reactivex.rxjava3.core.Single

interface SearchHistoryManager {
    fun getAllHistory() : Single<List<SearchHistoryEntity>>
    fun insert(history: List<SearchHistoryEntity>) : Single<Unit>
    fun insert(newSearch: SearchCriteria) : Single<Unit>
}
