package ch.cybeno.common.cf.storage.models

/**
 * Id fields default to -1 rather than null, so code testing them must compare against -1. Range
 * and filter fields default to null, except inspectedVehiclesOnly, which is nullable yet starts as
 * false. Generated equals and hashCode include id, so two otherwise identical searches with
 * different ids are unequal.
 */
data class SearchHistoryEntity(

        var id: Int = 0,

        var vehicleType: String? = null,

        var makeId: Int = -1,

        var modelGroupId: Int = -1,

        var aggregatedModelId: Int = -1,

        var makeLabelId: Int = -1,

        var modelGroupLabelId: Int = -1,

        var modelLabelId: Int = -1,

        var priceFrom: Int? = null,

        var priceTo: Int? = null,

        var firstMatriculationYearFrom: Int? = null,

        var firstMatriculationYearTo: Int? = null,

        var mileageFrom: Int? = null,

        var mileageTo: Int? = null,

        var seatsFrom: Int? = null,

        var seatsTo: Int? = null,

        var consumptionFrom: Int? = null,

        var consumptionTo: Int? = null,

        var doorsFrom: Int? = null,

        var doorsTo: Int? = null,

        var co2Emission: Int? = null,

        var energyLabel: Int? = null,

        var euroStandard: Int? = null,

        var outsideColor: String? = null,

        var performanceFrom: Int? = null,

        var performanceTo: Int? = null,

        var driveTrain: Int? = null,

        var inspectedVehiclesOnly: Boolean? = false,

        var fuelType: String? = null,

        var constructionType: String? = null,

        var transmissionType: Int? = null,

        var region: String? = null

)
