/*
 * Streams a view observes: lists of makes to display and the item the user finally selected.
 */
package ch.cybeno.carfinder.viewmodels

import ch.cybeno.carfinder.model.MakeModelItem
import io.reactivex.rxjava3.core.Observable

interface MakeSelectorViewModelOutputs {
    fun showMakes(): Observable<MakesInformation>
    fun finishSelection(): Observable<MakeModelItem>
}
