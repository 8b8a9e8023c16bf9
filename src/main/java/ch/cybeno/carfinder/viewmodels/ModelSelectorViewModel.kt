/*
 * Drives a two-level make and model picker as RxJava chains built in init. The screen pushes the
 * make, the selection level and the preselected items into publish subjects, and each chain turns
 * a trigger into a list update or a finished selection. Every chain pairs its trigger with the
 * latest values of other subjects through withLatestFrom. So the level and the preselected items
 * must be pushed before the make, the filter text or a tap, or the trigger is dropped. Outputs are
 * bare publish subjects that replay nothing, so the view subscribes before any input arrives.
 */
package ch.cybeno.carfinder.viewmodels

import androidx.lifecycle.ViewModel

import ch.cybeno.carfinder.model.AllMakeModels
import ch.cybeno.carfinder.model.MakeModelItem
import ch.cybeno.carfinder.model.toMakeModelItem
import ch.cybeno.common.cf.managers.MakesRepository

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject

import javax.inject.Inject

import kotlin.Unit

class ModelSelectorViewModel @Inject constructor(
        private val makesRepository: MakesRepository)
    : ViewModel(),
        ModelSelectorViewModelInputs,
        ModelSelectorViewModelOutputs {

    /**
     * Group-level preselection, whose id is null when the all entry is chosen; at the aggregated
     * level its id names the group whose models are listed.
     */
    private val preselectedModelItem: PublishSubject<MakeModelItem> = PublishSubject.create()
    private val preselectedModelTypeItem: PublishSubject<MakeModelItem> = PublishSubject.create()

    /**
     * Fed by makeSelected and also by the cancel-filter chain, which makes it the trigger that
     * rebuilds the unfiltered list.
     */
    private val makeLabelSelected: PublishSubject<Int> = PublishSubject.create()
    /**
     * True for the model-group level and false for the aggregated-model level; every chain
     * branches on its latest value.
     */
    private val isModelSelection: PublishSubject<Boolean> = PublishSubject.create()

    private val didEnterFilter: PublishSubject<String> = PublishSubject.create()
    private val didCancelFilter: PublishSubject<Unit> = PublishSubject.create()

    private val didSelectItem: PublishSubject<MakeModelItem> = PublishSubject.create()
    private val showModelsForSelectedMake: PublishSubject<List<MakeModelItem>> = PublishSubject.create()
    private val finishModelSelection: PublishSubject<MakeModelItem> = PublishSubject.create()
    private val finishModelTypeSelection: PublishSubject<MakeModelItem> = PublishSubject.create()

    val inputs: ModelSelectorViewModelInputs = this
    val outputs: ModelSelectorViewModelOutputs = this

    init {
        // A make is turned into a full list only after the level and both preselected items have
        // each been emitted at least once; any earlier makes are dropped.
        makeLabelSelected
                .withLatestFrom(
                        isModelSelection,
                        preselectedModelItem,
                        preselectedModelTypeItem
                ) { makeLabelId: Int,
                    isModelSelection: Boolean,
                    preselectedModelItem: MakeModelItem,
                    preselectedModelTypeItem: MakeModelItem ->
                    SearchRequest(makeLabelId, isModelSelection,
                            preselectedModelItem, preselectedModelTypeItem)
                }
                .flatMapSingle {
                    // searchModels queries the repository synchronously and wraps the result in
                    // Single.just, so the work runs on the thread that called makeSelected or
                    // didCancelFilter.
                    searchModels(
                            it.makeLabelId,
                            it.isModelSelection,
                            it.preselectedModelItem,
                            it.preselectedModelTypeItem
                    )
                }
                .subscribe { showModelsForSelectedMake.onNext(it) }

        // A tap goes to one of the two finish outputs, depending on the level in effect when it
        // happens; taps before the first isModelGroupSelection call are dropped.
        didSelectItem
                .withLatestFrom(isModelSelection) { selectedItem: MakeModelItem,
                                                    isModelSelection: Boolean ->
                    Selection(selectedItem, isModelSelection)
                }
                .subscribe {
                    if (it.isModelSelection) {
                        finishModelSelection.onNext(it.selection)
                    } else {
                        finishModelTypeSelection.onNext(it.selection)
                    }
                }

        // Filtering waits for the make, the level and the group item, even at the group level,
        // because withLatestFrom needs every listed source; the aggregated preselection is not
        // needed.
        didEnterFilter
                .withLatestFrom(
                        makeLabelSelected, isModelSelection, preselectedModelItem
                ) { value: String,
                    makeLabelId: Int,
                    isModelSelection: Boolean,
                    preselectedModelItem: MakeModelItem ->
                    FilterRequest(makeLabelId, value, isModelSelection, preselectedModelItem)
                }
                .flatMapSingle {
                    if (it.isModelSelection) {
                        getFilteredModelGroups(it.makeLabelId, it.value)
                    } else {
                        // The group item's id is cast to Int, so it must be non-null at this
                        // level.
                        getFilteredAggregatedModelsList(
                                it.makeLabelId, it.preselectedModelItem.id as Int, it.value)
                    }
                }
                .subscribe {
                    showModelsForSelectedMake.onNext(it)
                }

        // Re-emits the latest make, which re-runs the first chain and restores the unfiltered list
        // with its leading all entry.
        didCancelFilter
                .withLatestFrom(makeLabelSelected) { _: Unit, makeMakeLabelId: Int ->
                    makeMakeLabelId
                }
                .subscribe { makeLabelSelected.onNext(it) }
    }

    /**
     * Builds the full list for one level and puts an AllMakeModels entry first. Each row gets that
     * level's preselected id, and the all entry is marked selected when that id is null. For
     * example, the group level with a null preselected id yields AllMakeModels(true) at index 0,
     * followed by every group label of the make.
     */
    private fun searchModels(
            makeLabelId: Int,
            isModelSelection: Boolean,
            preselectedModelItem: MakeModelItem,
            preselectedModelTypeItem: MakeModelItem
    ) : Single<List<MakeModelItem>> {

        val items: MutableList<MakeModelItem> = if (isModelSelection) {
            makesRepository
                    .getModelGroupLabels(makeLabelId)
                    .map { it.toMakeModelItem(preselectedModelItem.id) }
                    .toMutableList()
        } else {
            // Lists the models of the preselected group, and each row receives the aggregated
            // preselection's id rather than the group's.
            makesRepository
                    .getModelLabels(makeLabelId, preselectedModelItem.id as Int)
                    .map { it.toMakeModelItem(preselectedModelTypeItem.id) }
                    .toMutableList()
        }

        val isAllItemSelected = if (isModelSelection) {
            preselectedModelItem.id == null
        } else {
            preselectedModelTypeItem.id == null
        }

        // Inserted after mapping, which is why the list is mutable; the all entry heads only
        // unfiltered lists.
        items.add(0, AllMakeModels(isAllItemSelected))
        return Single.just(items)
    }

    /**
     * Case-insensitive substring match on displayName, so "gol" keeps "Golf", and an empty value
     * keeps every label. Unlike searchModels, it adds no all entry and passes no preselected id.
     */
    private fun getFilteredModelGroups(
            makeLabelId: Int, value: String): Single<List<MakeModelItem>> {
        val filteredModelGroups = makesRepository
                .getModelGroupLabels(makeLabelId)
                .filter { it.displayName.contains(value, true) }

        return Single.just(filteredModelGroups.map { it.toMakeModelItem() }.toList() )
    }

    /**
     * Same match as getFilteredModelGroups, applied to the models of the given group id.
     */
    private fun getFilteredAggregatedModelsList(
            makeLabelId: Int, preselectedAggregatedModelId: Int, value: String): Single<List<MakeModelItem>> {
        val filteredAggregatedModels = makesRepository
                .getModelLabels(makeLabelId, preselectedAggregatedModelId)
                .filter { it.displayName.contains(value, true) }

        return Single.just(filteredAggregatedModels.map { it.toMakeModelItem() }.toList() )
    }

    // input

    override fun makeSelected(makeLabelId: Int) {
        makeLabelSelected.onNext(makeLabelId)
    }

    override fun isModelGroupSelection(isModelGroup: Boolean) {
        isModelSelection.onNext(isModelGroup)
    }

    override fun preselectedModelGroupItem(item: MakeModelItem) {
        preselectedModelItem.onNext(item)
    }

    override fun preselectedAggregatedModelItem(item: MakeModelItem) {
        preselectedModelTypeItem.onNext(item)
    }


    /**
     * Does nothing; the list changes only once didEnterFilter emits text.
     */
    override fun didStartFilter() {
    }

    override fun didEnterFilter(value: String) {
        didEnterFilter.onNext(value)
    }

    override fun didCancelFilter() {
        didCancelFilter.onNext(Unit)
    }

    override fun didSelectItem(item: MakeModelItem) {
        didSelectItem.onNext(item)
    }

    //output

    override fun showModels(): Observable<List<MakeModelItem>> {
        // The subject is returned typed as Observable, and values emitted before a view subscribes
        // are lost.
        return showModelsForSelectedMake
    }

    override fun finishModelGroupSelection(): Observable<MakeModelItem> {
        return finishModelSelection
    }

    override fun finishAggregatedModelSelection(): Observable<MakeModelItem> {
        return finishModelTypeSelection
    }

    /**
     * Captures the level active at tap time together with the tapped item.
     */
    private class Selection(
            val selection: MakeModelItem,
            val isModelSelection: Boolean
    )

    private class SearchRequest(
            val makeLabelId: Int,
            val isModelSelection: Boolean,
            val preselectedModelItem: MakeModelItem,
            val preselectedModelTypeItem: MakeModelItem
    )

    private class FilterRequest(
            val makeLabelId: Int,
            val value: String,
            val isModelSelection: Boolean,
            val preselectedModelItem: MakeModelItem
    )
}
