/*
 * Builds the More screen: a version line, a login section whose button and title follow the user
 * manager's login state, a feedback block, and a developer settings entry that shows only when
 * developer options are available. onCreateView wires the views and registers a login-state
 * listener, and onDestroyView removes it, so state changes only repaint views that exist.
 * onAttachFragment configures the child fragments declared in the layout, and the about child's
 * term and privacy links open in the in-app web view. A successful return from developer settings
 * makes the main activity refresh its adapter.
 */
package ch.cybeno.carfinder.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ch.cybeno.carfinder.R;
import ch.cybeno.carfinder.activities.DeveloperSettingsActivity;
import ch.cybeno.carfinder.activities.MainActivity;
import ch.cybeno.common.cf.tracker.CFGATracker;
import ch.cybeno.framework.activities.CybenoWebView2Activity;
import ch.cybeno.framework.fragments.CybenoAboutFragment;
import ch.cybeno.framework.helpers.AppConfigurationHelper;
import ch.cybeno.framework.helpers.EnvironmentHelper;
import ch.cybeno.framework.helpers.IntentHelper;
import ch.cybeno.framework.helpers.ResourceUtil;
import ch.cybeno.framework.helpers.UrlHelper;
import ch.cybeno.framework.managers.CybenoUserManager;

import java.util.Calendar;

/**
 * The fragment showing the more screen.
 */

public class MoreFragment extends Fragment {
    public static MoreFragment newInstance() {
        return new MoreFragment();
    }

    // Left Column
    TextView mMyCybenoTextView;
    Button mMyCybenoButton;
    View mBlockFeedback;

    // Registered with the user manager while this fragment has its view.
    private final CybenoUserManager.CybenoUserManagerStateChangeListener mUserStateChangeListener = state -> updateMyCybenoTexts();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View view = inflater.inflate(R.layout.fragment_more, container, false);

        setHasOptionsMenu(false);

        // Version Info
        ((TextView) view.findViewById(R.id.versionTextView)).setText(getVersionInfoText());

        // MyCybeno Section

        mMyCybenoTextView = (TextView) view.findViewById(R.id.myCybenoTextView);
        // Both views must be found before updateMyCybenoTexts runs at the end of this method, and
        // before any listener callback, because it writes to them.
        mMyCybenoButton = (Button) view.findViewById(R.id.myCybenoButton);

        // login
        mMyCybenoButton.setOnClickListener(v -> {
            // add url parameters for statistics
            // GA embedded view
            final String urlString = UrlHelper.getAuthUrl("CF");
            // Builds the auth URL for the "CF" key, appends the tracker's embedded-view parameters
            // and opens the result in the in-app web view.
            CybenoWebView2Activity.start(getContext(), CFGATracker.addEmbeddedViewUrlParameters(urlString));
        });

        // login state listening
        CybenoUserManager.getInstance().addCybenoUserManagerStateChangeListener(mUserStateChangeListener);

        // Block Feedback
        mBlockFeedback = view.findViewById(R.id.blockLeaveFeedback);

        // click
        mBlockFeedback.setOnClickListener(v -> {
            // A logged-out user passes an empty string rather than null, so the feedback form
            // simply starts without an address.
            String userEmail = CybenoUserManager.getInstance().isUserLoggedIn()
                    ? CybenoUserManager.getInstance().getUserEmail()
                    : "";
            IntentHelper.openFeedBack(getContext(), userEmail, null, null);
        });

        // Developer settings block
        View allApps = view.findViewById(R.id.moreDeveloperSettings);
        // click
        allApps.setOnClickListener(v -> {
            Intent settingsIntent = new Intent(getContext(), DeveloperSettingsActivity.class);
            // This request code must match the check in onActivityResult, or the adapter refresh
            // after the settings screen never happens.
            startActivityForResult(settingsIntent, 1005);
        });

        // Visibility is decided once per view creation, so a change in developer option
        // availability shows only after the view is rebuilt.
        if (EnvironmentHelper.areDeveloperOptionsAvailable()) {
            // only visible when developer options are available
            allApps.setVisibility(View.VISIBLE);
        } else {
            allApps.setVisibility(View.GONE);
        }

        // Sets the texts for the current login state right away instead of waiting for a
        // state-change callback.
        updateMyCybenoTexts();

