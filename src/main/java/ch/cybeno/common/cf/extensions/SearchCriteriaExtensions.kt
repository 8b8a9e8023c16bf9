/*
 * Converts a SearchCriteria into a SearchHistoryEntity for storage. Scalar ranges and flags are
 * copied as they are, and lists are flattened into comma-joined strings;
 * SearchHistoryEntity.toSearchCriteria reverses the conversion.
 */
package ch.cybeno.common.cf.extensions

import ch.cybeno.common.cf.models.SearchCriteria
import ch.cybeno.common.cf.storage.models.SearchHistoryEntity

/**
 * A missing make, model group or model id is stored as -1, which toSearchCriteria turns back into
 * null. An empty list becomes an empty string, and a list such as [3, 7] becomes "3,7".
 */
fun SearchCriteria.toEntity(): SearchHistoryEntity {
    return SearchHistoryEntity(
        makeLabelId = this.makeLabelId ?: -1,
        modelGroupLabelId = this.modelGroupLabelId ?: -1,
        modelLabelId = this.modelLabelId ?: -1,
        priceFrom = this.priceFrom,
        priceTo = this.priceTo,
        firstMatriculationYearFrom = this.firstMatriculationYearFrom,
        firstMatriculationYearTo = this.firstMatriculationYearTo,
        mileageFrom = this.mileageFrom,
        mileageTo = this.mileageTo,
        seatsFrom = this.seatsFrom,
        seatsTo = this.seatsTo,
        consumptionFrom = this.consumptionFrom,
        consumptionTo = this.consumptionTo,
        doorsFrom = this.doorsFrom,
        doorsTo = this.doorsTo,
        co2Emission = this.co2Emission,
        energyLabel = this.energyLabel,
        euroStandard = this.euroStandard,
        outsideColor = this.outsideColors.joinToString(","),
        performanceFrom = this.performanceFrom,
        performanceTo = this.performanceTo,
        driveTrain = this.driveTrain,
        inspectedVehiclesOnly = this.inspectedVehiclesOnly,
        fuelType = this.fuelTypes.joinToString(","),
        constructionType = this.constructionTypes.joinToString(","),
        transmissionType = this.transmission,
        region = this.regions.joinToString(",")
    )
}
