/*
 * Shows the favorites list page in an embedded web view and reloads it when the user's login state
 * changes. newInstance passes INITIAL_URL to the base fragment as its arguments. onCreateView
 * registers a login listener with the CybenoUserManager singleton, and onDestroyView removes it,
 * so the listener exists only while the view exists. On login with old favorites still present,
 * the reload waits until those favorites have been pushed to the server; otherwise it reloads at
 * once.
 */
package ch.cybeno.carfinder.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ch.cybeno.common.cf.managers.FavoritesManager;
import ch.cybeno.common.cf.tracker.CFGATracker;
import ch.cybeno.framework.fragments.CybenoWebView2Fragment;
import ch.cybeno.framework.helpers.UrlHelper;
import ch.cybeno.framework.managers.CybenoUserManager;

public class FavoritesWebView2Fragment extends CybenoWebView2Fragment {

    /**
     * Built once when the class is initialized, so the language and tracking parameters in effect
     * then are reused by every instance and every reload.
     */
    private static String INITIAL_URL = CFGATracker.addEmbeddedViewUrlParameters(UrlHelper.getHostURLWithCurrentLanguage("/carfinder/result/favoritelist?embedded=true"));
    
    public static FavoritesWebView2Fragment newInstance() {
        FavoritesWebView2Fragment fragment = new FavoritesWebView2Fragment();
        Bundle args = FavoritesWebView2Fragment.getArgsBundle(INITIAL_URL);
        fragment.setArguments(args);
        return fragment;
    }

    // Registered with the user manager while this fragment has its view.
    private CybenoUserManager.CybenoUserManagerStateChangeListener mUserStateChangeListener;

    /**
     * A new login listener is registered on every view creation and removed in onDestroyView.
     */
    @Override public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // A fresh anonymous listener replaces the field each time the view is created, and it
        // captures this fragment so it can call loadUrl.
        mUserStateChangeListener = new CybenoUserManager.CybenoUserManagerStateChangeListener() {
            @Override
            public void userLoginStateDidChange(final boolean isLoggedIn) {
                // Only a login with legacy favorites takes the push path; a logout, or a login
                // with nothing to migrate, reloads immediately.
                if (isLoggedIn && FavoritesManager.getInstance().oldFavoritesAvailable()) {
                    // The change listener is installed before the push starts, so a
                    // favoritesChanged callback from the push is not missed; the reload then shows
                    // the merged list.
                    FavoritesManager.getInstance().setFavoritesManagerChangeListener(new FavoritesManager.FavoritesManagerChangeListener() {
                        @Override
                        public void favoritesChanged() {
                            FavoritesWebView2Fragment.this.loadUrl(INITIAL_URL);
                        }
                    });
                    FavoritesManager.getInstance().pushOldFavoritesToServer();
                } else {
                    FavoritesWebView2Fragment.this.loadUrl(INITIAL_URL);
                }
            }
        };
        // Registration must be paired with the removal in onDestroyView, or the manager would keep
        // calling into a fragment whose view is gone.
        CybenoUserManager.getInstance().addCybenoUserManagerStateChangeListener(mUserStateChangeListener);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override public void onDestroyView() {
        // Removed before super.onDestroyView so no login change can trigger loadUrl while the web
        // view is being torn down.
        CybenoUserManager.getInstance().removeCybenoUserManagerStateChangeListener(mUserStateChangeListener);
        super.onDestroyView();
    }
}
