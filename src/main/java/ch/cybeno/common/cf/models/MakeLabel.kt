/*
 * Names a make and nests its model groups, which in turn nest models.
 */
package ch.cybeno.common.cf.models

data class MakeLabel(
    val makeLabelID: Int,
    val displayName: String,
    val modelGroups: List<ModelGroupLabel> = listOf(),
    val isTopMake: Boolean = false,
    val logoUrl: String? = null,
    val legacyMakeID: Int? = null
)
