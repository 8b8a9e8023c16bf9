/*
 * Looks up make, model group and model labels in MakesManager.makeResponse, walking from make to
 * model group to model by id, with separate lookups by legacy ids. The list getters return an
 * empty list, and the single getters return null, when the response, a parent label or a match is
 * missing.
 */
package ch.cybeno.common.cf.managers

import ch.cybeno.common.cf.models.MakeLabel
import ch.cybeno.common.cf.models.ModelGroupLabel
import ch.cybeno.common.cf.models.ModelLabel

class MakesRepository(private val makesManager: MakesManager) {

    fun getMakeLabels(): List<MakeLabel> {
        return makesManager.makeResponse?.makes ?: listOf()
    }

    /**
     * Ids are compared with == on nullable values, so a null makeLabelId matches nothing unless a
     * label's makeLabelID is itself null. When ids repeat, the first match is returned.
     */
    fun getMakeLabel(makeLabelId: Int?): MakeLabel? {
        return makesManager.makeResponse?.makes?.firstOrNull { it.makeLabelID == makeLabelId }
    }

    fun getModelGroupLabels(makeLabelId: Int?): List<ModelGroupLabel> {
        return getMakeLabel(makeLabelId)?.modelGroups ?: listOf()
    }

    fun getModelGroupLabel(makeLabelId: Int?, modelGroupLabelId: Int?): ModelGroupLabel? {
        return getMakeLabel(makeLabelId)?.modelGroups?.firstOrNull { it.modelGroupLabelID == modelGroupLabelId }
    }

    fun getModelLabels(makeLabelId: Int?, modelGroupLabelId: Int?): List<ModelLabel> {
        return getModelGroupLabel(makeLabelId, modelGroupLabelId)?.models ?: listOf()
    }

    fun getModelLabel(makeLabelId: Int?, modelGroupLabelId: Int?, modelLabelId: Int?): ModelLabel? {
        return getModelGroupLabel(makeLabelId, modelGroupLabelId)?.models?.firstOrNull { it.modelLabelID == modelLabelId }
    }

    fun getMakeLabelByLegacy(legacyMakeId: Int?): MakeLabel? {
        return makesManager.makeResponse?.makes?.firstOrNull { it.legacyMakeID == legacyMakeId }
    }

    fun getModelGroupLabelByLegacy(makeLabel: MakeLabel, legacyModelGroupId: Int?): ModelGroupLabel? {
        return makeLabel.modelGroups.firstOrNull { it.legacyModelGroupID == legacyModelGroupId }
    }

    /**
     * Unlike the id getters, the legacy lookups for model groups and models take the parent label
     * itself and search only inside it.
     */
    fun getModelLabelByLegacy(modelGroupLabel: ModelGroupLabel, aggregatorModelId: Int?): ModelLabel? {
        return modelGroupLabel.models.firstOrNull { it.legacyModelID == aggregatorModelId }
    }

}
