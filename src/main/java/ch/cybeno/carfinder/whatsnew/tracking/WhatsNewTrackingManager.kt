/*
 * Sends what's-new screen events through the shared tracking manager.
 */
package ch.cybeno.carfinder.whatsnew.tracking

import ch.cybeno.tracking.TrackingManager
import javax.inject.Inject

class WhatsNewTrackingManager @Inject constructor(
    private val trackingManager: TrackingManager
) {
    fun send(event: WhatsNewTrackingEvent) {
        // No extras are passed here, so the default argument declared on
        // TrackingEvent.toEventModel applies.
        trackingManager.sendEvent(event.toEventModel())
    }
}
