/*
 * Builds analytics item maps for ads: one for each listed ad that has a partners list, and one for
 * a clicked result. Both maps share the same fixed category, variant, price and currency. Brand
 * and name come from the first partner, or "--" when there is none.
 */
package ch.cybeno.carfinder.shared.helper

import ch.cybeno.carfinder.results.model.ResultItemModel
import ch.cybeno.common.cf.models.AdBase

class TrackingHelper() {

    companion object {
        fun productImpressions(ads: List<AdBase>, startingPosition: Int): List<Map<String, Any>> {
            // The index is taken before filtering, so positions stay true to the full list. With
            // startingPosition 20, the third ad gets index 22 even when the second was dropped.
            return ads.withIndex().filter { it.value.partners != null }.map {
                // apply can add the key only because convertToTrackingItem returns a mutable map.
                convertToTrackingItem(it.value).apply { set("index", it.index + startingPosition) }
            }
        }

        /**
         * Builds the same fields as convertToTrackingItem, but from a clicked result and without
         * an index.
         */
        fun productClickItem(model: ResultItemModel): Map<String, Any> {
            val trackingItem = mutableMapOf(
                "item_category" to "car market",
                "item_brand" to (model.partners?.firstOrNull()?.name ?: "--"),
                "item_variant" to "--",
                "item_id" to "${model.adId}",
                "item_name" to (model.partners?.firstOrNull()?.name ?: "--"),
                "price" to 3.5,
                "currency" to "CHF"
            )
            return trackingItem
        }

        private fun convertToTrackingItem(ad:AdBase): MutableMap<String, Any> {
            val trackingItem = mutableMapOf<String, Any>(
                "item_category" to "car market",
                "item_brand" to (ad.partners?.firstOrNull()?.name ?: "--"),
                "item_variant" to "--",
                "item_id" to "${ad.adId}",
                "item_name" to (ad.partners?.firstOrNull()?.name ?: "--"),
                "price" to 3.5,
                "currency" to "CHF"
            )
            return trackingItem
        }


    }

}
