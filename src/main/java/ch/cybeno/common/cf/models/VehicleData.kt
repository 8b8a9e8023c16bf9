package ch.cybeno.common.cf.models

/**
 * One labelled line of an ad's vehicle data, e.g. "Mileage" and "130.000 km".
 */
class VehicleData(val label: String? = null,
                  val value: String? = null)
