/*
 * Tracking event model for a filter change, passing its five strings and an empty extras map to
 * CustomEventModel.
 */
package ch.cybeno.tracking.models.custom

import ch.cybeno.tracking.models.CustomEventModel

import java.util.LinkedHashMap

class FilterChangeEventModel(screenClass: String, screenName: String, pageName: String, action: String, element: String) : CustomEventModel(screenClass, screenName, pageName,action,element,LinkedHashMap()) {
    /**
     * Constant name shared by every instance.
     */
    override val eventName: String
        get() = "filter_change"
}
