/*
 * Forwards each search event's model to the shared tracking manager, which performs the actual
 * sending.
 */
package ch.cybeno.carfinder.search.tracking

import ch.cybeno.tracking.TrackingManager
import javax.inject.Inject

class SearchTrackingManager @Inject constructor(private val trackingManager: TrackingManager) {

    fun send(event: SearchTrackingEvent) {
        trackingManager.sendEvent(event.toEventModel())
    }
}
