// Stand-in for Google Analytics for Android (com.google.android.gms:play-services-analytics),
// which Maven Central does not serve in a usable build; written from the app's calls. The app only
// obtains the instance and creates no tracker, so nothing is sent.
package com.google.android.gms.analytics;

import android.content.Context;

/**
 * One instance per process, bound to the application context.
 */
public final class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private final Context context;

    private GoogleAnalytics(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics(context);
        }
        return instance;
    }
}
