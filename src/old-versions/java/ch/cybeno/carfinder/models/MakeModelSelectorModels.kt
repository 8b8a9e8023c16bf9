/*
 * Converts make, model group and model labels, and bare ids, into selector items. A label becomes
 * selected only when a non-null preselected id equals its label id.
 */
package ch.cybeno.carfinder.models

import ch.cybeno.carfinder.viewmodels.MakesTab
import ch.cybeno.common.cf.models.MakeLabel
import ch.cybeno.common.cf.models.ModelGroupLabel
import ch.cybeno.common.cf.models.ModelLabel

/**
 * Only the TopMakes tab passes the logo URL; every other tab gets null.
 */
fun MakeLabel.toMakeModel(tabSelected: MakesTab, preselectedMakeId: Int? = null): MakeModelItem =
        SpecificMakeModel(makeLabelID, displayName,
                preselectedMakeId != null && makeLabelID == preselectedMakeId,
                if (tabSelected is MakesTab.TopMakes) logoUrl else null)

fun ModelGroupLabel.toMakeModelItem(preselectedModelId: Int? = null) =
        SpecificMakeModel(modelGroupLabelID, displayName,
                preselectedModelId != null && modelGroupLabelID == preselectedModelId)

fun ModelLabel.toMakeModelItem(preselectedModelId: Int? = null) =
        SpecificMakeModel(modelLabelID, displayName,
                preselectedModelId != null && modelLabelID == preselectedModelId)

/**
 * Example: 42 gives a selected SpecificMakeModel with an empty name, while 0 or -3 give a selected
 * AllMakeModels.
 */
fun Int.toMakeModelItem(): MakeModelItem = when {
    this > 0 -> SpecificMakeModel(this, "", isSelected = true)
    else -> AllMakeModels(isSelected = true)
}
