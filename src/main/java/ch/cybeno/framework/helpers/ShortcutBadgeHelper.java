/*
 * Sets or clears the launcher icon's numeric badge through the ShortcutBadger library, and does
 * nothing when no Context is given.
 */
package ch.cybeno.framework.helpers;

import android.content.Context;

import me.leolin.shortcutbadger.ShortcutBadger;

public class ShortcutBadgeHelper {

    public static void applyCount(Context context, int count) {
        if (context == null) {
            return;
        }
        if (count <= 0) {
            removeCount(context);
        }
        ShortcutBadger.applyCount(context, count);
    }

    public static void removeCount(Context context) {
        if (context == null) {
            return;
        }
        ShortcutBadger.removeCount(context);
    }

}
