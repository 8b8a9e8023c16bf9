// Stand-in for the PersistentCookieJar library (com.franmontiel:PersistentCookieJar), which Maven
// Central does not serve; written from the app's calls.
package com.franmontiel.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Keeps persistent cookies in SharedPreferences, one entry per name, domain and path. Each value is
 * the url the cookie belongs to and the cookie's Set-Cookie form, split by a newline, so it can be
 * parsed back with Cookie.parse. Session cookies are never stored.
 */
public class SharedPrefsCookiePersistor {

    private static final String PREFERENCES_NAME = "persistent_cookie_jar";

    private final SharedPreferences preferences;

    public SharedPrefsCookiePersistor(Context context) {
        this.preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns the stored cookies that have not expired; expired or unreadable entries are removed.
     */
    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        SharedPreferences.Editor editor = preferences.edit();
        long now = System.currentTimeMillis();

        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            Cookie cookie = decode(entry.getValue());
            // Unlike the library, which keeps expired entries here, expired and unreadable ones
            // are deleted.
            if (cookie != null && cookie.expiresAt() >= now) {
                cookies.add(cookie);
            } else {
                editor.remove(entry.getKey());
            }
        }

        editor.apply();
        return cookies;
    }

    /**
     * Stores the persistent cookies; an already expired cookie removes the stored one it matches.
     */
    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = preferences.edit();
        long now = System.currentTimeMillis();

        for (Cookie cookie : cookies) {
            String key = cookie.domain() + cookie.path() + "|" + cookie.name();
            // The library stores every cookie it is given; here expired ones delete and session
            // ones are skipped.
            if (cookie.expiresAt() < now) {
                editor.remove(key);
            } else if (cookie.persistent()) {
                String url = (cookie.secure() ? "https://" : "http://") + cookie.domain() + cookie.path();
                editor.putString(key, url + "\n" + cookie);
            }
        }

        editor.apply();
    }

    public void clear() {
        preferences.edit().clear().apply();
    }

    private static Cookie decode(Object value) {
        if (!(value instanceof String)) {
            return null;
        }

        String stored = (String) value;
        int separator = stored.indexOf('\n');
        if (separator < 0) {
            return null;
        }

        HttpUrl url = HttpUrl.parse(stored.substring(0, separator));
        if (url == null) {
            return null;
        }

        return Cookie.parse(url, stored.substring(separator + 1));
    }
}
