/*
 * Lets the user reuse a saved search. Calling onCreate loads all stored history entries and pushes
 * them to history subscribers. Selecting an entry turns it into search criteria, makes those the
 * current criteria, then emits finish. Inputs feed PublishSubjects wired up in init, so
 * subscribers to history and finish get only values emitted after they subscribe, and onCreate
 * should be called once the view observes history.
 */
package ch.cybeno.carfinder.viewmodels

import androidx.lifecycle.ViewModel
import ch.cybeno.common.cf.extensions.toSearchCriteria
import ch.cybeno.common.cf.managers.SearchCriteriaManager
import ch.cybeno.common.cf.storage.SearchHistoryManager
import ch.cybeno.common.cf.storage.models.SearchHistoryEntity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Inject

class SearchHistoryViewModel @Inject constructor(
    private val searchHistoryManager: SearchHistoryManager,
    private val searchCriteriaManager: SearchCriteriaManager
) : ViewModel(), SearchHistoryViewModelInputs, SearchHistoryViewModelOutputs {

    private val onCreate = PublishSubject.create<Unit>()
    private val itemSelected = PublishSubject.create<SearchHistoryEntity>()
    private val history = PublishSubject.create<List<SearchHistoryEntity>>()
    private val finish = PublishSubject.create<Unit>()

    /**
     * Both properties are this, typed as the input or output interface, so a screen can be given
     * just one side.
     */
    val inputs: SearchHistoryViewModelInputs = this
    val outputs: SearchHistoryViewModelOutputs = this

    init {
        onCreate
            .flatMapSingle { searchHistoryManager.getAllHistory() }
            .subscribe { entities ->
                history.onNext(entities)
            }

        // map is used only for its side effect: the result of updateCurrentSearchCriteria is
        // dropped, and each selection then signals finish.
        itemSelected
            .map { entity ->
                searchCriteriaManager.updateCurrentSearchCriteria(
                    entity.toSearchCriteria()
                )
            }
            .subscribe {
                finish.onNext(Unit)
            }
    }

    override fun onCreate() {
        onCreate.onNext(Unit)
    }

    override fun didSelectItem(item: SearchHistoryEntity) {
        itemSelected.onNext(item)
    }

    override fun history(): Observable<List<SearchHistoryEntity>> {
        return history
    }

    override fun finish(): Observable<Unit> {
        return finish
    }
}
