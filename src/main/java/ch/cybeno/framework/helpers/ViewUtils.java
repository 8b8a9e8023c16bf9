package ch.cybeno.framework.helpers;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

/**
 * Small view helpers shared by the screens.
 */
public final class ViewUtils {

    /**
     * Holds only static helpers; no instances.
     */
    private ViewUtils() {
    }

    /**
     * Shows a two-button alert; an empty title shows none, and a null listener just closes the
     * dialog.
     */
    public static void showAlertDialog(Context context, String title, String message,
                                       String positiveText, String negativeText,
                                       DialogInterface.OnClickListener positiveListener,
                                       DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(positiveText, positiveListener)
                .setNegativeButton(negativeText, negativeListener);
        // TextUtils.isEmpty treats null as empty too, so a null title also shows no title.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        // The dialog is not returned, so callers cannot dismiss it themselves.
        builder.show();
    }
}
