/*
 * Turns make-selector UI events into lists of makes for a tab or a filter text, and into the item
 * the user picks. Each input method pushes into its own PublishSubject, and the init block wires
 * these into the showMakes and finishSelection streams. Tab lists need preselectedMakeItem to have
 * been called first, and tab tracking needs shouldLogTrackingEvents first, because both joins use
 * withLatestFrom.
 */
package ch.cybeno.carfinder.viewmodels

import androidx.lifecycle.ViewModel
import ch.cybeno.carfinder.model.AllMakeModels
import ch.cybeno.carfinder.model.MakeModelItem
import ch.cybeno.carfinder.model.toMakeModel
import ch.cybeno.carfinder.search.tracking.SearchTrackingEvent
import ch.cybeno.carfinder.search.tracking.SearchTrackingManager
import ch.cybeno.common.cf.managers.MakesRepository
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Pairs a tab switch with the latest preselected item so the list builder can mark which make is
 * selected.
 */
private class TabAndItem(val tab: MakesTab, val preselectedItem: MakeModelItem)

private class TabAndLogFlag(val tab: MakesTab, val shouldLogEvent: Boolean)

class MakeSelectorViewModel @Inject constructor(
    private val makesRepository: MakesRepository,
    private val searchTrackingManager: SearchTrackingManager? = null
) : ViewModel(),
    MakeSelectorViewModelInputs,
    MakeSelectorViewModelOutputs {

    private val preselectedMakeItem: PublishSubject<MakeModelItem> = PublishSubject.create()
    private val didStartFilter: PublishSubject<Unit> = PublishSubject.create()
    private val didEnterFilter: PublishSubject<String> = PublishSubject.create()
    private val didCancelFilter: PublishSubject<Unit> = PublishSubject.create()
    private val didSelectItem: PublishSubject<MakeModelItem> = PublishSubject.create()
    private val didSwitchTab: PublishSubject<MakesTab> = PublishSubject.create()
    private val shouldLogTrackingEvents: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * PublishSubjects hold no value, so a view must subscribe to these outputs before inputs
     * arrive or those emissions are lost.
     */
    private val showMakes: PublishSubject<MakesInformation> = PublishSubject.create()
    private val finishSelection: PublishSubject<MakeModelItem> = PublishSubject.create()

    val inputs: MakeSelectorViewModelInputs = this
    val outputs: MakeSelectorViewModelOutputs = this

    init {
        // A tab switch that arrives before any preselectedMakeItem call is dropped, because
        // withLatestFrom has no item to combine with yet.
        didSwitchTab.withLatestFrom(preselectedMakeItem, { tab, item -> TabAndItem(tab, item) })
            .flatMapSingle {
                // Top makes tab shows only top makes, all makes tab shows the remaining ones
                val list = makesRepository
                    .getMakeLabels()
                    .filter { label -> if (it.tab is MakesTab.TopMakes) label.isTopMake else !label.isTopMake }
                    .map { label -> label.toMakeModel(it.tab, it.preselectedItem.id) }
                    .toMutableList().apply {
                        // For example, a preselected item with a null id marks the prepended
                        // all-makes entry as selected, and any other id leaves it unselected.
                        if (it.tab is MakesTab.AllMakes) {
                            this.add(0, AllMakeModels(isSelected = it.preselectedItem.id == null))
                        }
                    }
                Single.just(MakesInformation(list, it.tab))
            }.subscribe(showMakes::onNext)

        // Only switches after the first shouldLogTrackingEvents call are considered, and the
        // latest flag decides whether they are sent.
        didSwitchTab.withLatestFrom(
            shouldLogTrackingEvents,
            { tab, shouldLog -> TabAndLogFlag(tab, shouldLog) })
            .filter { it.shouldLogEvent }
            .subscribe {
                when (it.tab) {
                    is MakesTab.TopMakes -> searchTrackingManager?.send(SearchTrackingEvent.DidFilterByMostPopularMakes)
                    is MakesTab.AllMakes -> searchTrackingManager?.send(SearchTrackingEvent.DidRemoveMakesFilter)
                }
            }

        didSelectItem.subscribe(finishSelection::onNext)
        // Starting or cancelling a filter both go through didSwitchTab, so each rebuilds the
        // all-makes list and can also send the tracking event.
        didStartFilter.subscribe { didSwitchTab.onNext(MakesTab.AllMakes) }
        // Waits for a 300 ms pause in typing, on RxJava's computation scheduler, so only the last
        // text in a burst is searched.
        didEnterFilter.debounce(300, TimeUnit.MILLISECONDS)
            .flatMapSingle {
                // Case-insensitive substring match over every label, both top and other makes,
                // with no all-makes entry and no preselection applied.
                val list = makesRepository.getMakeLabels()
                    .filter { l -> l.displayName.contains(it, true) }
                    .map { l -> l.toMakeModel(MakesTab.AllMakes) }
                    .toList()
                Single.just(MakesInformation(list, MakesTab.AllMakes))
            }.subscribe(showMakes::onNext)
        didCancelFilter.subscribe { didSwitchTab.onNext(MakesTab.AllMakes) }
    }

    override fun preselectedMakeItem(item: MakeModelItem) = preselectedMakeItem.onNext(item)

    override fun didStartFilter() = didStartFilter.onNext(Unit)

    override fun didEnterFilter(value: String) = didEnterFilter.onNext(value)

    override fun didCancelFilter() = didCancelFilter.onNext(Unit)

    override fun didSelectItem(item: MakeModelItem) = didSelectItem.onNext(item)

    override fun didSwitchTab(tab: MakesTab) = didSwitchTab.onNext(tab)

    override fun shouldLogTrackingEvents(visibility: Boolean) = shouldLogTrackingEvents.onNext(visibility)

    override fun showMakes(): Observable<MakesInformation> = showMakes

    override fun finishSelection(): Observable<MakeModelItem> = finishSelection
}
