/*
 * Builds the More screen: version text, a log-in/log-out button with account text, account
 * deletion, feedback, developer settings and legal links. Hilt injects the tracking manager and
 * the two auth use cases before the view is built, and onCreateView wires each click handler to
 * run its action and send a matching tracking event. A user-state listener is added when the view
 * is created and removed in onDestroyView. Each state change reruns updateMyCybenoTexts, so the
 * button label, account text and deletion row follow the login state. Child fragments get fixed
 * arguments on attach, and the legal one also gets a listener that opens valid URLs in a web view.
 */
package ch.cybeno.carfinder.more.view;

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
import androidx.fragment.app.FragmentActivity;

import ch.cybeno.carfinder.R;
import ch.cybeno.carfinder.main.MainActivity;
import ch.cybeno.carfinder.more.tracking.MoreTrackingEvent;
import ch.cybeno.carfinder.more.tracking.MoreTrackingManager;
import ch.cybeno.carfinder.shared.helper.ActivityRequestCodes;
import ch.cybeno.framework.activities.CybenoWebView2Activity;
import ch.cybeno.framework.auth.usecase.LogInUseCase;
import ch.cybeno.framework.auth.usecase.LogOutUseCase;
import ch.cybeno.framework.cmp.CMPHelper;
import ch.cybeno.framework.feature.auth.delete_account.DeleteAccountDialogFragment;
import ch.cybeno.framework.fragments.CybenoLegalFragment;
import ch.cybeno.framework.helpers.AppConfigurationHelper;
import ch.cybeno.framework.helpers.EnvironmentHelper;
import ch.cybeno.framework.helpers.IntentHelper;
import ch.cybeno.framework.helpers.ResourceUtil;
import ch.cybeno.framework.helpers.TimeUtil;
import ch.cybeno.framework.managers.CybenoUserManager;
import ch.cybeno.framework.model.UiData;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

@AndroidEntryPoint
public class MoreFragment extends Hilt_MoreFragment {

    /**
     * Filled by field injection together with the two use cases below; Hilt injects them before
     * onCreateView, so the click handlers can use them freely.
     */
    @Inject
    MoreTrackingManager moreTrackingManager;

    @Inject
    LogInUseCase logInUseCase;
    @Inject
    LogOutUseCase logOutUseCase;

    /**
     * These view references are assigned in onCreateView, and updateMyCybenoTexts dereferences
     * them, so it must not run before the view is inflated.
     */
    View mDeleteAccountLayout;
    TextView mMyCybenoTextView;
    Button mMyCybenoButton;
    View mBlockFeedback;

    // Registered with the user manager while this fragment has its view.
    private final CybenoUserManager.CybenoUserManagerStateChangeListener mUserStateChangeListener =
            state -> updateMyCybenoTexts();

    public static MoreFragment newInstance() {
        return new MoreFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more, container, false);
        setHasOptionsMenu(false);

        TextView versionTextView = view.findViewById(R.id.versionTextView);
        versionTextView.setText(getVersionInfoText());

        mMyCybenoTextView = view.findViewById(R.id.myCybenoTextView);

        mMyCybenoButton = view.findViewById(R.id.myCybenoButton);
        // The login state is read at click time: a logged-in user is logged out, with false passed
        // to the use case as is, otherwise the log-in flow starts; the tracking event is sent
        // after the action.
        mMyCybenoButton.setOnClickListener(v -> {
            if (CybenoUserManager.getInstance().isUserLoggedIn()) {
                logOutUseCase.invoke(false);
                moreTrackingManager.send(MoreTrackingEvent.DidSelectLogOut.INSTANCE);
            } else {
                logInUseCase.invoke();
                moreTrackingManager.send(MoreTrackingEvent.DidSelectLogIn.INSTANCE);
            }
        });

        // Initial visibility is set here and then kept in step by updateMyCybenoTexts on every
        // user state change.
        mDeleteAccountLayout = view.findViewById(R.id.accountDeletionLayout);
        mDeleteAccountLayout.setVisibility(
                CybenoUserManager.getInstance().isUserLoggedIn() ? View.VISIBLE : View.GONE
        );

        view.findViewById(R.id.accountDeletion).setOnClickListener(v -> {
            showConfirmAccountDeletionDialog();
        });

        // Added with each view and removed in onDestroyView.
        CybenoUserManager.getInstance().addCybenoUserManagerStateChangeListener(mUserStateChangeListener);

        mBlockFeedback = view.findViewById(R.id.blockLeaveFeedback);
        mBlockFeedback.setOnClickListener(v -> {
            // For a logged-out user no address is taken from the user manager; the two null
            // arguments are passed through unchanged.
            String email = CybenoUserManager.getInstance().isUserLoggedIn() ?
                    CybenoUserManager.getInstance().getUserEmail() : "";
            IntentHelper.openFeedBack(getContext(), email, null, null);
            moreTrackingManager.send(MoreTrackingEvent.DidSelectSendFeedback.INSTANCE);
        });

        View developerSettings = view.findViewById(R.id.moreDeveloperSettings);
        developerSettings.setOnClickListener(v -> {
            // Started for a result so that onActivityResult can refresh the host's adapter when
            // the settings screen returns RESULT_OK.
            startActivityForResult(new Intent(getContext(), DeveloperSettingsActivity.class), ActivityRequestCodes.CHANGE_DEVELOPER_SETTINGS);
        });
        // The click handler is attached in both cases, but a GONE view cannot be tapped, so only
        // builds with developer options available expose the row.
        if (EnvironmentHelper.areDeveloperOptionsAvailable()) {
            developerSettings.setVisibility(View.VISIBLE);
        } else {
            developerSettings.setVisibility(View.GONE);
        }

