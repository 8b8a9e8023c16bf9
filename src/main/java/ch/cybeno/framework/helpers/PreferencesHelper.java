/*
 * Wraps Android SharedPreferences behind a lazily created singleton. It offers typed getters and
 * setters for the "appPreferences" file, plus readers and writers for two legacy files,
 * "preferences" and "ConfigManager". Every keyed access passes the caller's key through
 * getPreferenceKey, so a few public names are stored under different entry names and any other key
 * is stored as given. Writes use apply(), so the in-memory value changes at once and the disk
 * write happens in the background. An instance must exist before use, because its constructor is
 * what sets the shared mSharedPreferences field.
 */
package ch.cybeno.framework.helpers;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

/**
 * Helper for shared preferences. PREFERENCE_KEYS_MAP maps public keys to the names under which they are stored.
 */
public class PreferencesHelper {

    //old preference keys
    protected static final Map<String, String> PREFERENCE_KEYS_MAP = new HashMap<String, String>();

    /**
     * Name of the current store; it is read only in the constructor.
     */
    protected final String SHARED_PREFERENCE_NAME = "appPreferences";
    private static PreferencesHelper sInstance;
    /**
     * Static and shared by all instances, so it holds whatever the most recently constructed
     * instance opened, which is the same file each time.
     */
    protected static SharedPreferences mSharedPreferences;

    /**
     * Both legacy handles start null and are opened and cached on first use by getOldHFPreferences
     * and getOldCFPreferences.
     */
    private static SharedPreferences mOldHFPreferences;
    private static SharedPreferences mOldCFPreferences;


    static {
        // Example: "Environment" is stored as "currentEnvironment". "UserTrackingID" maps to
        // itself, so that entry leaves the stored name unchanged.
        PREFERENCE_KEYS_MAP.put("StartupCounter", "startupCounter");
        PREFERENCE_KEYS_MAP.put("DeviceApplicationGUID", "deviceApplicationGUID");
        PREFERENCE_KEYS_MAP.put("Language", "language");
        PREFERENCE_KEYS_MAP.put("CookiesMap", "cookiesMap");
        PREFERENCE_KEYS_MAP.put("Environment", "currentEnvironment");
        PREFERENCE_KEYS_MAP.put("CustomBaseURL", "customWebserviceURL");
        PREFERENCE_KEYS_MAP.put("UserTrackingID", "UserTrackingID");
    }

    public PreferencesHelper() {
        // Mode 0 is MODE_PRIVATE; ContextHelper must already hold the app context.
        mSharedPreferences = ContextHelper.getAppContext().getSharedPreferences(SHARED_PREFERENCE_NAME, 0);
    }

    public static PreferencesHelper getInstance() {
        // The first call creates the instance, and later calls return that same object.
        if (sInstance == null) {
            sInstance = new PreferencesHelper();
        }

        return sInstance;
    }

    /*
     * String
     */
    public String getString(@NonNull final String key) {
        // A missing entry returns "" rather than null, so absent and empty look alike; use
        // keyExists to tell them apart.
        return mSharedPreferences.getString(getPreferenceKey(key), "");
    }

    public void setString(@NonNull final String key, final String value) {
        mSharedPreferences.edit().putString(getPreferenceKey(key), value).apply();
    }

    /*
     * Integer
     */
    public Integer getInt(@NonNull final String key) {
        // -1 is returned when the entry is missing.
        return getInt(key, -1);
    }

    public Integer getInt(@NonNull final String key, final Integer defaultValue) {
        // defaultValue is unboxed, so null throws NullPointerException; an entry stored under this
        // name with another type makes SharedPreferences throw ClassCastException.
        return mSharedPreferences.getInt(getPreferenceKey(key), defaultValue);
    }

    public void setInt(@NonNull final String key, final Integer value) {
        // value is unboxed, so a null value throws NullPointerException.
        mSharedPreferences.edit().putInt(getPreferenceKey(key), value).apply();
    }

    /*
     * Boolean
     */
    public boolean getBoolean(@NonNull final String key) {
        return mSharedPreferences.getBoolean(getPreferenceKey(key), false);
    }

    public void setBoolean(@NonNull final String key, final boolean value) {
        mSharedPreferences.edit().putBoolean(getPreferenceKey(key), value).apply();
    }

    /*
     * Long
     */
    public Long getLong(@NonNull final String key, final Long defaultValue) {
        // Same unboxing and type rules as getInt: a null defaultValue or a non-long entry throws.
        return mSharedPreferences.getLong(getPreferenceKey(key), defaultValue);
    }

