/*
 * Callback a makes list adapter invokes with the item the user tapped.
 */
package ch.cybeno.carfinder.adapter

import ch.cybeno.carfinder.models.MakeModelItem

interface MakesModelsListAdapterListener {
    fun didSelectItem(item: MakeModelItem)
}
