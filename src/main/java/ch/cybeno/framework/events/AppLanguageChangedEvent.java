/*
 * Carries a chosen app language string and logs it at debug level when the event is created.
 */
package ch.cybeno.framework.events;

import android.util.Log;

public class AppLanguageChangedEvent {
    private static final String TAG = "AppLanguageChangedEvent";
    public final String language;

    public AppLanguageChangedEvent(String language) {
        Log.d(TAG, language);
        this.language = language;
    }
}