    public void setLong(@NonNull final String key, final Long value) {
        mSharedPreferences.edit().putLong(getPreferenceKey(key), value).apply();
    }

    /*
     * Helpers
     */

    /**
     * verifies if the key is contained in the sharedPreferences.
     *
     * @param key the key that should be checked
     * @return returns "true" if the key was found, else "false"
     */
    public boolean keyExists(final String key) {
        // Checks the mapped name; for example, keyExists("Language") looks for "language".
        return mSharedPreferences.contains(getPreferenceKey(key));
    }

    /**
     * clears all preferences for this app.
     */
    public void clearAll() {
        // Clears only "appPreferences"; the two legacy files keep their entries.
        mSharedPreferences.edit().clear().apply();
    }

    private String getPreferenceKey(@NonNull final String key) {
        // Example: "CustomBaseURL" becomes "customWebserviceURL", and an unmapped "foo" stays
        // "foo".
        return PREFERENCE_KEYS_MAP.keySet().contains(key) ? PREFERENCE_KEYS_MAP.get(key) : key;
    }

    //////////// GENERAL HELPERS

    public String getOldString(@NonNull final String key) {
        // The generic getOld and setOld methods all route to the "preferences" file, never to
        // "ConfigManager".
        return getOldHFString(key);
    }

    public int getOldInt(@NonNull final String key) {
        // The legacy default for a missing int is 0, unlike getInt, which returns -1.
        return getOldHFInt(key);
    }

    public boolean getOldBoolean(@NonNull final String key) {
        return getOldHFBoolean(key);
    }

    public void setOldBoolean(@NonNull final String key, final boolean value) {
        setOldHFBoolean(key , value);
    }

    public void setOldInt(@NonNull final String key, final Integer value) {
        setOldHFInt(key , value);
    }

    public void setOldString(@NonNull final String key, final String value) {
        setOldHFString(key , value);
    }


    //////////// OLD "preferences" FILE




    private SharedPreferences getOldHFPreferences() {
        if (mOldHFPreferences == null) {
            // Opened once and cached in a static field for later calls.
            mOldHFPreferences = ContextHelper.getAppContext().getSharedPreferences("preferences", 0);
        }

        return mOldHFPreferences;
    }


    public String getOldHFString(@NonNull final String key) {
        // Readers map the key the same way as the setters below, so mapped keys such as
        // "Language" read the written entry.
        return getOldHFPreferences().getString(getPreferenceKey(key), "");
    }

    public int getOldHFInt(@NonNull final String key) {
        return getOldHFPreferences().getInt(getPreferenceKey(key), 0);
    }

    public boolean getOldHFBoolean(@NonNull final String key) {
        return getOldHFPreferences().getBoolean(getPreferenceKey(key), false);
    }


    public void setOldHFBoolean(@NonNull final String key, final boolean value) {
        // Key goes through getPreferenceKey, as in the old-file readers.
        getOldHFPreferences().edit().putBoolean(getPreferenceKey(key), value).apply();
    }

    public void setOldHFInt(@NonNull final String key, final Integer value) {
        getOldHFPreferences().edit().putInt(getPreferenceKey(key), value).apply();
    }

    public void setOldHFString(@NonNull final String key, final String value) {
        getOldHFPreferences().edit().putString(getPreferenceKey(key), value).apply();
    }

    //////////// OLD "ConfigManager" FILE
    private SharedPreferences getOldCFPreferences() {
        if (mOldCFPreferences == null) {
            // Opened once and cached in the same way as the "preferences" file.
            mOldCFPreferences = ContextHelper.getAppContext().getSharedPreferences("ConfigManager", 0);
        }

        return mOldCFPreferences;
    }

    public String getOldCFString(@NonNull final String key) {
        // Reads and writes both use the mapped key, as with the "preferences" file.
        return getOldCFPreferences().getString(getPreferenceKey(key), "");
    }

    public int getOldCFInt(@NonNull final String key) {
        return getOldCFPreferences().getInt(getPreferenceKey(key), 0);
    }

    public boolean getOldCFBoolean(@NonNull final String key) {
        return getOldCFPreferences().getBoolean(getPreferenceKey(key), false);
    }


    public void setOldCFBoolean(@NonNull final String key, final boolean value) {
        getOldCFPreferences().edit().putBoolean(getPreferenceKey(key), value).apply();
    }

    public void setOldCFInt(@NonNull final String key, final Integer value) {
        getOldCFPreferences().edit().putInt(getPreferenceKey(key), value).apply();
    }

    public void setOldCFString(@NonNull final String key, final String value) {
        getOldCFPreferences().edit().putString(getPreferenceKey(key), value).apply();
    }

}
