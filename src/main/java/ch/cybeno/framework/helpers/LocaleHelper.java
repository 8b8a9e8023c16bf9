/*
 * Keeps the app language in default SharedPreferences under "Language", limited to en, de, fr and
 * it. With nothing stored, the device language is used when supported, otherwise en. setLocale and
 * setNewLocale store a valid language, make it the JVM default Locale and return a context built
 * with it. getCurrentLocale maps the language to a regional Locale, which the number formatting
 * code uses.
 */
package ch.cybeno.framework.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Locale;

public class LocaleHelper {

    /*****
     * Available Languages
     ***/
    public static final String EN = "en";
    public static final String DE = "de";
    public static final String FR = "fr";
    public static final String IT = "it";

    private final ArrayList<String> AVAILABLE_LANGUAGES = new ArrayList<>();

    private static final String LANGUAGE_KEY = "Language";
    private static final String DEFAULT_LANGUAGE = EN;

    private static LocaleHelper sInstance;
    private SharedPreferences prefs;

    private LocaleHelper() {
        AVAILABLE_LANGUAGES.add(EN);
        AVAILABLE_LANGUAGES.add(DE);
        AVAILABLE_LANGUAGES.add(FR);
        AVAILABLE_LANGUAGES.add(IT);
    }

    /**
     * synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized LocaleHelper getInstance() {
        if (sInstance == null) {
            sInstance = new LocaleHelper();
        }
        return sInstance;
    }

    private SharedPreferences getPrefs(Context context) {
        // The first context passed in is kept; later calls reuse those preferences whatever
        // context they pass.
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return prefs;
    }

    public Context setLocale(Context context) {
        return updateResources(context, getLanguage(context));
    }

    public Context setNewLocale(Context context, String language) {
        return updateResources(context, language);
    }

    public String getLanguage(Context context) {
        // The stored value is returned as is; the device or default fallback applies only when
        // nothing is stored.
        return getPrefs(context).getString(LANGUAGE_KEY, getDeviceOrDefaultLanguage());
    }

    private String getDeviceOrDefaultLanguage() {
        String deviceLang = Locale.getDefault().getLanguage();
        if (AVAILABLE_LANGUAGES.contains(deviceLang)) {
            return deviceLang;
        }
        return DEFAULT_LANGUAGE;
    }

    private void persistLanguage(Context context, String language) {
        if (!TextHelper.isNullOrEmpty(language) && AVAILABLE_LANGUAGES.contains(language)) {
            // commit writes synchronously, so the language is stored before the context is
            // rebuilt.
            getPrefs(context).edit().putString(LANGUAGE_KEY, language).commit();
        }
    }

    private Context updateResources(Context context, String language) {
        // An empty or unsupported language leaves both the preferences and the context unchanged,
        // so "es" returns the same context and keeps the old value.
        if (!TextHelper.isNullOrEmpty(language) && AVAILABLE_LANGUAGES.contains(language)) {
            persistLanguage(context, language);
            Locale locale = new Locale(language);
            Locale.setDefault(locale);

            Resources res = context.getResources();
            Configuration config = new Configuration(res.getConfiguration());

            config.setLocale(locale);
            // createConfigurationContext returns a new context, and the passed one keeps its old
            // configuration. Callers must therefore use the returned context.
            context = context.createConfigurationContext(config);
        }
        return context;
    }

    /**
     * Returns the Locale based on the language setting.
     *
     * @param context
     * @return Locale with the country e.g. languageTag for de-ch
     */
    public Locale getCurrentLocale(Context context) {

        String lang = getLanguage(context);
        /*
        DE-CH --> switzerland
        FR-CH --> switzerland
        IT-CH --> switzerland
        EN-GB --> UK
        */
        switch (lang) {
            // de, fr and it map to their Swiss region; en and any other value map to en-GB.
            case DE:
                return Locale.forLanguageTag("de-ch");
            case FR:
                return Locale.forLanguageTag("fr-ch");
            case IT:
                return Locale.forLanguageTag("it-ch");
            case EN:
            default:
                return Locale.forLanguageTag("en-GB");
        }
    }


    /**
     * get current locale tag
     *
     * @param context
     * @return locale tag
     */
    public String getCurrentLocaleTag(Context context) {
        return getCurrentLocale(context).toLanguageTag().replace("_", "-");
    }
}
