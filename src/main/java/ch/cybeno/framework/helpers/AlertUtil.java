/*
 * Builds and shows AndroidX alert dialogs for confirmations, errors, permission hints,
 * connectivity failures, login requests and certificate-error consent. Most methods turn resource
 * ids into text through ResourceUtil, chain an AlertDialog.Builder and call show at once.
 * dialogSingleButton, dialogError and showRequest instead return the built dialog unshown, so
 * callers decide when to show it. showSingleButton, showError and showAccessNotGranted all end in
 * dialogSingleButton, whose button runs the caller's listener before dismissing. Every dialog
 * except the location-settings and certificate dialogs is non-cancelable, so it closes only
 * through a button.
 */
package ch.cybeno.framework.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.provider.Settings;
import android.webkit.SslErrorHandler;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import ch.cybeno.framework.R;

public class AlertUtil{

    /**
     * Yes/no confirmation from string resource ids: the yes button runs the caller's listener,
     * while no only dismisses the dialog.
     */
    public static void showConfirm(Activity activity, int title, int message, DialogInterface.OnClickListener click) {
       new AlertDialog.Builder(activity)
                .setTitle(ResourceUtil.getString(title))
                .setMessage(ResourceUtil.getString(message))
                .setCancelable(false)
                .setPositiveButton(R.string.alert_yes, click)
                .setNegativeButton(R.string.alert_no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                         dialog.dismiss();
                    }
                })
                .create().show();
    }

    public static void showConfirm(Activity activity, String title, String message, DialogInterface.OnClickListener click) {
        // Null no and dismiss listeners leave the no button without an action; AlertDialog still
        // closes the dialog on any button click.
        showConfirm(activity, title, message, null, click, null);
    }
    /**
     * The dismiss listener fires however the dialog closes, so it runs after either button's
     * listener.
     */
    public static void showConfirm(Activity activity, String title, String message, DialogInterface.OnClickListener no,
                                   DialogInterface.OnClickListener yes, DialogInterface.OnDismissListener dismiss) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.alert_yes, yes)
                .setNegativeButton(R.string.alert_no, no)
                .setOnDismissListener(dismiss)
                .create().show();
    }


    /**
     * Labels come in the order yes, neutral, no, but listeners in the order yesClick, noClick,
     * neutralClick, so the two lists must be matched by name, not position.
     */
    public static void showConfirm(Activity activity, int title, int message, int yes, int neutral, int no, DialogInterface.OnClickListener yesClick,
                                   DialogInterface.OnClickListener noClick, DialogInterface.OnClickListener neutralClick) {
        new AlertDialog.Builder(activity)
                .setTitle(ResourceUtil.getString(title))
                .setMessage(ResourceUtil.getString(message))
                .setCancelable(false)
                .setPositiveButton(ResourceUtil.getString(yes), yesClick)
                .setNegativeButton(ResourceUtil.getString(no), noClick)
                .setNeutralButton(ResourceUtil.getString(neutral), neutralClick)
                .create().show();
    }

    public static void showMyCybenoPopupDialog(Activity activity, DialogInterface.OnClickListener noAlertLogin, DialogInterface.OnClickListener yesLogin, DialogInterface.OnClickListener noNowLogin) {
        // Traced through the overload: the positive button shows Alert_Sync_No and runs
        // noAlertLogin, the negative shows Alert_Sync_Login and runs yesLogin, and the neutral
        // shows Alert_Sync_Not_Now and runs noNowLogin.
        showConfirm(activity, R.string.Alert_Sync_Title, R.string.Alert_Sync_Message, R.string.Alert_Sync_No, R.string.Alert_Sync_Not_Now, R.string.Alert_Sync_Login, noAlertLogin, yesLogin, noNowLogin);
    }

    public static void showSingleButton(Activity activity, String title, String message, String buttonText, DialogInterface.OnClickListener click) {
        dialogSingleButton(activity, title, message, buttonText, click).show();
    }

    /**
     * The wrapper lets dismiss be null and still closes the dialog after calling it.
     */
    public static AlertDialog dialogSingleButton(Activity activity, String title, String message, String buttonText, final DialogInterface.OnClickListener dismiss) {
       return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        if (dismiss != null) {
                            dismiss.onClick(dialog, whichButton);
                        }
                        dialog.dismiss();
                    }
                }).create();
    }

    public static void showAccessNotGranted(Activity activity, int markersNumber, DialogInterface.OnClickListener dismiss) {
        // The count is passed twice so the format string can use it in two places; String.format
        // ignores unused extra arguments.
        AlertUtil.showSingleButton(activity, ResourceUtil.getString(R.string.error_access_not_granted_favorites_title),
                String.format(ResourceUtil.getString(R.string.error_access_not_granted_favorites_mess), markersNumber, markersNumber),
                ResourceUtil.getString(R.string.Dismiss), dismiss);
    }

    public static void showLocationSettings(Activity activity, DialogInterface.OnClickListener dismiss) {
        new AlertDialog.Builder(activity)
                .setTitle(ResourceUtil.getString(R.string.error_access_not_granted_favorites_title))
                .setMessage(ResourceUtil.getString(R.string.permisson_Location))
                .setCancelable(true)
                .setPositiveButton(ResourceUtil.getString(R.string.settings), (dialog, whichButton) ->{
                    // Opens this app's own page in system settings, where the user can change its
                    // permissions by hand.
                    Intent i = new Intent();
                    i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // A package-scheme URI with the app's package name selects that app's details
                    // page.
                    i.setData(Uri.fromParts("package",activity.getPackageName(), null));
                    /* start into the settings menu of the app */
                    ActivityCompat.startActivityForResult(activity, i, 0, null);
                    dialog.dismiss();
                })
                .setNeutralButton(ResourceUtil.getString(R.string.Dismiss), dismiss)
                .create().show();
    }

    public static void showError(Activity activity, String errorMessage, DialogInterface.OnClickListener dismiss) {
        AlertUtil.showSingleButton(activity, ResourceUtil.getString(R.string.error), errorMessage, ResourceUtil.getString(R.string.Dismiss), dismiss);
    }

    /**
     * Reads strings through the passed Context instead of ResourceUtil, so it also works with a
     * non-Activity context; the only button is the negative one labelled ok.
     */
    public static void showInternetConnectionError(Context context,  DialogInterface.OnClickListener dismiss){
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.error_internet_title))
                .setMessage(context.getString(R.string.error_internet_body))
                .setCancelable(false)
                .setNegativeButton(context.getString(R.string.ok), dismiss)
                .create().show();
    }

    public static void showInternetConnectionError(Context context){
        // Default listener that just closes the dialog.
        showInternetConnectionError(context, (dialog, arg1) -> {
            dialog.dismiss();
        });
    }

    public static void showGeneralError(Context context) {
        // Reuses the internet error title with the general error message.
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.error_internet_title))
                .setMessage(context.getString(R.string.error_general))
                .setCancelable(false)
                .setNegativeButton(context.getString(R.string.ok), (dialog, arg1) -> {
                    dialog.dismiss();
                })
                .create().show();
    }

    public static AlertDialog dialogError(Activity activity, String errorMessage, DialogInterface.OnClickListener dismiss) {
        return dialogSingleButton(activity, ResourceUtil.getString(R.string.error), errorMessage, ResourceUtil.getString(R.string.Dismiss), dismiss);
    }

    public static void showRequestLogin(Activity activity, int title, int message, int neutral, DialogInterface.OnClickListener login, DialogInterface.OnClickListener dismiss) {
        showRequest(activity, title, message, neutral, login, dismiss).show();
    }

    /**
     * Only builds the dialog; the login action sits on the negative button labelled by the neutral
     * resource id, and Dismiss is the positive button. Title and message ids go straight to the
     * builder rather than through ResourceUtil.
     */
    public static AlertDialog showRequest(Activity activity, int title, int message, int neutral, final DialogInterface.OnClickListener login, final DialogInterface.OnClickListener dismiss) {
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(neutral, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        if (login != null) {
                            login.onClick(dialog, whichButton);
                        }
                        dialog.dismiss();
                    }
                }).setPositiveButton(R.string.Dismiss, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        if (dismiss != null) {
                            dismiss.onClick(dialog, whichButton);
                        }
                        dialog.dismiss();
                    }
                }).create();
    }

    /**
     * Turns the primary SslError code into a description, appends a question and hands the choice
     * to the WebView: Continue calls handler.proceed, Cancel calls handler.cancel.
     */
    public static void showSSLConsentDialog(Context context, SslErrorHandler handler, SslError error) {

        String message = "SSL Certificate error.";
        // Any code not listed keeps the generic default text.
        switch (error.getPrimaryError()) {
            case SslError.SSL_UNTRUSTED:
                message = "The certificate authority is not trusted.";
                break;
            case SslError.SSL_EXPIRED:
                message = "The certificate has expired.";
                break;
            case SslError.SSL_IDMISMATCH:
                message = "The certificate Hostname mismatch.";
                break;
            case SslError.SSL_NOTYETVALID:
                message = "The certificate is not yet valid.";
                break;
        }
        message += " Do you want to continue anyway?";

        new AlertDialog.Builder(context)
                .setTitle("SSL Certificate Error")
                .setMessage(message)
                .setPositiveButton("Continue", (dialog, which) -> {
                    handler.proceed();
                })
                .setNegativeButton("Cancel", (dialog, which) -> {
                    handler.cancel();
                })
                .create()
                .show();

    }
}
