package ch.cybeno.tracking

import ch.cybeno.tracking.models.BaseEventModel
import ch.cybeno.tracking.models.DefaultTrackingInformation

/**
 * Implementations receive defaults once and then individual events, which are expected to inherit
 * those defaults.
 */
interface TrackingManager {

    /**
     * Set the default parameters for all events
     * @param defaultTrackingInformation Object with all default tracking information values.
     */
    fun setDefaultEventParameters(defaultTrackingInformation: DefaultTrackingInformation)

    /**
     * Log a generic event
     * @param eventModel Event Model containing all event values.
     */
    fun sendEvent(eventModel: BaseEventModel)
}
