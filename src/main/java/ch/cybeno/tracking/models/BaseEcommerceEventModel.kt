/*
 * Extends BaseEventModel with two abstract properties, a parameter Bundle and an event name, which
 * each concrete subclass must supply.
 */
package ch.cybeno.tracking.models

import android.os.Bundle

abstract class BaseEcommerceEventModel : BaseEventModel() {

    abstract val universalAnalyticsParameters: Bundle

    abstract val universalAnalyticsEventName: String

    /**
     * Nested (not inner) class holding the item and itemUA maps together as one value.
     */
    class ItemData(
        val item: Map<String, Any>,
        val itemUA: Map<String, Any>
    )
}
