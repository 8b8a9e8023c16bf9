/*
 * Hosts a JavaScript-enabled WebView that loads one URL and turns specially marked links into
 * native app behaviour. Navigation passes through CybenoWebViewClient.shouldOverrideUrlLoading.
 * For pages of the webservice origin, it reads the nativeAction, nativeEvent and nativeData query
 * parameters, strips them with cleanUrl, and hands the cleaned URL to the matching handle method.
 * That method calls a registered listener or falls back to a default such as starting an activity.
 * Page callbacks switch between a progress bar, the WebView and a retry container, and the
 * finished page's URL is kept in mUrl so onResume and the retry button reload it.
 */
package ch.cybeno.framework.fragments;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import ch.cybeno.framework.R;
import ch.cybeno.framework.activities.CybenoEmbeddedBrowserActivity;
import ch.cybeno.framework.activities.CybenoWebView2Activity;
import ch.cybeno.framework.helpers.AlertUtil;
import ch.cybeno.framework.helpers.AppConfigurationHelper;
import ch.cybeno.framework.helpers.CookiesHelper;
import ch.cybeno.framework.helpers.CustomPersistentCookieJar;
import ch.cybeno.framework.helpers.EnvironmentHelper;
import ch.cybeno.framework.helpers.IntentHelper;
import ch.cybeno.framework.helpers.JsonHelper;
import ch.cybeno.framework.managers.CybenoUserManager;
import ch.cybeno.tracking.web.AnalyticsWebInterface;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import okhttp3.Cookie;

public class CybenoWebView2Fragment extends Fragment {

    /**
     * Implemented by the host context, which onAttach picks up; parsePageTitle feeds it the page's
     * nativetitle attribute, which can be null.
     */
    public interface OnCybenoWebView2FragmentInteractionListener {
        void onTitleUpdate(String title);
    }

    /**
     * Each boolean result is returned from shouldOverrideUrlLoading: true keeps the WebView on the
     * current page, and false lets it load the original link with its native parameters still
     * attached.
     */
    public interface CybenoWebView2FragmentNativeActionListener {
        boolean onNewViewAction(String url);

        boolean onNewModalViewAction(String url);

        boolean onNewEmbeddedBrowserViewAction(String url);

        boolean onNewSystemBrowserViewAction(String url);

        void onRefreshViewsAction(String url);
    }

    /**
     * Called after the fragment's own login or logout bookkeeping; the boolean has the same
     * meaning as for the action listener.
     */
    public interface CybenoWebView2FragmentNativeEventListener {
        boolean onSuccessfulLoginEvent(String url, String jsonData);

        boolean onSuccessfulLogoutEvent(String url);

        boolean onProcessCompletedEvent(String url);
    }

    /**
     * Receives the raw nativeData value; the fragment loads the cleaned URL afterwards whatever
     * the listener does.
     */
    public interface CybenoWebView2FragmentNativeDataListener {
        void onNativeDataReceived(String url, String jsonData);
    }


    private static final String TAG = "ComparisWebView2Fragment";

    // the fragment initialization parameters
    private static final String INITIAL_URL = "ch.cybeno.framework.CybenoWebView2Fragment.INITIAL_URL";

    /**
     * The URL that onResume and the retry button reload. It is set from the arguments, by loadUrl
     * while the fragment is not resumed, and to each finished page in onPageFinished.
     */
    private String mUrl;

    private ProgressBar mProgressBar;
    private WebView mWebView;

    private OnCybenoWebView2FragmentInteractionListener mCybenoWebView2FragmentInteractionListener;
    private CybenoWebView2FragmentNativeActionListener mCybenoWebView2FragmentNativeActionListener;
    private CybenoWebView2FragmentNativeEventListener mCybenoWebView2FragmentNativeEventListener;
    private CybenoWebView2FragmentNativeDataListener mCybenoWebView2FragmentNativeDataListener;

