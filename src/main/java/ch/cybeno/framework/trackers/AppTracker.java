package ch.cybeno.framework.trackers;

import ch.cybeno.framework.trackers.GTM.GTMDataLayerObject;
import ch.cybeno.framework.trackers.GTM.GTMScreenViewEventDataLayerObject;
import ch.cybeno.framework.trackers.GTM.GTMTracker;

/**
 * Central Analytics tracker
 * All tracking calls should be delegated to this tracker
 *
 */
public class AppTracker {

    // Bool to skip next track view effect; reset after usage
    private static boolean skipNextTrackView = false;

    /**
     * Skip next tracking of view effect; reset after usage
     */
    public static void skipNextTrackView() {
        // One process-wide static flag; calling this twice before a view still drops only one
        // view.
        skipNextTrackView = true;
    }

    /**
     * Forward view to trackers
     *
     * @param screenViewData Object to track
     */
    public static void trackView(final GTMScreenViewEventDataLayerObject screenViewData) {
        // A set flag drops exactly this view and clears itself, so the next view is tracked again.
        // trackEvent never reads or clears it.
        if (!skipNextTrackView){
            // Track event on GTM
            GTMTracker.track(screenViewData);
        } else {
            // Reset flag
            skipNextTrackView = false;
        }
    }

    /**
     * Forward event tracking to trackers
     *
     * @param eventData Object to track
     */
    public static void trackEvent(final GTMDataLayerObject eventData) {
        // Track event on GTM
        GTMTracker.track(eventData);
    }
}
