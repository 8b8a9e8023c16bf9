package ch.cybeno.tracking.models

import ch.cybeno.tracking.TrackingConstants
import ch.cybeno.tracking.models.custom.ElementViewEventModel
import ch.cybeno.tracking.models.custom.FilterChangeEventModel
import ch.cybeno.tracking.models.custom.FunnelActionEventModel

/**
 * A TrackingEvent is a dynamic object that contain information about current view.
 * It can build different type of event model depending on underlying type of event.
 */
interface TrackingEvent {

    /**
     * These values are copied into every event model built below, so they must be current when the
     * conversion is called.
     */
    val screenClass: String
    val screenName: String
    val pageName: String
    /**
     * Nullable because only list-based events use it; those conversions substitute the undefined
     * marker for null.
     */
    val listName: String?

    val action: String
    val element: String

    /**
     * Convert to event model
     * @param extras: Extra parameters to add to the event.
     */
    fun toEventModel(extras: Map<String, String> = mutableMapOf()): BaseEventModel

    /** Convert to Element view event model statically */
    fun toElementViewEventModel(): ElementViewEventModel {
        // This model takes no extras, so context beyond action and element cannot be attached.
        return ElementViewEventModel(
            screenClass,
            screenName,
            pageName,
            action,
            element,
        )
    }

    /** Convert to filter change event model statically */
    fun toFilterChangeEventModel(): FilterChangeEventModel {
        return FilterChangeEventModel(
            screenClass,
            screenName,
            pageName,
            action,
            element,
        )
    }

    /**
     * Convert to funnel action event model statically
     */
    fun toFunnelActionEventModel(extras: Map<String, String> = mutableMapOf()): FunnelActionEventModel {
        // The extras are passed on unchanged; their keys may overwrite the standard keys in the
        // built bundle.
        return FunnelActionEventModel(
            screenClass,
            screenName,
            pageName,
            action,
            element,
            extras
        )
    }

    /**
     * Convert to product click event model statically
     */
    fun toProductClickEventModel(itemData: Map<String, Any?>): ProductClickEventModel {
        // itemData becomes the single item bundle; its keys should follow the analytics item
        // parameter names.
        return ProductClickEventModel(
            screenClass,
            screenName,
            pageName,
            listName ?: TrackingConstants.UNDEFINED_VALUE,
            itemData
        )
    }

    /**
     * Convert to product impression event model statically
     */
    fun toProductImpressionEventModel(impressions: List<Map<String,Any?>>): ProductImpressionEventModel {
        // One map per displayed product; the list order becomes the array order.
        return ProductImpressionEventModel(
            screenClass,
            screenName,
            pageName,
            listName ?: TrackingConstants.UNDEFINED_VALUE,
            impressions
        )
    }

    /**
     * Convert to screen view event model statically
     */
    fun toScreenViewEventModel(extras: Map<String, String> = mutableMapOf()): ScreenViewEventModel {
        return ScreenViewEventModel(
            screenClass,
            screenName,
            pageName,
            extras
        )
    }
}
