/*
 * Names one model group within a MakeLabel and holds its ModelLabel list.
 */
package ch.cybeno.common.cf.models

data class ModelGroupLabel(
    val modelGroupLabelID: Int,
    val displayName: String,
    val models: List<ModelLabel> = listOf(),
    val legacyModelGroupID: Int? = null
)
