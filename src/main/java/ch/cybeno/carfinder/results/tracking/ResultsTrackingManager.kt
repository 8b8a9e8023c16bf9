/*
 * Converts each results-page event by calling toEventModel() without arguments, then hands the
 * resulting model to the shared TrackingManager.
 */
package ch.cybeno.carfinder.results.tracking

import ch.cybeno.tracking.TrackingManager
import javax.inject.Inject

class ResultsTrackingManager
    @Inject
    constructor(
        private val trackingManager: TrackingManager,
    ) {
        fun send(event: ResultsTrackingEvent) {
            val eventModel = event.toEventModel()
            trackingManager.sendEvent(eventModel)
        }
    }
