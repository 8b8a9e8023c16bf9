// Stand-in for the consentmanager Android SDK (net.consentmanager.sdk), which Maven Central does
// not serve; written from the app's calls. Its consent layer is a plain dialog with two choices,
// accept all or reject all; the choice is stored, then the consent and close callbacks are called
// as the real layer does when the user closes it.
package net.consentmanager.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

import net.consentmanager.sdk.common.callbacks.CmpGoogleAnalyticsInterface;
import net.consentmanager.sdk.common.callbacks.OnCloseCallback;
import net.consentmanager.sdk.common.callbacks.OnNotOpenedCallback;
import net.consentmanager.sdk.consentlayer.model.CmpConfig;
import net.consentmanager.sdk.consentlayer.model.valueObjects.ConsentStatus;
import net.consentmanager.sdk.consentlayer.model.valueObjects.ConsentType;

/**
 * Keeps the consent on the device, one entry per CMP id. The consent string lists each consent
 * type with its status, e.g. "analytics_storage:denied,ad_storage:denied".
 */
public class CmpManager {

    private static final String PREFERENCES_NAME = "net.consentmanager.sdk";

    private final SharedPreferences preferences;
    private final String consentKey;
    // Callbacks run on the main thread: those of initialize after it returns, as with the real
    // layer, those of the layer when the user picks a choice.
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OnNotOpenedCallback notOpenedCallback;
    private OnCloseCallback closeCallback;
    private CmpGoogleAnalyticsInterface googleAnalyticsCallback;

    private CmpManager(Context context, CmpConfig config) {
        preferences = context.getApplicationContext()
                .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        consentKey = "consent_" + config.getId();
    }

    public static CmpManager createInstance(Context context, CmpConfig config) {
        return new CmpManager(context, config);
    }

    public CmpManager withNotOpenedCallback(OnNotOpenedCallback callback) {
        notOpenedCallback = callback;
        return this;
    }

    public CmpManager withCloseListener(OnCloseCallback callback) {
        closeCallback = callback;
        return this;
    }

    public CmpManager withGoogleAnalyticsCallback(CmpGoogleAnalyticsInterface callback) {
        googleAnalyticsCallback = callback;
        return this;
    }

    /**
     * Opens the consent layer when no consent is stored yet; otherwise reports the stored consent
     * and that no layer was opened.
     */
    public void initialize(Activity activity) {
        String consent = exportCmpString();
        if (consent == null) {
            openConsentLayer(activity);
            return;
        }
        mainHandler.post(() -> {
            reportGoogleConsent(consent);
            if (notOpenedCallback != null) {
                notOpenedCallback.onNotOpened();
            }
        });
    }

    /**
     * Shows the consent layer over the activity; it closes only through one of its two choices.
     */
    public void openConsentLayer(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("Privacy settings")
                .setMessage("This app and its partners use cookies and similar techniques for "
                        + "statistics and personalised ads. You can change your choice at any "
                        + "time in the app's privacy settings.")
                .setPositiveButton("Accept all", (dialog, which) -> close(ConsentStatus.GRANTED))
                .setNegativeButton("Reject all", (dialog, which) -> close(ConsentStatus.DENIED))
                .setCancelable(false)
                .show();
    }

    private void close(ConsentStatus status) {
        String consent = encode(allOf(status));
        preferences.edit().putString(consentKey, consent).apply();
        reportGoogleConsent(consent);
        if (closeCallback != null) {
            closeCallback.onConsentLayerClosed();
        }
    }

    /**
     * The stored consent string, or null while the user has not closed a consent layer yet.
     */
    public String exportCmpString() {
        return preferences.getString(consentKey, null);
    }

    private void reportGoogleConsent(String consent) {
        if (googleAnalyticsCallback != null) {
            googleAnalyticsCallback.updateGoogleConsent(decode(consent));
        }
    }

    private static Map<ConsentType, ConsentStatus> allOf(ConsentStatus status) {
        Map<ConsentType, ConsentStatus> map = new EnumMap<>(ConsentType.class);
        for (ConsentType type : ConsentType.values()) {
            map.put(type, status);
        }
        return map;
    }

    private static String encode(Map<ConsentType, ConsentStatus> map) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<ConsentType, ConsentStatus> entry : map.entrySet()) {
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(entry.getKey().name().toLowerCase(Locale.ROOT))
                    .append(':')
                    .append(entry.getValue().name().toLowerCase(Locale.ROOT));
        }
        return builder.toString();
    }

    private static Map<ConsentType, ConsentStatus> decode(String consent) {
        Map<ConsentType, ConsentStatus> map = new EnumMap<>(ConsentType.class);
        for (String part : consent.split(",")) {
            String[] pair = part.split(":");
            if (pair.length == 2) {
                map.put(ConsentType.valueOf(pair[0].toUpperCase(Locale.ROOT)),
                        ConsentStatus.valueOf(pair[1].toUpperCase(Locale.ROOT)));
            }
        }
        return map;
    }
}
