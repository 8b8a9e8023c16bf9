package ch.cybeno.framework.trackers.GTM;

import android.text.TextUtils;

import ch.cybeno.framework.helpers.AppConfigurationHelper;
import ch.cybeno.framework.helpers.ContextHelper;
import ch.cybeno.framework.helpers.CustomPersistentCookieJar;
import ch.cybeno.framework.helpers.LocaleHelper;

import org.apache.commons.lang3.text.WordUtils;

/**
 * Object to store in data layer
 *
 */
public abstract class GTMScreenViewEventDataLayerObject extends GTMEventDataLayerObject {

    /**
     * Returns the device type
     * Required by all datalayers
     *
     * @return device type
     */
    public String getDeviceType() {
        // Capitalizes the first letter of each whitespace-separated word, for example "phone
        // tablet" becomes "Phone Tablet". A null device type stays null.
        return WordUtils.capitalize(AppConfigurationHelper.getInstance().getDeviceType());
    }

    /**
     * Get User Tracking Cookie GID
     *
     * @return String representation of user tracking cookie
     */
    public String getUmUserTrackingCookieGID() {

        // Read on every call, so a tracking ID stored later shows up in later screen views.
        String trackingId = CustomPersistentCookieJar.getInstance().getUserTrackingID();

        // A null or empty ID is sent as the literal "undefined", so the field is never blank.
        return TextUtils.isEmpty(trackingId) ? "undefined" : trackingId;
    }

    /**
     * Returns ISO language code (e.g. de)
     *
     * @return String representation of ISO language code
     */
    public String getLanguage() {
        // Uses the application context, so it works without an activity.
        return LocaleHelper.getInstance().getLanguage(ContextHelper.getAppContext());
    }

    /**
     * Returns the environment
     *
     * @return String representation of the environment
     */
    public String getEnvironment() {
        return "App";
    }

    /**
     * Returns the screen view event
     *
     * @return String representation of the event
     */
    @Override
    public String getEvent() {
        // All screen view subclasses share this event name unless they override it; GTM tags that
        // listen for screen views match on it.
        return "openScreen";
    }

    /**
     * Operating system
     *
     * @return String representation of operating system
     */
    public String getOperatingSystem() {
        return "Android";
    }
}
