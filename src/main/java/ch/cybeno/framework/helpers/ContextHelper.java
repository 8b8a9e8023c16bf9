/*
 * Static holder for the application Context and two Activity references, so other helpers can
 * reach them without being passed a context. setAppContext must run before any getAppContext call,
 * which otherwise throws IllegalStateException; the activity getters return null until their
 * setters run.
 */
package ch.cybeno.framework.helpers;

import android.app.Activity;
import android.content.Context;

public class ContextHelper {

    private static Context appContext;
    private static Activity currentActivity;
    private static Activity mainActivity;

    public static Context getAppContext() {
        if (appContext == null) {
            throw new IllegalStateException("ContextHelper is not initialized, call setAppContext(..) method first.");
        }

        return ContextHelper.appContext;
    }

    public static void setAppContext(Context appContext) {
        ContextHelper.appContext = appContext;
    }

    public static void setCurrentActivity(Activity currentActivity) {
        ContextHelper.currentActivity = currentActivity;
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public static Activity getMainActivity() {
        return mainActivity;
    }

    public static void setMainActivity(Activity mainActivity) {
        ContextHelper.mainActivity = mainActivity;
    }
}
