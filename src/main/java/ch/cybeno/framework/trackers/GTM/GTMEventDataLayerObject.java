package ch.cybeno.framework.trackers.GTM;

import android.os.Bundle;

/**
 * Data layer for GTM Events
 */
public abstract class GTMEventDataLayerObject extends GTMDataLayerObject {

    /**
     * Get event type
     *
     * @return Event type to trigger custom tag in GTM
     */
    public abstract String getEvent();

    /**
     * Bundle representation of datalayer object
     * Used by GA tracking
     *
     * @return Bundle representing parameters (to publish to GA)
     */
    public abstract Bundle getBundleRepresentation();
}