    /**
     * Shown only when a main-frame error arrives before the page has finished; hidden again on
     * retry or at the next page start.
     */
    private View mRetryContainer;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param url Initial Url.
     * @return A new instance of fragment CybenoWebView2Fragment.
     */
    public static CybenoWebView2Fragment newInstance(final String url) {
        final CybenoWebView2Fragment fragment = new CybenoWebView2Fragment();
        fragment.setArguments(getArgsBundle(url));

        return fragment;
    }

    /**
     * Kept separate from newInstance so subclasses can build the same arguments bundle for their
     * own instances.
     */
    protected static Bundle getArgsBundle(final String url) {
        final Bundle args = new Bundle();
        args.putString(INITIAL_URL, url);

        return args;
    }

    public void setCybenoWebView2FragmentNativeActionListener(final CybenoWebView2FragmentNativeActionListener cybenoWebView2FragmentNativeActionListener) {
        this.mCybenoWebView2FragmentNativeActionListener = cybenoWebView2FragmentNativeActionListener;
    }

    public void setCybenoWebView2FragmentNativeEventListener(final CybenoWebView2FragmentNativeEventListener cybenoWebView2FragmentNativeEventListener) {
        this.mCybenoWebView2FragmentNativeEventListener = cybenoWebView2FragmentNativeEventListener;
    }

    public void setCybenoWebView2FragmentNativeDataListener(final CybenoWebView2FragmentNativeDataListener cybenoWebView2FragmentNativeDataListener) {
        this.mCybenoWebView2FragmentNativeDataListener = cybenoWebView2FragmentNativeDataListener;
    }

