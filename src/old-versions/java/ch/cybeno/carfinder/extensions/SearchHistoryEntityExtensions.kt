/*
 * Adds extension functions that turn the make, model group and aggregated model ids stored on a
 * SearchHistoryEntity into display names by asking the MakesManager singleton.
 */
package ch.cybeno.carfinder.extensions

import ch.cybeno.common.cf.managers.MakesManager
import ch.cybeno.common.cf.storage.models.SearchHistoryEntity

fun SearchHistoryEntity.getMakeName(): String {
    return MakesManager.getInstance().getDisplayNameForMake(this.makeId)
}

fun SearchHistoryEntity.getModelGroupName(): String {
    return MakesManager.getInstance().getDisplayNameForModelGroup(this.makeId, this.modelGroupId)
}

fun SearchHistoryEntity.getAggregatedModelName(): String {
    return MakesManager.getInstance().getDisplayNameForAggregatedModel(this.modelGroupId, this.aggregatedModelId)
}
