// Stand-in for the PersistentCookieJar library (com.franmontiel:PersistentCookieJar), which Maven
// Central does not serve; written from the app's calls.
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Cookie;

/**
 * In-memory cookie store holding one cookie per name, domain and path; a newer cookie replaces the
 * one it matches, and an already expired one only removes it.
 */
public class SetCookieCache implements Iterable<Cookie> {

    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    public void addAll(Collection<Cookie> newCookies) {
        long now = System.currentTimeMillis();
        for (Cookie cookie : newCookies) {
            String key = cookie.domain() + cookie.path() + "|" + cookie.name();
            cookies.remove(key);
            // Unlike the library's cache, an expired cookie is not stored.
            if (cookie.expiresAt() >= now) {
                cookies.put(key, cookie);
            }
        }
    }

    public void clear() {
        cookies.clear();
    }

    /**
     * Iterates in insertion order; remove() is supported.
     */
    @Override
    public Iterator<Cookie> iterator() {
        return cookies.values().iterator();
    }
}
