/*
 * Events a search history screen sends to its view model.
 */
package ch.cybeno.carfinder.viewmodels

import ch.cybeno.common.cf.storage.models.SearchHistoryEntity

interface SearchHistoryViewModelInputs {
    fun onCreate()
    fun didSelectItem(item: SearchHistoryEntity)
}
