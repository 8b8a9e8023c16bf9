package ch.cybeno.framework.trackers.GTM;

import android.os.Bundle;

import ch.cybeno.framework.helpers.EnvironmentHelper;

/**
 * Google Tag Manager Implementation
 *
 */
public class GTMTracker {

    /**
     * Get Google analytics property Id
     *
     * @return String representation of GA PropertyId
     */
    public static String getGAPropertyId() {
        // Same choice as GTMDataLayerObject.getGaPropertyId: the -5 property without developer
        // options and -6 with them. Change both together.
        return !EnvironmentHelper.areDeveloperOptionsAvailable() ? "UA-00000000-5" : "UA-00000000-6";
    }

    /**
     * Track event
     *
     * @param dataLayerObject please check implementation <code>GTMDataLayerObject.getMapRepresentation()</code>
     */
    public static void track(GTMDataLayerObject dataLayerObject) {

    }

    /**
     * Forwards an embedded view tracking event
     *
     * @param url            URL of embedded webview
     * @param dataLayerEvent please check implementation <code>GTMEventDataLayerObject.getBundleRepresentation()</code>
     */
    public static void forwardEmbeddedViewTracking(final String url, final Bundle dataLayerEvent) {

    }

    /**
     * Identify user
     *
     * @param userId User-ID, such as an email address, OpenID, or unique identifier
     */
    public static void setUserId(final String userId) {

    }
}
