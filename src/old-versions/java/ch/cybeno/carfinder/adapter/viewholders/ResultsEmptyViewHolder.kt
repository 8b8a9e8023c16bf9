/*
 * Fills the empty-results row with a message. When a search criteria summary exists, it is placed
 * in the message one criterion per line; when the summary is null, a message saying all criteria
 * are selected is shown.
 */
package ch.cybeno.carfinder.adapter.viewholders

import android.view.View
import android.widget.TextView
import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.helper.StringHelper
import ch.cybeno.carfinder.viewmodels.ResultListModel
import ch.cybeno.framework.adapter.viewholders.CybenoViewHolderBase

class ResultsEmptyViewHolder(val view: View) : CybenoViewHolderBase<ResultListModel>(view) {

    override fun bindData(data: ResultListModel) {
        // The cast assumes only EmptyResult items reach this holder; any other subtype throws.
        val criteria = (data as ResultListModel.EmptyResult).criteria
        view.findViewById<TextView>(R.id.emptyListDescriptionTextView).text =
            StringHelper.getSearchCriteriaSummary(criteria, separator = "\n")?.let {
                context().getString(R.string.Results_ResultsEmptyListMessageWithSearchCriteria, it)
            } ?: context().getString(R.string.Results_ResultsEmptyListMessageAllCriteriaSelected)
    }
}
