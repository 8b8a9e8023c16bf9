/*
 * Sends a detail-page event through the injected shared TrackingManager after converting it to its
 * event model.
 */
package ch.cybeno.carfinder.details.tracking

import ch.cybeno.tracking.TrackingManager
import javax.inject.Inject

class DetailsTrackingManager @Inject constructor(private val trackingManager: TrackingManager) {

    fun send(event: DetailsTrackingEvent) {
        trackingManager.sendEvent(event.toEventModel())
    }
}
