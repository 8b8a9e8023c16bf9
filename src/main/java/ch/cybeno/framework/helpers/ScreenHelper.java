package ch.cybeno.framework.helpers;

import android.util.DisplayMetrics;

/**
 * Screen sizes in pixels, read from the app context's display metrics.
 */
public class ScreenHelper {

    private static DisplayMetrics getDisplayMetrics() {
        return ContextHelper.getAppContext().getResources().getDisplayMetrics();
    }

    /**
     * Current width, which depends on the orientation.
     */
    public static int getWidth() {
        return getDisplayMetrics().widthPixels;
    }

    /**
     * Width the screen has when held upright: the shorter side.
     */
    public static int getWidthPortrait() {
        DisplayMetrics metrics = getDisplayMetrics();
        // For example, 2340 x 1080 in landscape and 1080 x 2340 upright both give 1080.
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }
}