    // Required empty public constructor
    public CybenoWebView2Fragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mUrl stays null, and reload loads nothing until loadUrl or a finished
        // page sets it.
        if (getArguments() != null) {
            mUrl = getArguments().getString(INITIAL_URL);
        }

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_cybeno_web_view2, container, false);
        mWebView = view.findViewById(R.id.webView);

        // JavaScript must be on for parsePageTitle's evaluateJavascript call and for the pages'
        // own scripts; DOM storage lets pages use localStorage.
        final WebSettings webSettings = mWebView.getSettings();
        webSettings.setUserAgentString(AppConfigurationHelper.getInstance().getUserAgent());
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        // Exposes an AnalyticsWebInterface object to page scripts under the global name
        // AnalyticsWebInterface.
        mWebView.addJavascriptInterface(new AnalyticsWebInterface(), "AnalyticsWebInterface");
        mWebView.setWebViewClient(new CybenoWebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            // Returning true tells the WebView that the app shows the confirm dialog itself; OK
            // confirms, while Cancel or any dismissal resolves the JavaScript confirm() as false.
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                new AlertDialog.Builder(view.getContext())
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> result.confirm())
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> result.cancel())
                    .setOnDismissListener(dialog -> result.cancel())
                    .create()
                    .show();
                return true;
            }
        });

        // The WebView stays hidden behind the progress bar until onPageFinished reveals it.
        mWebView.setVisibility(View.GONE);

        mProgressBar = view.findViewById(R.id.progressBar);
        mProgressBar.setVisibility(View.VISIBLE);

        mRetryContainer = view.findViewById(R.id.retryContainer);
        mRetryContainer.setVisibility(View.GONE);

        final Button retryButton = view.findViewById(R.id.retryButton);
        // Reloads the last known URL and shows the progress bar at once; onPageStarted will set
        // the same visibility again when the load actually begins.
        retryButton.setOnClickListener((v) -> {
            Log.d(TAG, "retryButton pressed. loadUrl() " + mUrl);
            mWebView.loadUrl(mUrl);
            mRetryContainer.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
        });

        return view;
    }


    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Only this listener comes from the context; the other three must be set through their
        // setters.
        if (context instanceof OnCybenoWebView2FragmentInteractionListener) {
            mCybenoWebView2FragmentInteractionListener = (OnCybenoWebView2FragmentInteractionListener) context;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume loads mUrl again, so returning to the fragment refreshes the last finished
        // page or loads a URL stored by loadUrl while not resumed.
        reload();
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Stops any load in progress and drops the context listener, so a title result arriving
        // later finds it null in parsePageTitle.
        mWebView.stopLoading();
        mCybenoWebView2FragmentInteractionListener = null;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();

        // The home item is consumed with no action; returning true stops it from being handled
        // further.
        if (id == android.R.id.home) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void loadUrl(String url) {
        // While not resumed, the URL is only remembered and onResume loads it through reload; an
        // empty URL stored this way makes that reload load nothing.
        if (!isResumed()) {
            mUrl = url;
            return;
        }
        // When resumed, empty or null URLs are ignored and the current page stays.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    private void reload() {
        if (!TextUtils.isEmpty(mUrl)) {
            mWebView.loadUrl(mUrl);
        }
    }

    private void parsePageTitle(WebView webView) {
        // The script returns the nativetitle attribute of the first element carrying it, or
        // undefined when no element has it.
        String jsString = "(function() { var div = document.querySelector('[nativetitle]');" +
                "if (div != null) {" +
                "return div.getAttribute('nativetitle');" +
                "}" +
                "})();";


        // evaluateJavascript delivers the result JSON-encoded. An attribute value Offers arrives
        // as "\"Offers\"" and Gson turns it back into Offers, while a missing element arrives as
        // the text null, which Gson converts to a null title.
        webView.evaluateJavascript(jsString, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(final String pageTitle) {
                String title = pageTitle;
                if (!TextUtils.isEmpty(title)) {
                    title = JsonHelper.getInstance().getGson().fromJson(pageTitle, String.class);
                }
                // Checked inside the callback because the result arrives asynchronously and
                // onDetach may have cleared the listener by then.
                if (mCybenoWebView2FragmentInteractionListener != null) {
                    mCybenoWebView2FragmentInteractionListener.onTitleUpdate(title);
                }
            }
        });
    }


    /**
     * With a listener, its result decides; without one, a new CybenoWebView2Activity is started
     * and true keeps this WebView on its page.
     */
    private boolean handleNativeActionNewView(final String url) {
        if (mCybenoWebView2FragmentNativeActionListener != null) {
            return mCybenoWebView2FragmentNativeActionListener.onNewViewAction(url);
        }

        CybenoWebView2Activity.start(getContext(), url);
        return true;
    }

    /**
     * Same as handleNativeActionNewView, but the fallback passes true as the extra argument to
     * CybenoWebView2Activity.start.
     */
    private boolean handleNativeActionNewModalView(final String url) {
        if (mCybenoWebView2FragmentNativeActionListener != null) {
            return mCybenoWebView2FragmentNativeActionListener.onNewModalViewAction(url);
        }

        CybenoWebView2Activity.start(getContext(), url, true);
        return true;
    }

    /**
     * Without a listener, falls back to starting CybenoEmbeddedBrowserActivity with the cleaned
     * URL.
     */
    private boolean handleNativeActionNewEmbeddedBrowserView(final String url) {
        if (mCybenoWebView2FragmentNativeActionListener != null) {
            return mCybenoWebView2FragmentNativeActionListener.onNewEmbeddedBrowserViewAction(url);
        }

        CybenoEmbeddedBrowserActivity.start(getContext(), url);
        return true;
    }

    /**
     * Without a listener, falls back to IntentHelper.openBrowser with the cleaned URL.
     */
    private boolean handleNativeActionNewSystemBrowserView(final String url) {
        if (mCybenoWebView2FragmentNativeActionListener != null) {
            return mCybenoWebView2FragmentNativeActionListener.onNewSystemBrowserViewAction(url);
        }

        IntentHelper.openBrowser(getContext(), url);
        return true;
    }

    /**
     * Only notifies; the caller loads the cleaned URL afterwards in every case.
     */
    private void handleNativeActionReloadViews(final String url) {
        if (mCybenoWebView2FragmentNativeActionListener != null) {
            mCybenoWebView2FragmentNativeActionListener.onRefreshViewsAction(url);
        }
    }

    /**
     * Cookies are stored and the user manager is updated before the listener runs, so listeners
     * see the logged-in state; without a listener, false lets the WebView load the original link.
     */
    private boolean handleNativeEventSuccessfulLogin(final String url, final String jsonData) {

        saveCookies(url);
        CybenoUserManager.getInstance().successfulLogin(jsonData);

        if (mCybenoWebView2FragmentNativeEventListener != null) {
            return mCybenoWebView2FragmentNativeEventListener.onSuccessfulLoginEvent(url, jsonData);
        }
        return false;
    }

    /**
     * The user manager is told first and the persistent cookie jar is emptied before any listener
     * runs.
     */
    private boolean handleNativeEventSuccessfulLogout(final String url) {
        CybenoUserManager.getInstance().successfulLogout();
        CustomPersistentCookieJar.getInstance().clear();
        if (mCybenoWebView2FragmentNativeEventListener != null) {
            return mCybenoWebView2FragmentNativeEventListener.onSuccessfulLogoutEvent(url);
        }

        return false;
    }

    /**
     * Without a listener, false lets the WebView follow the original link.
     */
    private boolean handleNativeEventProcessCompleted(final String url) {

        if (mCybenoWebView2FragmentNativeEventListener != null) {
            return mCybenoWebView2FragmentNativeEventListener.onProcessCompletedEvent(url);
        }

        return false;
    }

    private void handleNativeData(final String url, final String jsonData) {

        if (mCybenoWebView2FragmentNativeDataListener != null) {
            mCybenoWebView2FragmentNativeDataListener.onNativeDataReceived(url, jsonData);
        }
    }

    /**
     * Copies the cookies CookiesHelper returns for the URL into the persistent jar, filed under
     * the webservice origin rather than the page's own host; an empty URL stores nothing.
     */
    private void saveCookies(final String url) {

        if (TextUtils.isEmpty(url)) {
            return;
        }

        final List<Cookie> cookies = CookiesHelper.getCookiesFromUrl(url);
        CustomPersistentCookieJar.getInstance().saveFromResponse(EnvironmentHelper.getWebserviceOrigin(), cookies);
    }


    /**
     * Its two fields track the load in progress and are reset by the page callbacks, so one
     * instance serves one WebView.
     */
    private class CybenoWebViewClient extends WebViewClient {

        private static final String NATIVE_ACTION = "nativeAction";

        private static final String NATIVE_ACTION_NEW_VIEW = "newView";
        private static final String NATIVE_ACTION_NEW_MODAL_VIEW = "newModalView";
        private static final String NATIVE_ACTION_NEW_EMBEDDED_BROWSER_VIEW = "newEmbeddedBrowserView";
        private static final String NATIVE_ACTION_NEW_SYSTEM_BROWSER_VIEW = "newSystemBrowserView";
        private static final String NATIVE_ACTION_RELOAD_VIEWS = "reloadViews";

        private static final String NATIVE_DATA = "nativeData";
        private static final String NATIVE_EVENT = "nativeEvent";

        private static final String NATIVE_EVENT_SUCCESSFUL_LOGIN = "successfulLogin";
        private static final String NATIVE_EVENT_SUCCESSFUL_LOGOUT = "successfulLogout";
        private static final String NATIVE_EVENT_PROCESS_COMPLETED = "processCompleted";

        /**
         * The last URL passed through the override check; a repeated call for the same URL is
         * swallowed, and the field is cleared in onPageFinished.
         */
        private String mNextUrl;
        /**
         * Set only by onPageFinished and reset by onPageStarted; decides whether an error shows
         * the retry container.
         */
        private boolean didFinishLoadingPage = false;

        /**
         * Both public overloads convert to a Uri and share one implementation, covering the
         * request-based and the string-based callback.
         */
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
            return shouldOverrideUrlLoading(view, request.getUrl());
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            return shouldOverrideUrlLoading(view, Uri.parse(url));
        }

        private boolean shouldOverrideUrlLoading(final WebView view, final Uri uri) {

            // A null Uri leaves the load to the WebView.
            if (uri == null) {
                return false;
            }

            // tel: links open the dialer with the number filled in instead of loading in the
            // WebView; a missing dialer is only logged, and the load is still cancelled.
            if (uri.toString().startsWith("tel:")) {
                final Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(uri.toString()));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.d(TAG, "No activity found to handle: " + uri.toString());
                }

                // Stores the INITIAL_URL key string rather than the tel: link, so the duplicate
                // check below compares the next URL against that string.
                mNextUrl = INITIAL_URL;
                return true;
            }

            // We guard on a double triggered url loading.
            // If we get called multiple times with the same url, then we do not handle it in any way!
            if (mNextUrl != null && mNextUrl.equals(uri.toString())) {
                // Returning true cancels the repeated load, so the WebView stays where it is.
                return true;
            }

            // Stored before the origin check, so a repeat of any URL, native or not, is swallowed
            // until the page finishes.
            mNextUrl = uri.toString();

            // Native actions, events and data are taken only from the webservice's own pages.
            if (!EnvironmentHelper.isWebserviceOrigin(view.getUrl())) {
                return false;
            }

            // ************* NATIVE WEBVIEW ACTIONS **************
            final String nativeAction = uri.getQueryParameter(NATIVE_ACTION);
            // An unrecognised nativeAction value falls through to the event and data checks below.
            if (nativeAction != null) {
                switch (nativeAction) {
                    case NATIVE_ACTION_NEW_VIEW: {
                        return handleNativeActionNewView(cleanUrl(uri, NATIVE_ACTION));
                    }
                    case NATIVE_ACTION_NEW_MODAL_VIEW: {
                        return handleNativeActionNewModalView(cleanUrl(uri, NATIVE_ACTION));
                    }
                    case NATIVE_ACTION_NEW_EMBEDDED_BROWSER_VIEW: {
                        return handleNativeActionNewEmbeddedBrowserView(cleanUrl(uri, NATIVE_ACTION));
                    }
                    case NATIVE_ACTION_NEW_SYSTEM_BROWSER_VIEW: {
                        return handleNativeActionNewSystemBrowserView(cleanUrl(uri, NATIVE_ACTION));
                    }
                    case NATIVE_ACTION_RELOAD_VIEWS: {
                        // The listener is told first, then this fragment loads the cleaned URL
                        // itself; returning true stops the WebView from loading the original with
                        // nativeAction still attached.
                        final String url = cleanUrl(uri, NATIVE_ACTION);
                        handleNativeActionReloadViews(url);
                        loadUrl(url);
                        return true;
                    }
                }
            }

            // ************* NATIVE WEBVIEW EVENTS **************
            final String nativeData = uri.getQueryParameter(NATIVE_DATA);
            // nativeData is read before the events because a successfulLogin event passes it on as
            // the login JSON.
            final String nativeEvent = uri.getQueryParameter(NATIVE_EVENT);
            if (nativeEvent != null) {
                switch (nativeEvent) {
                    case NATIVE_EVENT_SUCCESSFUL_LOGIN: {
                        return handleNativeEventSuccessfulLogin(cleanUrl(uri, NATIVE_EVENT, NATIVE_DATA), nativeData);
                    }
                    case NATIVE_EVENT_SUCCESSFUL_LOGOUT: {
                        return handleNativeEventSuccessfulLogout(cleanUrl(uri, NATIVE_EVENT));
                    }
                    case NATIVE_EVENT_PROCESS_COMPLETED: {
                        return handleNativeEventProcessCompleted(cleanUrl(uri, NATIVE_EVENT));
                    }
                }
            }

            // Reached when there is no event or its value matched no case; the data goes to the
            // listener and the cleaned URL is loaded here.
            if (nativeData != null) {
                final String url = cleanUrl(uri, NATIVE_DATA);
                handleNativeData(url, nativeData);
                loadUrl(url);
                return true;
            }
            // ************* NATIVE WEBVIEW ACTIONS END **************

            Log.d(TAG, "shouldOverrideUrlLoading END: " + uri.toString());
            // Ordinary links, and native links whose values matched nothing, load normally.
            return false;
        }

        private String cleanUrl(final Uri uri, final String... queryParameters) {

            // Without names to drop, the URL is returned unchanged.
            if (queryParameters == null || queryParameters.length == 0) {
                return uri.toString();
            }

            final Uri.Builder uriBuilder = new Uri.Builder();
            uriBuilder.scheme(uri.getScheme());
            uriBuilder.encodedAuthority(uri.getEncodedAuthority());
            // path() takes the decoded path, and the builder encodes it again on build.
            uriBuilder.path(uri.getPath());

            final List<String> excludeQueryParameters = Arrays.asList(queryParameters);
            final Set<String> queryParameterNames = uri.getQueryParameterNames();
            for (final String queryParameterName : queryParameterNames) {

                if (excludeQueryParameters.contains(queryParameterName)) {
                    continue;
                }

                // Each distinct name is written once, with the first value getQueryParameter
                // returns for it, decoded and then re-encoded by appendQueryParameter.
                uriBuilder.appendQueryParameter(queryParameterName, uri.getQueryParameter(queryParameterName));
            }

            return uriBuilder.build().toString();
        }

        /**
         * Every page start hides the WebView and the retry container behind the progress bar and
         * re-arms error reporting.
         */
        public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
            Log.d(TAG, "onPageStarted: " + url);
            mProgressBar.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.GONE);
            mRetryContainer.setVisibility(View.GONE);
            didFinishLoadingPage = false;
        }

        public void onPageFinished(final WebView view, final String url) {
            Log.d(TAG, "onPageFinished: " + url);
            mProgressBar.setVisibility(View.GONE);
            // A retry container shown by an error during this load keeps the WebView hidden even
            // though loading finished.
            if (mRetryContainer.getVisibility() == View.GONE) {
                mWebView.setVisibility(View.VISIBLE);
            } else {
                mWebView.setVisibility(View.GONE);
            }

            parsePageTitle(view);
            // mUrl follows the page actually shown, so onResume and the retry button reload it;
            // clearing mNextUrl lets the same link be followed again.
            mUrl = url;
            mNextUrl = null;
            didFinishLoadingPage = true;
        }


        @Override
        public void onReceivedError(final WebView view, final WebResourceRequest request, final WebResourceError error) {
            // Failures of images, scripts and other subresources are ignored; only main-frame
            // failures reach the retry UI.
            if (!request.isForMainFrame()) {
                return;
            }
            onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
        }

        @Override
        public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
            // Errors reported after the page has finished loading are ignored
            if (!didFinishLoadingPage) {
                Log.d(TAG, "onReceivedError: " + failingUrl + " | Error: " + description);
                mProgressBar.setVisibility(View.GONE);
                mWebView.setVisibility(View.GONE);
                mRetryContainer.setVisibility(View.VISIBLE);
            } else {
                Log.d(TAG, "onReceivedError but didFinishLoadingPage");
            }
        }

        @Override
        public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
            // Without developer options, the default handling applies, which cancels the load;
            // with them, AlertUtil shows a consent dialog and receives the handler.
            if (!EnvironmentHelper.areDeveloperOptionsAvailable()) {
                super.onReceivedSslError(view, handler, error);
            } else {
                AlertUtil.showSSLConsentDialog(view.getContext(), handler, error);
            }
        }

    }
}
