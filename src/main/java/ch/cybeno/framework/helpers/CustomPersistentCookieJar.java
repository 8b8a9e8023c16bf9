/*
 * OkHttp cookie jar that keeps cookies in an in-memory SetCookieCache backed by SharedPreferences
 * through SharedPrefsCookiePersistor, and copies each received cookie into the WebView
 * CookieManager so web content sends the same cookies. A lazily created singleton wires the two
 * together, loading stored cookies into the cache on construction. Responses add to both cache and
 * store, while requests read only the cache, filtered by expiry and URL. The tracking cookie's
 * value, minus its first four characters, is also written to preferences for getUserTrackingID.
 */
package ch.cybeno.framework.helpers;

import android.util.Log;
import android.webkit.CookieManager;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * We are customizing default PersistentCookieJar:
 * - I'd like to intercept SetCookie events, and share Cookies with WebView.
 * - I need access to 'UserTrackingID' cookie inside Preferences Settings as well.
 */

public class CustomPersistentCookieJar  implements ClearableCookieJar {

    private static final String TAG = CustomPersistentCookieJar.class.getSimpleName();

    private SetCookieCache cache;
    private SharedPrefsCookiePersistor persistor;

    public static final String USER_TRACKING_ID = "UserTrackingID";

    private static CustomPersistentCookieJar sInstance;


    public static CustomPersistentCookieJar getInstance() {
        if (sInstance == null) {
            sInstance =  new CustomPersistentCookieJar(new SetCookieCache(),
                    new SharedPrefsCookiePersistor(ContextHelper.getAppContext()));

        }
        return sInstance;
    }

    public CustomPersistentCookieJar(SetCookieCache cache, SharedPrefsCookiePersistor persistor) {
        this.cache = cache;
        this.persistor = persistor;

        // Preloads stored cookies so requests made right after startup still carry them.
        this.cache.addAll(persistor.loadAll());
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        cache.addAll(cookies);
        persistor.saveAll(cookies);

        if (cookies != null) {
            new CookiesHelper();
            CookieManager manager = CookieManager.getInstance();
            manager.setAcceptCookie(true);
            for (Cookie cookie : cookies) {
                // The WebView copy carries only name, value and Domain, so path, expiry and secure
                // flags are not passed on.
                String cookieString = cookie.name() + "=" + cookie.value() + "; Domain=" + cookie.domain();
                manager.setCookie(cookie.domain(), cookieString);
                Log.d(TAG, "Added cookie: " + cookie.name());

                if (USER_TRACKING_ID.equals(cookie.name())) {
                    // Drops the first four characters, e.g. "abcd1234" stores "1234".
                    String userTrackingId = cookie.value().substring(4);
                    PreferencesHelper.getInstance().setString(USER_TRACKING_ID, userTrackingId);
                }
            }
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {

        List<Cookie> cookies = new ArrayList<>();
        Iterator<Cookie> iterator = cache.iterator();
        long now = System.currentTimeMillis();
        while (iterator.hasNext()) {
            Cookie cookie = iterator.next();
            // A cookie expiring exactly now still counts; expired cookies are skipped but remain
            // in the cache.
            if (cookie.expiresAt() >= now && cookie.matches(url)) {
                cookies.add(cookie);
            }
        }
        Log.d("SentCookies", cookies.size() + " cookies");
        return cookies;
    }

    @Override
    public synchronized void clearSession() {
        // Discards cookies held only in memory, then reloads what was stored.
        cache.clear();
        cache.addAll(persistor.loadAll());
    }

    @Override
    public synchronized void clear() {
        // Empties both memory and storage; cookies already copied to the WebView stay there.
        cache.clear();
        persistor.clear();
    }

    public String getUserTrackingID() {
        return PreferencesHelper.getInstance().getString(USER_TRACKING_ID);
    }
}
