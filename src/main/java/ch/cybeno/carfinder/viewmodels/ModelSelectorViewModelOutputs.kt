/*
 * Streams the picker emits: the list to show, and the item chosen at the group or aggregated
 * level.
 */
package ch.cybeno.carfinder.viewmodels

import ch.cybeno.carfinder.model.MakeModelItem

import io.reactivex.rxjava3.core.Observable

interface ModelSelectorViewModelOutputs {
    fun showModels(): Observable<List<MakeModelItem>>
    fun finishModelGroupSelection(): Observable<MakeModelItem>
    fun finishAggregatedModelSelection(): Observable<MakeModelItem>
}