        return view;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onCreateView, so the manager stops calling
        // updateMyCybenoTexts against views that are being torn down. A later onCreateView
        // registers the listener again.
        CybenoUserManager.getInstance().removeCybenoUserManagerStateChangeListener(mUserStateChangeListener);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        final String screenName = "/more/";
        // Runs on every resume, so coming back to this screen is counted as another view.
        CFGATracker.trackView(screenName);
    }

    //region layout/UI helping

    private String getVersionInfoText() {
        // Fills the version string with the app's bundle version and the current calendar year.
        return getString(R.string.More_VersionInfo, AppConfigurationHelper.getInstance().getBundleVersion(), Calendar.getInstance().get(Calendar.YEAR));
    }

    /**
     * Touches mMyCybenoButton and mMyCybenoTextView, so it may only run while the views from
     * onCreateView are set.
     */
    private void updateMyCybenoTexts() {
        if (CybenoUserManager.getInstance().isUserLoggedIn()) {
            mMyCybenoButton.setText(R.string.More_MyCybeno_Button_LogOut);
            // The logged-in title is parsed as HTML, with the name taken from the user's email
            // inserted into the string resource.
            mMyCybenoTextView.setText(ResourceUtil.fromHtml(ResourceUtil.getString(R.string.More_MyCybeno_Title_LoggedIn, CybenoUserManager.getInstance().getUserNameFromEmail())));
        } else {
            mMyCybenoButton.setText(R.string.More_MyCybeno_Button_LogIn);
            mMyCybenoTextView.setText(R.string.More_MyCybeno_Title_LoggedOut);
        }
    }
    //endregion

    //region Fragment Events
    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);

        // Children are told apart by their layout id. The arguments are set here at attach time,
        // before the child reads them.
        if (childFragment.getId() == R.id.CybenoAppFragment) {
            // Show the homefinder app in the apps list
            final Bundle arguments = new Bundle();
            arguments.putBoolean("EXTRA_SHOW_HOMEFINDER_APP", true);
            childFragment.setArguments(arguments);

        } else if (childFragment.getId() == R.id.CybenoAboutFragment) {
            // Hide the about us section and handle term/privacy clicks
            final CybenoAboutFragment fragment = (CybenoAboutFragment) childFragment;

            final Bundle arguments = new Bundle();
            arguments.putBoolean("EXTRA_HIDE_ABOUT_US_SECTION", true);
            fragment.setArguments(arguments);
            // About clicks are ignored. Term and privacy clicks open their URL only when the
            // payload passes the checks below.
            fragment.setListener(new CybenoAboutFragment.AboutListener() {
                @Override
                public void onClickedAbout(final Object object) {
                }

                @Override
                public void onClickedTerm(final Object object) {
                    // Check for null and type
                    final boolean invalidContent = null == object || !(object instanceof String);
                    // Anything that is not a String, including null, makes the click do nothing.
                    if (!invalidContent) {
                        // Check for valid URL
                        final String termOfUseUrl = (String) object;
                        // An empty string or one that URLUtil rejects is dropped silently, so no
                        // web view opens.
                        final boolean validURL = !TextUtils.isEmpty(termOfUseUrl) && URLUtil.isValidUrl(termOfUseUrl);
                        if (validURL) {
                            // add url parameters for statistics
                            // GA embedded view
                            final String urlString = CFGATracker.addEmbeddedViewUrlParameters(termOfUseUrl);
                            CybenoWebView2Activity.start(getContext(), urlString);
                        }
                    }
                }

                @Override
                public void onClickedPrivacy(final Object object) {
                    // Check for null and type
                    final boolean invalidContent = null == object || !(object instanceof String);
                    if (!invalidContent) {
                        // Check for valid URL
                        final String privacyUrl = (String) object;
                        // Same rule as for the term link: the value must be non-empty and pass
                        // URLUtil before the tracker parameters are appended.
                        final boolean validURL = !TextUtils.isEmpty(privacyUrl) && URLUtil.isValidUrl(privacyUrl);
                        if (validURL) {
                            // add url parameters for statistics
                            // GA embedded view
                            final String urlString = CFGATracker.addEmbeddedViewUrlParameters(privacyUrl);
                            CybenoWebView2Activity.start(getContext(), urlString);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are handled
        if (Activity.RESULT_OK != resultCode) return;

        // The settings screen may have changed the data, so the list is refreshed.
        if (requestCode == 1005) {
            // The host is cast to MainActivity, so this fragment expects that activity. A null
            // result while detached skips the refresh.
            MainActivity mainActivity = (MainActivity) getActivity();
            if (null != mainActivity) {
                mainActivity.refreshAdapter();
            }
        }
    }
    //endregion
}
