/*
 * Static helpers that send screen views and click events to an analytics Tracker, with a shared
 * set of custom dimensions. setTracker has to run before trackView, trackEvent or getClienId,
 * because each of them reads sTracker. Every hit gets a fresh map built in three steps: the fixed
 * dimensions 1 to 5, then the tracking and session cookie values at 11 and 12, then the caller's
 * entries, which win on equal keys. The same client id, plus the app name and version, is also
 * appended to embedded view URLs.
 */
package ch.cybeno.common.cf.tracker;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import ch.cybeno.framework.helpers.AppConfigurationHelper;
import ch.cybeno.framework.helpers.ContextHelper;
import ch.cybeno.framework.helpers.CookiesHelper;
import ch.cybeno.framework.helpers.EnvironmentHelper;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.Map;

public class CFGATracker {
    protected static Tracker sTracker;
    /**
     * Filled when the class loads: dimensions 1 and 2 are constants, and 3 to 5 all hold the
     * configured device type.
     */
    protected final static Map<Integer, String> sDimensions;
    static {
        String deviceType = AppConfigurationHelper.getInstance().getDeviceType();
        sDimensions = new HashMap<>();
        sDimensions.put( 1, "native" );
        sDimensions.put( 2, "android" );
        sDimensions.put( 3, deviceType );
        sDimensions.put( 4, deviceType );
        sDimensions.put( 5, deviceType );
    }
    public static String getApplicationName() {
        Context context = ContextHelper.getAppContext();
        final int stringId = context.getApplicationInfo().labelRes;
        // labelRes is 0 when the label is not a string resource, and "unknown" is returned in that
        // case.
        return stringId == 0 ? "unknown" : context.getString(stringId);
    }

    public static String getAppVersionName() {
        Context context = ContextHelper.getAppContext();
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Reached only if the package lookup throws.
        return "unknown";
    }

    public static String addEmbeddedViewUrlParameters(String url) {
        // Picks the separator from the URL. "a?x=1" becomes "a?x=1&screentype=native&…", while "a"
        // becomes "a?screentype=native&…". The values are appended as they are.
        url += url.contains("?") ? "&" : "?";
        url += "screentype=native&" +
                "cid=" + getClienId() + "&" +
                "appname=" + getApplicationName() + "&" +
                "appversion=" + getAppVersionName() + "&" +
                "gapropertyid=" + EnvironmentHelper.getGATrackingID();
        return url;
    }

    /**
     * One-shot flag: the next trackView call clears it and sends nothing; trackEvent ignores it.
     */
    private static boolean skipNextTrackView = false;
    public static void skipNextTrackView() {
        skipNextTrackView = true;
    }
    public static void setTracker( Tracker tracker ) {
        sTracker = tracker;
    }

    public static void trackView( String view ) {
        trackView( view, null );
    }
    public static void trackView( String view, Map<Integer, String> dimensions ) {
        if (skipNextTrackView) {
            skipNextTrackView = false;
            return;
        }
        // The screen name is set on the tracker itself, not on the hit.
        sTracker.setScreenName(view);
        sTracker.send( getScreenParamsBuilder(dimensions).build() );
    }

    public static void trackEvent ( String view ) {
        trackEvent( view, null );
    }
    public static void trackEvent ( String view, Map<Integer, String> dimensions ) {
        sTracker.send( getEventParamsBuilder(dimensions)
                            .setLabel(view)
                            .build() );
    }

    private static HitBuilders.ScreenViewBuilder getScreenParamsBuilder(Map<Integer, String> dimensions) {
        final HitBuilders.ScreenViewBuilder params = new HitBuilders.ScreenViewBuilder();

        final Map<Integer, String> dims = getAllDimensions(dimensions);

        for (Integer key : dims.keySet()) {
            params.setCustomDimension(key, dims.get(key));
        }

        return params;
    }

    private static HitBuilders.EventBuilder getEventParamsBuilder(Map<Integer, String> dimensions) {
        final HitBuilders.EventBuilder params = new HitBuilders.EventBuilder();

        final Map<Integer, String> dims = getAllDimensions(dimensions);

        for (Integer key : dims.keySet()) {
            params.setCustomDimension(key, dims.get(key));
        }

        // Every event uses the same category and action; only the label, which trackEvent sets,
        // varies.
        params.setCategory("UIEvent");
        params.setAction("Click");

        return params;
    }

    private static Map<Integer, String> getAllDimensions(Map<Integer, String> dimensions) {
        // A copy is taken so that per-hit values never change the shared map.
        final Map<Integer, String> dims = new HashMap<>(sDimensions);
        final CookiesHelper cookies = new CookiesHelper();
        dims.put(11, cookies.getGIDValue("UserTrackingID"));
        dims.put( 12, cookies.getGIDValue("UserSessionID"));

        // Caller values are put last and override the others. For example, passing {3: "x"}
        // replaces the device type in dimension 3 for this hit only.
        if (dimensions != null)
            for (Integer key : dimensions.keySet()) {
                dims.put(key, dimensions.get(key));
            }
        return dims;
    }

    public static String getClienId() {
        // "&cid" is the tracker's client id parameter key.
        return sTracker.get("&cid");
    }

}
