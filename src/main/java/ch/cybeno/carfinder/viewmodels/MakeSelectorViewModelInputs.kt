/*
 * Declares the calls a view makes into the selector: tab switches, the preselected item and the
 * logging flag, plus the inherited search and list callbacks.
 */
package ch.cybeno.carfinder.viewmodels

import ch.cybeno.carfinder.main.SearchableActivityListener
import ch.cybeno.carfinder.model.MakeModelItem
import ch.cybeno.carfinder.search.view.adapter.MakesModelsListAdapterListener

interface MakeSelectorViewModelInputs :
    SearchableActivityListener,
    MakesModelsListAdapterListener {

    fun didSwitchTab(tab:MakesTab)
    fun preselectedMakeItem(item: MakeModelItem)
    fun shouldLogTrackingEvents(logEvents: Boolean)
}
