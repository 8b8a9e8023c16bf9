// Stand-in for the PersistentCookieJar library (com.franmontiel:PersistentCookieJar), which Maven
// Central does not serve; written from the app's calls.
package com.franmontiel.persistentcookiejar;

import okhttp3.CookieJar;

/**
 * A cookie jar that can drop its session cookies or all of its cookies.
 */
public interface ClearableCookieJar extends CookieJar {

    /**
     * Drops the cookies that were not persisted, keeping the persisted ones.
     */
    void clearSession();

    /**
     * Drops every cookie, in memory and persisted.
     */
    void clear();
}
