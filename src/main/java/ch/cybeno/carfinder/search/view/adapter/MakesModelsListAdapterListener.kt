/*
 * Callback through which the makes adapter reports a tapped item.
 */
package ch.cybeno.carfinder.search.view.adapter

import ch.cybeno.carfinder.model.MakeModelItem

interface MakesModelsListAdapterListener {
    fun didSelectItem(item: MakeModelItem)
}
