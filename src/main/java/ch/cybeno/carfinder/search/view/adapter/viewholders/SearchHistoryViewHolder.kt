/*
 * Binds one saved search-history entry to a list row. The first text view gets the make label, and
 * the second gets a model group, optionally with its model, both looked up in the makes repository
 * from the stored ids. Tapping the row passes the entry to the optional view-model inputs. An id
 * of -1 and an id the repository can't resolve both fall back to the "all makes" or "all models"
 * strings.
 */
package ch.cybeno.carfinder.search.view.adapter.viewholders

import android.view.View
import android.widget.TextView

import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.viewmodels.SearchHistoryViewModelInputs
import ch.cybeno.common.cf.managers.MakesRepository
import ch.cybeno.common.cf.storage.models.SearchHistoryEntity
import ch.cybeno.framework.adapter.viewholders.CybenoViewHolderBase

class SearchHistoryViewHolder(
        view: View,
        private val makesRepository: MakesRepository,
        private val inputs: SearchHistoryViewModelInputs?)
    : CybenoViewHolderBase<SearchHistoryEntity>(view) {

    override fun bindData(data: SearchHistoryEntity) {
        // The listener is set again on every bind, so a recycled row always reports the entry it
        // shows now; with null inputs a tap does nothing.
        view().setOnClickListener {
            inputs?.didSelectItem(data)
        }

        view().findViewById<TextView>(R.id.searchHistoryModel).text =
                makesRepository.getMakeLabel(data.makeLabelId)?.displayName
                        ?: context().getString(R.string.SearchHistory_AllMakes)

        view().findViewById<TextView>(R.id.searchHistoryModelGroupAndAggregated).apply {
            // -1 marks "no model group" and shows all models; the model id is only looked up after
            // a group label resolved.
            if (data.modelGroupLabelId != -1) {
                val modelGroupLabel = makesRepository.getModelGroupLabel(data.makeLabelId, data.modelGroupLabelId)?.displayName

                if (modelGroupLabel == null) {
                    text = context().getString(R.string.SearchHistory_AllModels)

                } else {
                    if (data.modelLabelId != -1) {
                        val modelLabel = makesRepository.getModelLabel(data.makeLabelId, data.modelGroupLabelId, data.modelLabelId)?.displayName

                        if (modelLabel == null) {
                            text = modelGroupLabel

                        } else {
                            // Group "X" with model "Y" gives "X - Y"; an unresolved model leaves
                            // the group label alone.
                            text = String.format("%s - %s", modelGroupLabel, modelLabel)
                        }

                    } else {
                        text = modelGroupLabel
                    }
                }

            } else {
                text = context().getString(R.string.SearchHistory_AllModels)
            }
        }
    }
}
