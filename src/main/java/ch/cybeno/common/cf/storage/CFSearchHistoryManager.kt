/*
 * Wraps the DAO's blocking calls in RxJava Singles: each method runs its DAO call on the io
 * scheduler and passes the outcome to the returned Single. Any failure is replaced with
 * DatabaseError.GenericError. Inserting a SearchCriteria converts it to an entity and goes through
 * the capped single-entry insert.
 */
package ch.cybeno.common.cf.storage

import ch.cybeno.common.cf.extensions.toEntity
import ch.cybeno.common.cf.models.SearchCriteria
import ch.cybeno.common.cf.storage.errors.DatabaseError
import ch.cybeno.common.cf.storage.models.SearchHistoryEntity
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class CFSearchHistoryManager(private val searchHistoryDao: SearchHistoryDao) : SearchHistoryManager {
    override fun getAllHistory(): Single<List<SearchHistoryEntity>> {
        // On success the list arrives as the DAO returns it, newest creation date first; the
        // original exception is dropped.
        return Single.create { single ->
            Single.fromCallable {
                searchHistoryDao.getAllHistory()
            }.subscribeOn(Schedulers.io()).subscribe({ historyList ->
                single.onSuccess(historyList)
            },{_ ->
                single.onError(DatabaseError.GenericError)
            })
        }
    }

    /**
     * Bulk insert calls insertAll directly, so it never trims the table to STORAGE_LIMIT.
     */
    override fun insert(history: List<SearchHistoryEntity>): Single<Unit> {
        return Single.create { single ->
            Single.fromCallable {
                searchHistoryDao.insertAll(history)
            }.subscribeOn(Schedulers.io()).subscribe({ _ ->
                single.onSuccess(Unit)
            },{ _ ->
                single.onError(DatabaseError.GenericError)
            })
        }
    }

    override fun insert(newSearch: SearchCriteria): Single<Unit> {
        return insert(newSearch.toEntity())
    }

    /**
     * Not part of SearchHistoryManager; this one insert and the trim that can follow it run in one
     * DAO transaction.
     */
    fun insert(newSearch: SearchHistoryEntity): Single<Unit> {
        return Single.create { single ->
            Single.fromCallable {
                searchHistoryDao.insertAndDelete(newSearch,
                    STORAGE_LIMIT
                )
            }.subscribeOn(Schedulers.io()).subscribe({ _ ->
                single.onSuccess(Unit)
            },{ _ ->
                single.onError(DatabaseError.GenericError)
            })
        }
    }

    companion object Constants {
        /**
         * With 20 rows stored, inserting a 21st through the single-entry insert removes the oldest
         * row.
         */
        const val STORAGE_LIMIT = 20
    }
}
