/*
 * Fetches remote settings, stores the two ad display flags in preferences, and compares the
 * server's catalog version with the stored one. A higher server version starts a makes update
 * through MakesManager, and the new version is saved only after that update succeeds. Callback is
 * told when this step ends, on webservice failure or when no update is needed, but not when the
 * makes update fails or the response has another type.
 */
package ch.cybeno.common.cf.managers;

import ch.cybeno.common.cf.webservices.CFWebserviceBase;
import ch.cybeno.common.cf.webservices.SettingsWebservice;
import ch.cybeno.common.cf.webservices.responseobjects.SettingsResponse;
import ch.cybeno.framework.helpers.PreferencesHelper;
import ch.cybeno.framework.webservices.responseobjects.MobileApiResponseBase;

public class SettingsManager {
    /**
     * Holds the makes catalog version that MakesManager reads; when absent it is 0, the bundled
     * default.
     */
    private static String EUROTAX_DATA_REFERENCE_VERSION_KEY = "ch.cybeno.carfinder.settings.EUROTAX_DATA_REFERENCE_VERSION_KEY";

    public interface Callback {
        void didFinishInitialMakeLoad();
    }

    private static SettingsManager INSTANCE;

    public static SettingsManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new SettingsManager();
        }

        return INSTANCE;
    }

    private SettingsManager() {}

    public void updateSettings(final Callback callback) {

        SettingsWebservice webservice = new SettingsWebservice();

        webservice.getSettings(new CFWebserviceBase.OnWebserviceResponseListener() {
            @Override
            public void onWebserviceResponseSuccess(MobileApiResponseBase responseBase) {
                if (responseBase instanceof SettingsResponse) {
                    SettingsResponse settingsResponse = (SettingsResponse) responseBase;
                    PreferencesHelper.getInstance().setBoolean("PREFERENCES_SHOW_MOBILE_ADS_IN_RESULT_LIST", settingsResponse.getGoogleAdManagerSettings().isShowMobileAdsResultList());
                    PreferencesHelper.getInstance().setBoolean("PREFERENCES_SHOW_MOBILE_ADS_IN_DETAILS", settingsResponse.getGoogleAdManagerSettings().isShowMobileAdsDetails());

                    updateEurotaxDataReferenceVersion(settingsResponse.getEurotaxDataReferenceVersion(), callback);
                }
            }

            @Override
            public void onWebserviceResponseFailure() {
                if (callback != null) {
                    callback.didFinishInitialMakeLoad();
                }
            }
        });
    }

    public int getEurotaxDataReferenceVersion() {
        return PreferencesHelper.getInstance().getInt(EUROTAX_DATA_REFERENCE_VERSION_KEY, 0);
    }

    private void updateEurotaxDataReferenceVersion(final int eurotaxDataReferenceVersion, final Callback callback) {
        // Only a strictly greater server version updates, e.g. stored 3 and server 4 triggers an
        // update, while 4 against 4 or 5 against 4 just calls back.
        if (getEurotaxDataReferenceVersion() < eurotaxDataReferenceVersion) {

            MakesManager.getInstance().updateMakes(eurotaxDataReferenceVersion, new MakesManager.MakesManagerListener() {
                @Override
                public void onMakeUpdateSuccessful() {
                    // Saved after the new makes file is written and the old one deleted, so the
                    // stored version points to the file just written.
                    PreferencesHelper.getInstance().setInt(EUROTAX_DATA_REFERENCE_VERSION_KEY, eurotaxDataReferenceVersion);

                    if (callback != null) {
                        callback.didFinishInitialMakeLoad();
                    }
                }
            });

        } else if (callback != null) {
            callback.didFinishInitialMakeLoad();
        }
    }
}
