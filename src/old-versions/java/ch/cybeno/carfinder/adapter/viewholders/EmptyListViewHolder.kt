/*
 * Turns three kinds of empty-state model into the header, body, action and image resources that
 * the base empty-list view holder displays. The result-list case also passes a summary of the
 * search criteria as extra text.
 */
package ch.cybeno.carfinder.adapter.viewholders

import android.view.View
import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.helper.StringHelper
import ch.cybeno.carfinder.viewmodels.FavoritesEmptyListModel
import ch.cybeno.carfinder.viewmodels.FavoritesNeedLoginModel
import ch.cybeno.carfinder.viewmodels.ResultListModel
import ch.cybeno.framework.adapter.viewholders.CybenoEmptyListViewHolder

class EmptyListViewHolder(view: View, listener: CybenoEmptyListViewHolder.Listener) : CybenoEmptyListViewHolder(view, listener) {

    /**
     * Chooses by the runtime type of data; any other type throws a plain Exception, so callers
     * must only route these three models here.
     */
    override fun getModel(data: Any): CybenoEmptyListModel {

        return when (data) {
            is FavoritesEmptyListModel -> {
                // Favorites with nothing saved get the no-favorites texts and drawable.
                CybenoEmptyListModel(
                        R.string.favorites_no_favorites_header,
                        R.string.favorites_no_favorites_body,
                        R.string.favorites_no_favorites_action,
                        R.drawable.ic_favorites_none_sad_car)
            }
            is FavoritesNeedLoginModel -> {
                // Favorites that need a login use the same four-argument form, with no extra text.
                CybenoEmptyListModel(
                        R.string.favorites_need_login_header,
                        R.string.favorites_need_login_body,
                        R.string.favorites_need_login_action,
                        R.drawable.ic_favorites_mycomparis_login_key)
            }
            is ResultListModel.EmptyResult -> {
                // The summary is built from the empty result's criteria and make/model
                // specification, with a newline passed as the separator.
                val searchCriteriaText = StringHelper.getSearchCriteriaSummary(
                        data.criteria,
                        data.makeModelSpecification,
                        "\n")
                // This is the only case that passes a fifth argument, the criteria summary shown
                // with the generic empty-list body.
                CybenoEmptyListModel(
                        R.string.Results_EmptyListHeader,
                        R.string.Results_EmptyListGenericBody,
                        R.string.Results_EmptyListAction,
                        R.drawable.ic_results_none_flying_car,
                        searchCriteriaText)
            }
            else -> throw Exception()
        }
    }

}
