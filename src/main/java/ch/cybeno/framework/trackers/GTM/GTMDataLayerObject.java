package ch.cybeno.framework.trackers.GTM;

import ch.cybeno.framework.helpers.EnvironmentHelper;

import java.util.Map;

/**
 * Base DataLayer GTM
 */
public abstract class GTMDataLayerObject {

    /**
     * Map representation of datalayer object
     *
     * @return Map representing parameters (to publish to GTM)
     */
    public abstract Map<String, Object> getMapRepresentation();

    /**
     * Get Google analytics property Id
     *
     * @return String representation of GA PropertyId
     */
    public String getGaPropertyId() {
        // Chooses the -5 property when developer options are unavailable and -6 otherwise.
        // GTMTracker.getGAPropertyId makes the same choice, so keep both in step.
        return !EnvironmentHelper.areDeveloperOptionsAvailable() ? "UA-00000000-5" : "UA-00000000-6";
    }

    /**
     * Returns constant screen type "Native"
     * Required by all datalayers
     *
     * @return screen type
     */
    public String getScreenType() {
        // Every subclass reports this value unless it overrides it.
        return "Native";
    }


}
