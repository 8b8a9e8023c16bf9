/*
 * Tracking event model for a funnel step that can carry extra key/value pairs alongside its
 * screen, page, action and element strings.
 */
package ch.cybeno.tracking.models.custom

import ch.cybeno.tracking.models.CustomEventModel

import java.util.LinkedHashMap

class FunnelActionEventModel(screenClass: String, screenName: String, pageName: String, action: String, element: String, extras: Map<String, String>)
    : CustomEventModel(screenClass, screenName, pageName, action, element, extras) {

    /**
     * For callers without extras, this supplies a new empty LinkedHashMap, so instances never
     * share one map.
     */
    constructor(screenClass: String, screenName: String, pageName: String, action: String, element: String) : this(screenClass, screenName, pageName, action, element, LinkedHashMap())

    override val eventName: String
        get() = "funnel_action"
}
