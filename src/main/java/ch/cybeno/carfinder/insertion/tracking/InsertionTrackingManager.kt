/*
 * Converts an insertion tracking event into its event model and hands it to the injected
 * TrackingManager.
 */
package ch.cybeno.carfinder.insertion.tracking

import ch.cybeno.tracking.TrackingManager

import javax.inject.Inject

class InsertionTrackingManager @Inject constructor(private val trackingManager: TrackingManager) {

   fun send(event: InsertionTrackingEvent) {
       trackingManager.sendEvent(event.toEventModel())
   }
}
