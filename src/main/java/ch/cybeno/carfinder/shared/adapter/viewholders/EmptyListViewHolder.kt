/*
 * Picks the texts and picture for an empty-list placeholder from the type of the model passed in.
 * It covers three cases: no favorites, favorites that need a login, and an empty result list.
 */
package ch.cybeno.carfinder.shared.adapter.viewholders

import android.view.View

import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.shared.helper.StringHelper
import ch.cybeno.carfinder.viewmodels.FavoritesEmptyListModel
import ch.cybeno.carfinder.viewmodels.FavoritesNeedLoginModel
import ch.cybeno.carfinder.viewmodels.ResultListModel
import ch.cybeno.framework.adapter.viewholders.CybenoEmptyListViewHolder

class EmptyListViewHolder(view: View,
                          listener: CybenoEmptyListViewHolder.Listener): CybenoEmptyListViewHolder(view, listener) {

    /**
     * Each branch returns a header, body and action string id and a drawable id. Only the
     * empty-result branch adds a fifth argument, a summary of the search criteria and the
     * make/model specification, joined with newline separators. Any other type throws a plain
     * Exception, so a new empty-state model needs its own branch here.
     */
    override fun getModel(data: Any): CybenoEmptyListModel {
        when (data) {
            is FavoritesEmptyListModel -> {
                return CybenoEmptyListModel(
                        R.string.favorites_no_favorites_header,
                        R.string.favorites_no_favorites_body,
                        R.string.favorites_no_favorites_action,
                        R.drawable.ic_favorites_none_sad_car)
            }
            is FavoritesNeedLoginModel -> {
                return CybenoEmptyListModel(
                        R.string.favorites_need_login_header,
                        R.string.favorites_need_login_body,
                        R.string.favorites_need_login_action,
                        R.drawable.ic_favorites_mycomparis_login_key)
            }
            is ResultListModel.EmptyResult -> {
                return CybenoEmptyListModel(
                        R.string.Results_EmptyListHeader,
                        R.string.Results_EmptyListGenericBody,
                        R.string.Results_EmptyListAction,
                        R.drawable.ic_results_none_flying_car,
                        StringHelper.getSearchCriteriaSummary(data.criteria, data.makeModelSpecification,"\n"))
            }
            else -> throw Exception()
        }
    }
}
