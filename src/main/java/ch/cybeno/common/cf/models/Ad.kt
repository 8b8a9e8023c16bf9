/*
 * Extends AdBase with an ad's detail: three feature lists, remarks, market price, URLs,
 * cross-sellings and price history.
 */
package ch.cybeno.common.cf.models

/**
 * All properties are mutable; lists default to empty, the other properties to null.
 */
class Ad(var vehicleData: List<VehicleData> = emptyList(),
         var seriesFeatures: List<String> = emptyList(),
         var optionalFeatures: List<String> = emptyList(),
         var extraFeatures: List<String> = emptyList(),
         var remarks: String? = null,
         var marketPrice: Int? = null,
         var sharingUrl: String? = null,
         var contactFormUrl: String? = null,
         var crossSellings: List<CrossSelling> = emptyList(),
         var priceHistory: List<PriceChange> = emptyList()
) : AdBase()
