/*
 * Sends more-page tracking events through the injected TrackingManager after converting them to
 * event models.
 */
package ch.cybeno.carfinder.more.tracking

import ch.cybeno.tracking.TrackingManager
import javax.inject.Inject

class MoreTrackingManager @Inject constructor(
    private val trackingManager: TrackingManager,
) {

    fun send(event: MoreTrackingEvent) = trackingManager.sendEvent(event.toEventModel())
}
