/*
 * Holds app and device identity for other code: a per-install GUID, a startup counter, platform
 * and model strings, bundle version and a user-agent string. A lazily created singleton builds it,
 * and its constructor first migrates values from older preference stores, then makes sure a GUID
 * exists and the counter is set. GUID and counter persist through PreferencesHelper; bundle
 * version and user agent live only in memory, so setBundleVersion must run before
 * setEncodedUserAgent or the agent ends in "/null]".
 */
package ch.cybeno.framework.helpers;

import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import ch.cybeno.framework.R;

import java.util.UUID;

public class AppConfigurationHelper {

    public static final String DEVICE_APPLICATION_GUID = "DeviceApplicationGUID";
    public static final String STARTUP_COUNTER = "StartupCounter";
    public static final String LANGUAGE = "Language";
    private static AppConfigurationHelper sInstance;
    private String userAgent;

    private PreferencesHelper mPrefHelper;
    private String mBundleVersion;

    /**
     * The first call runs initializeConfigurations, so PreferencesHelper must be usable by then.
     */
    public static AppConfigurationHelper getInstance() {
        if (sInstance == null) {
            sInstance = new AppConfigurationHelper();
        }
        return sInstance;
    }

    public AppConfigurationHelper() {
        initializeConfigurations();
    }

    private void initializeConfigurations() {
        mPrefHelper = PreferencesHelper.getInstance();
        // Migration runs before the GUID check so an id carried over from an older store is kept
        // rather than replaced by a new random one.
        migrateConfigurationsFromOldApp();
        String guid = mPrefHelper.getString(DEVICE_APPLICATION_GUID);
        if (guid.equals("")) {
            guid = generateDeviceApplicationGUID();
            mPrefHelper.setString(DEVICE_APPLICATION_GUID, guid);
        }
        int counter = mPrefHelper.getInt(STARTUP_COUNTER);
        // A stored value of -1 is treated as unset and replaced by 0.
        if (counter == -1) {
            mPrefHelper.setInt(STARTUP_COUNTER, 0);
        }
    }


    /**
     * Runs only when no GUID is stored. It tries the old HF store first and, if found, copies its
     * startup counter and language; otherwise it tries the old CF store and copies that counter
     * only when a GUID was found there. The GUID is written even when empty, so
     * initializeConfigurations then generates a fresh one.
     */
    protected void migrateConfigurationsFromOldApp() {
        String guid = mPrefHelper.getString(DEVICE_APPLICATION_GUID);
        if (guid.equals("")) {
            guid = mPrefHelper.getOldHFString("device-guid");
            if (guid.equals("")) {
                guid = mPrefHelper.getOldCFString("device_application_guid");
                if (!guid.equals("")) {
                    mPrefHelper.setInt(STARTUP_COUNTER, mPrefHelper.getOldCFInt("startup_counter"));
                }
            } else {
                mPrefHelper.setInt(STARTUP_COUNTER, mPrefHelper.getOldInt("startup_counter"));
                String language = mPrefHelper.getOldString("ref_data_language");
                if (!language.equals("")) {
                    LocaleHelper.getInstance().setNewLocale(ContextHelper.getAppContext(), language);
                }
            }
            mPrefHelper.setString(DEVICE_APPLICATION_GUID, guid);
            Log.d("AppConfigurationHelper", "migrateConfigurationsFromOldApp: guid=" + guid);
        }
    }

    private String generateDeviceApplicationGUID() {
        return UUID.randomUUID().toString();
    }

    public String getDeviceApplicationGUID() {
        return mPrefHelper.getString(DEVICE_APPLICATION_GUID);
    }

    public String getBundleName() {
        return ContextHelper.getAppContext().getPackageName();
    }

    public String getBundleVersion() {
        return mBundleVersion;
    }

    public void setBundleVersion(String aBundleVersion) {
        mBundleVersion = aBundleVersion;
    }

    public String getPlatform() {
        return "Android";
    }

    public String getPlatformVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getDeviceName() {
        return "Android";
    }

    public String getModelName() {
        return Build.MODEL;
    }

    public String getAcceptedWebservice() {
        return "application/vnd.cybeno.immobilien.v2+json";
    }

    public String getDeviceType() {
        return isTablet() ? "tablet" : "phone";
    }

    public Integer getStartupCounter() {
        return mPrefHelper.getInt(STARTUP_COUNTER);
    }

    /**
     * Reads, adds one and writes back, e.g. 3 becomes 4.
     */
    public void increaseStartupCounter() {
        int counter = getStartupCounter();
        mPrefHelper.setInt(STARTUP_COUNTER, ++counter);
    }

    public String getUserAgent() {
        return userAgent;
    }

    private boolean isTablet() {
        return ContextHelper.getAppContext().getResources().getBoolean(R.bool.is_tablet);
    }

    /**
     * Decodes the Base64 text with the platform default charset and wraps it with the bundle
     * version after the WebView default agent, e.g. "<base> [Name/1.2]". Constructing a WebView
     * here needs the main thread.
     */
    public void setEncodedUserAgent(String encodedUserAgent) {
        byte[] data = android.util.Base64.decode(encodedUserAgent, android.util.Base64.DEFAULT);
        String decoded = new String(data);
        String baseUserAgent = new WebView(ContextHelper.getAppContext()).getSettings().getUserAgentString();
        userAgent = baseUserAgent + " [" + decoded + "/" + mBundleVersion + "]";
    }
}
