/*
 * Keeps one user's login flag, email and account id in memory and mirrors them to a private
 * SharedPreferences file. The single instance loads the stored values when it is first created.
 * successfulLogin and successfulLogout change all three fields, write them back, and then call
 * every registered listener with the new login flag. The public email and account id setters
 * change only memory; those values reach storage on the next save, which happens only during login
 * or logout.
 */
package ch.cybeno.framework.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import ch.cybeno.framework.helpers.ContextHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CybenoUserManager {
    /**
     * Callback used to inform the class observer that the login state has changed
     */
    public interface CybenoUserManagerStateChangeListener {
        /**
         * Callback is called if login state changes
         * @param isLoggedIn true if user is logged in, otherwise false
         */
        void userLoginStateDidChange(boolean isLoggedIn);
    }

    /**
     * Name of the preferences file, also used as the prefix of every key stored in it.
     */
    private static final String PREFERENCES_USER_DATA = "ch.cybeno.framework.userdata";

    private static final String PREF_IS_USER_LOGGED_IN = PREFERENCES_USER_DATA + ".is.user.logged.in";
    private boolean mIsUserLoggedIn = false;

    private static final String USER_EMAIL = PREFERENCES_USER_DATA + ".logged.in.email";
    private String mUserEmail;

    private static final String USER_ACCOUNT_GID = PREFERENCES_USER_DATA + ".logged.in.accountgid";
    private String mUserAccountGid;

    private List<CybenoUserManagerStateChangeListener> mListeners;

    /**
     * Created on the first getInstance call, whose constructor reads preferences, so ContextHelper
     * must already return the application context at that point.
     */
    private static CybenoUserManager sInstance;

    public static CybenoUserManager getInstance() {
        if (sInstance == null) {
            sInstance = new CybenoUserManager();
        }
        return sInstance;
    }

    private CybenoUserManager() {
        load();
        mListeners = new ArrayList<>();
    }

    private void load() {
        SharedPreferences prefs =
                ContextHelper.getAppContext().getSharedPreferences(PREFERENCES_USER_DATA, Context.MODE_PRIVATE);
        // Missing keys give false and null, so a fresh install reads as logged out with no email
        // or account id.
        mIsUserLoggedIn = prefs.getBoolean(PREF_IS_USER_LOGGED_IN, false);
        mUserEmail = prefs.getString(USER_EMAIL, null);
        mUserAccountGid = prefs.getString(USER_ACCOUNT_GID, null);
    }

    private void save() {
        try {
            SharedPreferences prefs =
                    ContextHelper.getAppContext().getSharedPreferences(PREFERENCES_USER_DATA, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();

            editor.putString(USER_ACCOUNT_GID, mUserAccountGid);
            editor.putString(USER_EMAIL, mUserEmail);
            editor.putBoolean(PREF_IS_USER_LOGGED_IN, mIsUserLoggedIn);

            // commit writes to disk before returning; any exception is printed and swallowed, and
            // the in-memory values stay as they were set.
            editor.commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void setIsUserLoggedIn(boolean isUserLoggedIn) {
        mIsUserLoggedIn = isUserLoggedIn;
    }

    public boolean isUserLoggedIn() {
        return mIsUserLoggedIn;
    }

    public void setUserEmail(String email) {
        mUserEmail = email;
    }

    public String getUserEmail() {
        return mUserEmail;
    }

    public void setUserAccountGid(final String accountGid) {
        mUserAccountGid = accountGid;
    }

    public String getUserAccountGid() {
        return mUserAccountGid;
    }

    public String getUserNameFromEmail() {
        if (getUserEmail() == null) {
            return null;
        }
        final int index = getUserEmail().indexOf('@');
        if (index != -1) {
            return getUserEmail().substring(0, index);
        }
        return getUserEmail();
    }

    /**
     * A null or empty email makes the call do nothing: no field changes, no save, no notification.
     * accountGid may be null. Fields are set before save and save runs before notify, so listeners
     * already see the new values through the getters.
     */
    public void successfulLogin(final String email, final String accountGid) {
        if (!TextUtils.isEmpty(email)) {
            this.setUserAccountGid(accountGid);
            this.setUserEmail(email);
            this.setIsUserLoggedIn(true);
            this.save();
            this.notifyListenersOnUserLoginStateDidChange();
        }
    }

    /**
     * Expects a JSON object with a required "email" string and an optional "accountGID";
     * {"email":"name@host"} logs in with a null account id. Malformed JSON or a missing email is
     * caught and printed, and nothing changes.
     */
    public void successfulLogin(final String jsonTokens) {
        try {
            final JSONObject jsonObject = new JSONObject(jsonTokens);
            final String email = jsonObject.getString("email");
            final String accountGid = jsonObject.has("accountGID") ? jsonObject.getString("accountGID") : null;
            this.successfulLogin(email, accountGid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears everything, saves and notifies even if no user was logged in.
     */
    public void successfulLogout() {
        this.setUserAccountGid(null);
        this.setUserEmail(null);
        this.setIsUserLoggedIn(false);
        this.save();
        this.notifyListenersOnUserLoginStateDidChange();
    }

    /**
     * Method to register changes of the user states
     * @param listener implementation of the interface CybenoUserManagerStateChangeListener
     */
    public void addCybenoUserManagerStateChangeListener(final CybenoUserManagerStateChangeListener listener) {
        mListeners.add(listener);
    }

    /**
     * Method to remove an observer of the user states
     * @param listener implementation of the interface CybenoUserManagerStateChangeListener
     */
    public void removeCybenoUserManagerStateChangeListener(final CybenoUserManagerStateChangeListener listener) {
        mListeners.remove(listener);
    }

    private void notifyListenersOnUserLoginStateDidChange() {
        // Loops over a copy so a listener may add or remove listeners from inside its callback
        // without breaking the iteration.
        List<CybenoUserManagerStateChangeListener> listenersCopy = new ArrayList<>(mListeners);
        for (CybenoUserManagerStateChangeListener listener : listenersCopy) {
            listener.userLoginStateDidChange(isUserLoggedIn());
        }
    }
}
