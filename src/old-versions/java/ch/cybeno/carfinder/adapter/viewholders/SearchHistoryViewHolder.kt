/*
 * Binds one stored search-history entry to a list row. The first text view shows the make name,
 * and the second shows a model group, optionally followed by a model. Each label is looked up in
 * MakesRepository by id, and clicking the row passes the entry to the optional inputs.
 */
package ch.cybeno.carfinder.adapter.viewholders

import android.view.View
import android.widget.TextView

import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.viewmodels.SearchHistoryViewModelInputs
import ch.cybeno.common.cf.managers.MakesRepository
import ch.cybeno.common.cf.storage.models.SearchHistoryEntity
import ch.cybeno.framework.adapter.viewholders.CybenoViewHolderBase

class SearchHistoryViewHolder(view: View, private val makesRepository: MakesRepository, private val inputs: SearchHistoryViewModelInputs?) : CybenoViewHolderBase<SearchHistoryEntity>(view) {

    override fun bindData(data: SearchHistoryEntity) {

        // The listener is set again on every bind, so a recycled row reports the entry it now
        // shows; when inputs is null the click does nothing.
        view().setOnClickListener { view -> inputs?.didSelectItem(data) }

        val modelTextView = view().findViewById<TextView>(R.id.searchHistoryModel)
        val make = makesRepository.getMakeLabel(data.makeLabelId)
        // A make id the repository cannot resolve falls back to the all-makes text.
        val makeName = make?.displayName ?: context().getString(R.string.SearchHistory_AllMakes)
        modelTextView.text = makeName

        val modelGroupAndAggregateTextView = view().findViewById<TextView>(R.id.searchHistoryModelGroupAndAggregated)
        // A group id of -1 shows the all-models text without any lookup, and so does a group id
        // that the repository cannot resolve.
        if (data.modelGroupLabelId == -1) {
            modelGroupAndAggregateTextView.text = context().getString(R.string.SearchHistory_AllModels)
        } else {
            val modelGroup = makesRepository.getModelGroupLabel(data.makeLabelId, data.modelGroupLabelId)?.displayName
            if (modelGroup == null) {
                modelGroupAndAggregateTextView.text = context().getString(R.string.SearchHistory_AllModels)
            } else if (data.modelLabelId == -1) {
                modelGroupAndAggregateTextView.text = modelGroup
            } else {
                val modelLabel = makesRepository.getModelLabel(data.makeLabelId, data.modelGroupLabelId, data.modelLabelId)?.displayName
                if (modelLabel == null) {
                    modelGroupAndAggregateTextView.text = modelGroup
                } else {
                    // Only reached when both labels resolve: a group "A" and a model "B" give "A -
                    // B", while an unresolved model id shows the group alone.
                    val modelGroupAndModel = String.format("%s - %s", modelGroup, modelLabel)
                    modelGroupAndAggregateTextView.text = modelGroupAndModel
                }
            }
        }
    }
}
