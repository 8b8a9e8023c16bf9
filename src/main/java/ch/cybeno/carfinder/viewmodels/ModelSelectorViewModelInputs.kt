/*
 * Calls the screen makes into the model picker. It extends both listener types, so one view model
 * receives their filter and item callbacks.
 */
package ch.cybeno.carfinder.viewmodels

import ch.cybeno.carfinder.main.SearchableActivityListener
import ch.cybeno.carfinder.model.MakeModelItem
import ch.cybeno.carfinder.search.view.adapter.MakesModelsListAdapterListener

interface ModelSelectorViewModelInputs : MakesModelsListAdapterListener, SearchableActivityListener {
    fun makeSelected(makeLabelId: Int)
    fun isModelGroupSelection(isModelGroup: Boolean)
    fun preselectedModelGroupItem(item: MakeModelItem)
    fun preselectedAggregatedModelItem(item: MakeModelItem)
}
