package ch.cybeno.carfinder.viewmodels

/**
 * Each row allows a null label or value, so rows must render with either side missing.
 */
class DetailsVehicleDataModel(val list: List<VehicleData> = emptyList()) : DetailsModel() {
    class VehicleData(
        val label: String? = null,
        val value: String? = null
    )
}
