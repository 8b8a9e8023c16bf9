/*
 * Turns each favorites tracking event into its event model and passes it to the injected
 * TrackingManager, one send per event.
 */
package ch.cybeno.carfinder.favorites.tracking

import ch.cybeno.tracking.TrackingManager
import javax.inject.Inject

class FavoritesTrackingManager
    @Inject
    constructor(
        private val trackingManager: TrackingManager,
    ) {
        fun send(event: FavoritesTrackingEvent) {
            val eventModel = event.toEventModel()
            trackingManager.sendEvent(eventModel)
        }
    }
