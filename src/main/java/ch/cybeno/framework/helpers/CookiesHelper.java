/*
 * Keeps a name-to-HttpCookie map loaded lazily from JSON in preferences, reads values and builds a
 * Cookie request header from it, and writes it back on demand. Static helpers read the cookies the
 * WebView CookieManager holds for a URL and parse Cookie header text into OkHttp Cookie objects.
 * setCookie changes only the in-memory map, so saveCookies must follow for the change to persist.
 */
package ch.cybeno.framework.helpers;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;

import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class CookiesHelper {

    private static final String TAG = CookiesHelper.class.getSimpleName();

    public static final String COOKIES_MAP = "CookiesMap"; // in Preferences

    public static final String USER_TRACKING_ID = "UserTrackingID";

    public static final String USER_SESSION_ID = "UserSessionID";

    private Map<String, HttpCookie> cookiesMap = null;

    /**
     * Removes every "gid=" occurrence from the value, e.g. "gid=abc" gives "abc"; returns null if
     * no cookie has that name.
     */
    public String getGIDValue(String gid) {
        String cookieValue = getCookieValueByName(gid);
        if (cookieValue != null) {
            cookieValue = cookieValue.replace("gid=", "");
        }
        return cookieValue;
    }

    public String getCookieValueByName(String name) {
        HttpCookie result = getCookiesMap().get(name);
        if (result == null) {
            return null;
        }
        return result.getValue();
    }

    /**
     * Loaded once per instance; later preference writes by other instances are not seen.
     */
    private Map<String, HttpCookie> getCookiesMap() {
        if (cookiesMap == null) {
            String cookieMapJson = PreferencesHelper.getInstance().getString(COOKIES_MAP);
            cookiesMap = JsonHelper.getInstance().jsonToCookieHashMap(cookieMapJson);
        }
        return cookiesMap;
    }

    /**
     * Joins unexpired cookies as name=value with "; ", e.g. "a=1; b=2", in the map's iteration
     * order; no cookies gives an empty string.
     */
    public String getRequestCookies() {
        Map<String, HttpCookie> map = getCookiesMap();
        List<String> cookies = new ArrayList<>();
        for (HttpCookie cookie : map.values()) {
            if (!cookie.hasExpired()) {
                cookies.add(String.format("%s=%s", cookie.getName(), cookie.getValue()));
            }
        }
        return TextUtils.join("; ", cookies);
    }

    public void setCookie(String name, HttpCookie value) {
        Map<String, HttpCookie> map = getCookiesMap();
        map.put(name, value);
        cookiesMap = map;
    }

    public void saveCookies() {
        PreferencesHelper.getInstance().setString(COOKIES_MAP, JsonHelper.getInstance().getGson().toJson(cookiesMap));
    }

    /**
     * True whenever any JSON is stored, even an empty map.
     */
    public static boolean cookiesExist() {
        String cookieMapJson = PreferencesHelper.getInstance().getString(COOKIES_MAP);
        return !cookieMapJson.equals("");
    }

    public static String getCookieStringFromUrl(String url) {
        return CookieManager.getInstance().getCookie(url);
    }

    public static List<Cookie> getCookiesFromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return new ArrayList<>();
        }
        List<Cookie> cookieList = new ArrayList<>();
        String cookieString = getCookieStringFromUrl(url);
        // CookieManager returns null when no cookies are stored for the url
        if (cookieString == null) {
            return cookieList;
        }
        // Each piece is parsed against the URL, and pieces that Cookie.parse rejects are dropped.
        String[] cookieStrings = cookieString.split(";");

        for (String cookieElem : cookieStrings) {
            Cookie cookie = Cookie.parse(HttpUrl.parse(url), cookieElem);
            if (cookie != null) {
                cookieList.add(cookie);
            }
        }
        return cookieList;
    }

    /**
     * To parse cookie String ('Cookie') header.
     */
    public static List<Cookie> parseCookieString(String cookieLines) {
        List<Cookie> cookies = new ArrayList<>();
        // regex to tokenize String into 'pairs'
        // ([^=]+)=([^\;]*);\s
        // | \1       |  \2  |
        Pattern pattern = Pattern.compile("([^=]+)=([^\\;]*);?\\s?");
        Matcher m = pattern.matcher(cookieLines);
        while (m.find()) {
            String key = m.group(1);
            String val = m.group(2);
            Log.d(TAG, "matched: " + key);
            try {
                Cookie.Builder builder = new Cookie.Builder();
                builder.name(key);
                builder.value(val);
                builder.hostOnlyDomain(EnvironmentHelper.getWebserviceOrigin().toString());
                cookies.add(builder.build());
            } catch (Exception e) {
                // handle invalid formatted cookie.
                e.printStackTrace();
            }
        }
        return cookies;
    }
}
