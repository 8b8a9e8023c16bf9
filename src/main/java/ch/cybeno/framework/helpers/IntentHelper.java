/*
 * Starts other apps through intents: a browser, an email chooser, a share chooser, a map app and
 * the dialer. sendReport and openFeedBack fill in defaults and then call sendEmail, which shows a
 * toast when no app can send mail. openFeedBack also appends app and device details to the body.
 */
package ch.cybeno.framework.helpers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import ch.cybeno.framework.R;
import ch.cybeno.framework.webservices.models.LatLongCoordinate;

import java.util.Locale;

/**
 * Helper class to change Activity using Intents, e.g. sending an email or making a phone call.
 */

public class IntentHelper {

    /**
     * openFeedBack always sends to feedbackEmail; reportEmail is sendReport's default when to is
     * null.
     */
    final static String[] feedbackEmail = new String[]{"feedback@mail.example"};
    final static String[] reportEmail = new String[]{"reports@mail.example"};

    public static void openBrowser(Context context, String url) {
        if (context == null) {
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            String newUrl = "";
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                newUrl = "http://" + url;
            }else{
                newUrl = url;
            }

            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(newUrl));
            context.startActivity(browserIntent);
        }
    }

    public static void sendEmail(Context context, String[] to, String subject, String title, String body){
        // The ACTION_SEND intent carries the recipients, subject and body. Its mailto: SENDTO
        // selector limits the handling apps to email clients, and the chooser shows title.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:"));

        Intent meIntent = new Intent(Intent.ACTION_SEND);
        meIntent.putExtra(Intent.EXTRA_EMAIL, to);
        meIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        meIntent.putExtra(Intent.EXTRA_TEXT, body);
        meIntent.setSelector(emailIntent);

        try {
            context.startActivity(Intent.createChooser(meIntent, title));
        } catch (ActivityNotFoundException e) {
            // With no email app installed, a toast replaces the chooser.
            Toast.makeText(context, R.string.error_send_email, Toast.LENGTH_LONG).show();
        }
    }

    public static void sendReport(Context context, String[] to, String subject, String title, String body) {
        // Null recipients fall back to reportEmail, and a null subject, title or body becomes ""
        // before sendEmail.
        if(to == null) {
            to = IntentHelper.reportEmail;
        }
        if(TextUtils.isEmpty(subject)) {
            subject = "";
        }
        if(TextUtils.isEmpty(title)) {
            title = "";
        }
        if(TextUtils.isEmpty(body)) {
            body = "";
        }
        IntentHelper.sendEmail(context, to, subject, title, body);
    }

    public static void shareLink(Context context, String msg, String title) {
        Intent makeIntent = new Intent(android.content.Intent.ACTION_SEND);
        makeIntent.setType("text/plain");

        Intent shareIntent = Intent.createChooser(makeIntent, title);
        makeIntent.putExtra(Intent.EXTRA_TEXT, msg);
        Bundle facebookBundle = new Bundle();
        facebookBundle.putString(Intent.EXTRA_TEXT, msg);
        Bundle extras = new Bundle();
        // The replacement extras are keyed by one app's package name, so that app gets its own
        // EXTRA_TEXT bundle in place of the chooser's extras.
        extras.putBundle("com.facebook.katana", facebookBundle);
        shareIntent.putExtra(Intent.EXTRA_REPLACEMENT_EXTRAS, extras);

        // NEW_TASK lets this start from a context that is not an Activity.
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(shareIntent);
    }

    public static void openGoogleMap(Context context, LatLongCoordinate location, String labelName, Integer zoomLevel) {
        if(location == null) {
            return;
        }

        if(zoomLevel == null) {
            zoomLevel =  19;
        }

        if(labelName == null) {
            labelName = "";
        }
        // Formatted in Locale.US, so the coordinates always have a dot as decimal mark. The label
        // is inserted without URL encoding.
        Uri gmmIntentUri = Uri.parse(String.format(Locale.US, "geo:%f,%f?q=%s&z=%d", location.getLatitude(), location.getLongitude(), labelName, zoomLevel));
        // %f writes six decimals. Latitude 1.5, longitude 2.25 and label "A" give
        // geo:1.500000,2.250000?q=A&z=19 at the default zoom.
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        // setPackage limits the intent to one map app. When that app is missing, resolveActivity
        // returns null and nothing happens, with no toast.
        mapIntent.setPackage("com.google.android.apps.maps");
        if (mapIntent.resolveActivity(context.getPackageManager()) != null) {
            try {
                context.startActivity(mapIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, R.string.error_install_map, Toast.LENGTH_LONG).show();
            }
        }
    }

    public static void openFeedBack(Context context, String userEmail, String subject, String title) {
        // Four empty lines come before the divider, so the user writes above the block of lines
        // filled from string resources and AppConfigurationHelper.
        String body = "\n\n\n\n----------\n" +
                ResourceUtil.getString(R.string.feedback_FeedbackMessage) + "\n" +
                AppConfigurationHelper.getInstance().getBundleName() + "\n" +
                String.format(ResourceUtil.getString(R.string.feedback_os), AppConfigurationHelper.getInstance().getPlatformVersion()) + "\n" +
                String.format(ResourceUtil.getString(R.string.feedback_Version), AppConfigurationHelper.getInstance().getBundleVersion()) + "\n" +
                String.format(ResourceUtil.getString(R.string.feedback_DeviceType), AppConfigurationHelper.getInstance().getPlatform()) + "\n" +
                String.format(ResourceUtil.getString(R.string.feedback_ApplicationDeviceGuid), AppConfigurationHelper.getInstance().getDeviceApplicationGUID()) + "\n";

        if(!TextUtils.isEmpty(userEmail)) {
            body += String.format(ResourceUtil.getString(R.string.feedback_UserEmail), userEmail);
        }

        if(TextUtils.isEmpty(title)) {
            title = ResourceUtil.getString(R.string.feedback_title);
        }

        if(TextUtils.isEmpty(subject)) {
            subject = ResourceUtil.getString(R.string.feedback_sub);
        }
        // Subject and title fall back to the feedback string resources, and the recipient is
        // always feedbackEmail.
        IntentHelper.sendEmail(context, feedbackEmail, TextUtils.isEmpty(subject) ? "" : subject,
                TextUtils.isEmpty(title) ? "" : title, TextUtils.isEmpty(body) ? "" : body);
    }

    public static void openTel(Context context, String tel) {
        if (TextUtils.isEmpty(tel)) {
            return;
        }
        // tel is parsed as the whole URI, with nothing added. ACTION_DIAL only opens the dialer
        // and never places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(tel));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no dialer on this device: the link does nothing
        }
    }
}
