// Stand-in for the consentmanager Android SDK (net.consentmanager.sdk), which Maven Central does
// not serve; written from the app's calls. The stand-in's consent layer is a plain dialog, so these
// settings are only kept.
package net.consentmanager.sdk.consentlayer.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Look of the consent layer: background behind the popup, whether it blocks the screen, position.
 */
public final class CmpUIConfig {

    private static Drawable backgroundDrawable;
    private static boolean popupInteractionBlockingOverlay;
    private static boolean centerScreen;

    private CmpUIConfig() {
    }

    public static void setBackgroundDrawable(Drawable drawable) {
        backgroundDrawable = drawable;
    }

    public static void setPopupInteractionBlockingOverlay(boolean blocking) {
        popupInteractionBlockingOverlay = blocking;
    }

    public static void configureCenterScreen(Context context) {
        centerScreen = true;
    }
}