        // Runs once after the listener is registered, so the texts match the current state even if
        // no state change ever arrives.
        updateMyCybenoTexts();

        return view;
    }

    @Override
    public void onDestroyView() {
        // Removing the listener first stops state callbacks from reaching widgets of a view that
        // is being torn down.
        CybenoUserManager.getInstance().removeCybenoUserManagerStateChangeListener(mUserStateChangeListener);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sent on every resume, so coming back to this screen from another activity counts as a
        // new view.
        moreTrackingManager.send(MoreTrackingEvent.DidView.INSTANCE);
    }

    /**
     * Fills the app_version template by plain text replacement of the %version% and %year%
     * placeholders; a placeholder absent from the template is simply skipped.
     */
    private String getVersionInfoText() {
        String appVersion = ResourceUtil.getString(R.string.app_version);
        appVersion = appVersion.replace("%version%", AppConfigurationHelper.getInstance().getBundleVersion());
        appVersion = appVersion.replace("%year%", TimeUtil.getCurrentYear());

        return appVersion;
    }

    private void updateMyCybenoTexts() {
        // Posting to the button's queue puts the updates on the main thread and runs them after
        // the current callback, even when the state change is reported from another thread.
        mMyCybenoButton.post(() -> {
            if (CybenoUserManager.getInstance().isUserLoggedIn()) {
                mMyCybenoButton.setText(R.string.More_MyCybeno_Button_LogOut);
                // The username is inserted into an HTML string resource and rendered through
                // fromHtml, so markup in the resource formats the title.
                String username = CybenoUserManager.getInstance().getUserNameFromEmail();
                mMyCybenoTextView.setText(ResourceUtil.fromHtml(ResourceUtil.getString(R.string.More_MyCybeno_Title_LoggedIn, username)));
                mDeleteAccountLayout.setVisibility(View.VISIBLE);
            } else {
                mMyCybenoButton.setText(R.string.More_MyCybeno_Button_LogIn);
                mMyCybenoTextView.setText(R.string.More_MyCybeno_Title_LoggedOut);
                mDeleteAccountLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);

        // Arguments are chosen by the child's container id and set on every attach, using fixed
        // string keys and app code.
        if (childFragment.getId() == R.id.CybenoAppFragment) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("EXTRA_SHOW_HOMEFINDER_APP", true);
            bundle.putString("EXTRA_CYBENO_APP_CODE", "CF");
            childFragment.setArguments(bundle);

        } else if (childFragment.getId() == R.id.CybenoLegalFragment) {
            Bundle bundle1 = new Bundle();
            bundle1.putString("EXTRA_CYBENO_APP_CODE", "CF");
            childFragment.setArguments(bundle1);

            ((CybenoLegalFragment) childFragment).setListener(new CybenoLegalFragment.LegalSectionListener() {
                @Override
                public void onClickedTerms(Object data) {
                    // Only a non-empty String that URLUtil accepts opens the web view; anything
                    // else opens nothing, but the terms event is still sent.
                    if (data != null && data instanceof String) {
                        String strUrl = (String) data;
                        if (strUrl != null && !TextUtils.isEmpty(strUrl) && URLUtil.isValidUrl(strUrl)) {
                            CybenoWebView2Activity.start(MoreFragment.this.getContext(), strUrl);
                        }
                    }
                    moreTrackingManager.send(MoreTrackingEvent.DidSelectTerms.INSTANCE);
                }

                @Override
                public void onClickedPrivacy(Object data) {
                    // Same guard as for terms: null, non-String or invalid data opens nothing, yet
                    // the privacy event is always sent.
                    if (data != null && data instanceof String) {
                        String strUrl = (String) data;
                        if (strUrl != null && !TextUtils.isEmpty(strUrl) && URLUtil.isValidUrl(strUrl)) {
                            CybenoWebView2Activity.start(MoreFragment.this.getContext(), strUrl);
                        }
                    }
                    moreTrackingManager.send(MoreTrackingEvent.DidSelectPrivacy.INSTANCE);
                }

                @Override
                public void onClickedCMPSettings() {
                    // getActivity returns null once the fragment is detached, so the consent layer
                    // opens only while an activity is attached.
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        new CMPHelper().openConsentLayer(activity);
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Canceled or failed results are dropped for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Developer Options
        if (requestCode == ActivityRequestCodes.CHANGE_DEVELOPER_SETTINGS) {
            // Casts the host to MainActivity so that it can rebuild its adapter after the
            // developer settings change.
            MainActivity callerActivity = (MainActivity)getActivity();
            if (callerActivity != null) {
                callerActivity.refreshAdapter();
            }
        }
    }

    private void showConfirmAccountDeletionDialog() {
        // The event is sent as soon as the dialog is requested, before the user confirms anything,
        // and its screen class, screen name and page name are reused as the dialog's UiData.
        moreTrackingManager.send(MoreTrackingEvent.DidSelectDeleteAccount.INSTANCE);
        UiData uiData = new UiData(
                MoreTrackingEvent.DidSelectDeleteAccount.INSTANCE.getScreenClass(),
                MoreTrackingEvent.DidSelectDeleteAccount.INSTANCE.getScreenName(),
                MoreTrackingEvent.DidSelectDeleteAccount.INSTANCE.getPageName()
        );
        DeleteAccountDialogFragment dialog =
                DeleteAccountDialogFragment.Companion.newInstance(uiData);
        // Shown through the child fragment manager with a fixed tag, so the dialog is tied to this
        // fragment rather than to the activity.
        dialog.show(getChildFragmentManager(), "delete_account");
    }
}
