package ch.cybeno.common.cf.webservices.responseobjects;

import ch.cybeno.common.cf.models.GoogleAdManagerSettings;
import ch.cybeno.framework.webservices.responseobjects.MobileApiResponseBase;

/**
 * App settings from the server: the ad switches and the version of the makes data.
 */
public class SettingsResponse extends MobileApiResponseBase {
    /**
     * Initialised so a reply without this field still yields an object; an explicit JSON null
     * overwrites it.
     */
    private GoogleAdManagerSettings googleAdManagerSettings = new GoogleAdManagerSettings();

    /**
     * 0 when the reply lacks the field.
     */
    private int eurotaxDataReferenceVersion;

    public GoogleAdManagerSettings getGoogleAdManagerSettings() {
        return googleAdManagerSettings;
    }

    public int getEurotaxDataReferenceVersion() {
        return eurotaxDataReferenceVersion;
    }
}
