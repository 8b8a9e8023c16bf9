/*
 * Rebuilds a SearchCriteria from a stored SearchHistoryEntity and is the reverse of toEntity. The
 * sentinel id -1 becomes null, comma-joined strings are parsed back into integer lists through
 * TextHelper, and the remaining ranges and flags are copied unchanged.
 */
package ch.cybeno.common.cf.extensions

import ch.cybeno.common.cf.models.SearchCriteria
import ch.cybeno.common.cf.storage.models.SearchHistoryEntity
import ch.cybeno.framework.helpers.TextHelper

fun SearchHistoryEntity.toSearchCriteria(): SearchCriteria {
    val searchCriteria = SearchCriteria()
    // -1 marks an absent id, as written by toEntity; any other value, including 0, is kept as an
    // id.
    searchCriteria.makeLabelId = if (this.makeLabelId == -1) null else this.makeLabelId
    searchCriteria.modelGroupLabelId = if (this.modelGroupLabelId == -1) null else this.modelGroupLabelId
    searchCriteria.modelLabelId = if (this.modelLabelId == -1) null else this.modelLabelId
    searchCriteria.priceFrom = this.priceFrom
    searchCriteria.priceTo = this.priceTo
    searchCriteria.firstMatriculationYearFrom = this.firstMatriculationYearFrom
    searchCriteria.firstMatriculationYearTo = this.firstMatriculationYearTo
    searchCriteria.mileageFrom = this.mileageFrom
    searchCriteria.mileageTo = this.mileageTo
    searchCriteria.performanceFrom = this.performanceFrom
    searchCriteria.performanceTo = this.performanceTo
    searchCriteria.inspectedVehiclesOnly = this.inspectedVehiclesOnly
    searchCriteria.driveTrain = this.driveTrain
    // These four strings were written by joinToString(",") in toEntity, for example "3,7" for the
    // list [3, 7].
    searchCriteria.constructionTypes = TextHelper.getIntegerArrayListFromCommaSeparatedString(this.constructionType)
    searchCriteria.fuelTypes = TextHelper.getIntegerArrayListFromCommaSeparatedString(this.fuelType)
    searchCriteria.regions = TextHelper.getIntegerArrayListFromCommaSeparatedString(this.region)
    searchCriteria.doorsFrom = this.doorsFrom
    searchCriteria.doorsTo = this.doorsTo
    searchCriteria.seatsFrom = this.seatsFrom
    searchCriteria.seatsTo = this.seatsTo
    searchCriteria.consumptionFrom = this.consumptionFrom
    searchCriteria.consumptionTo = this.consumptionTo
    searchCriteria.outsideColors = TextHelper.getIntegerArrayListFromCommaSeparatedString(this.outsideColor)
    searchCriteria.co2Emission = this.co2Emission
    searchCriteria.euroStandard = this.euroStandard
    searchCriteria.energyLabel = this.energyLabel
    // Transmission is copied only when it is non-null and above zero. A stored 0 or a negative
    // value leaves whatever value SearchCriteria() gives the field by default.
    this.transmissionType?.let {
        if (it > 0) {
            searchCriteria.transmission = it
        }
    }
    return searchCriteria
}
