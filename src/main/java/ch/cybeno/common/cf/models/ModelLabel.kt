/*
 * Leaf of the label tree: an ID, a display name and an optional legacy ID.
 */
package ch.cybeno.common.cf.models

data class ModelLabel(
    val modelLabelID: Int,
    val displayName: String,
    val legacyModelID: Int? = null
)
