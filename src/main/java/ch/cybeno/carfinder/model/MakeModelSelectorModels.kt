/*
 * Converts make, model-group and model labels, or a bare id, into selectable items for the
 * make/model selector. Each label converter marks its item selected when an optional preselected
 * id equals that label's own id.
 */
package ch.cybeno.carfinder.model

import ch.cybeno.carfinder.viewmodels.MakesTab
import ch.cybeno.common.cf.models.MakeLabel
import ch.cybeno.common.cf.models.ModelGroupLabel
import ch.cybeno.common.cf.models.ModelLabel

/**
 * A null preselectedMakeId never selects anything; for example, preselectedMakeId 12 selects only
 * the label whose makeLabelID is 12.
 */
internal fun MakeLabel.toMakeModel(
    tabSelected: MakesTab,
    preselectedMakeId: Int? = null,
): MakeModelItem = SpecificMakeModel(
    id = makeLabelID,
    title = displayName,
    isSelected = preselectedMakeId != null && makeLabelID == preselectedMakeId,
    // Logos are only shown on the top makes tab
    imageUrl = if (tabSelected is MakesTab.TopMakes) logoUrl else null,
)

internal fun ModelGroupLabel.toMakeModelItem(
    preselectedModelId: Int? = null,
) = SpecificMakeModel(
    id = modelGroupLabelID,
    title = displayName,
    isSelected = preselectedModelId != null && modelGroupLabelID == preselectedModelId,
)

internal fun ModelLabel.toMakeModelItem(
    preselectedModelId: Int? = null,
) = SpecificMakeModel(
    id = modelLabelID,
    title = displayName,
    isSelected = preselectedModelId != null && modelLabelID == preselectedModelId,
)

/**
 * A positive id becomes a selected item with an empty title; zero or a negative id, such as -1,
 * becomes AllMakeModels instead.
 */
internal fun Int.toMakeModelItem() = if (this > 0) {
    SpecificMakeModel(
        id = this,
        title = "",
        isSelected = true,
    )
} else {
    AllMakeModels(isSelected = true)
}
