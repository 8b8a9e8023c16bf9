/*
 * Hosts a WebView that loads a URL taken from the fragment arguments or the host activity's intent
 * extras. It watches each navigation and turns query parameters on the webservice's own pages into
 * native events (login, logout, process completed) and actions (new views, browser views,
 * reloads). These go to the optional listeners, with CybenoUserManager and activity launches as
 * fallbacks. Back navigation walks the WebView history, skipping entries recorded before the
 * latest load and closing the host once nothing is left. The toolbar title is read from a
 * nativetitle attribute in the rendered page after each load.
 */
package ch.cybeno.framework.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import ch.cybeno.framework.R;
import ch.cybeno.framework.activities.CybenoEmbeddedBrowserActivity;
import ch.cybeno.framework.activities.CybenoWebView;
import ch.cybeno.framework.helpers.AlertUtil;
import ch.cybeno.framework.helpers.AppConfigurationHelper;
import ch.cybeno.framework.helpers.ContextHelper;
import ch.cybeno.framework.helpers.CookiesHelper;
import ch.cybeno.framework.helpers.CustomPersistentCookieJar;
import ch.cybeno.framework.helpers.EnvironmentHelper;
import ch.cybeno.framework.helpers.IntentHelper;
import ch.cybeno.framework.managers.CybenoUserManager;
import ch.cybeno.tracking.web.AnalyticsWebInterface;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Cookie;

/**
 * JavaScript is switched on in initHandle, and the annotation silences the lint warning about
 * that.
 */
@SuppressLint("SetJavaScriptEnabled")
public class CybenoWebViewFragment extends Fragment {

    private final static String TAG = "CybenoWebViewFragment";

    /**
     * Bundle key for the URL that setArgs loads; newInstance stores it in the arguments.
     */
    public static final String EXTRA_URL = "ch.cybeno.homefinder.webview.url";
    /**
     * Bundle key for the toolbar title, which setArgs applies only when the host is a
     * CybenoWebView.
     */
    public static final String EXTRA_TITLE = "ch.cybeno.homefinder.webview.title";
    public static final String EXTRA_MODAL = "ch.cybeno.homefinder.webview.modal";
    public static final String EXTRA_PREVENT_BROWSER_BACK = "ch.cybeno.homefinder.webview.allowbrowserback";

    // USED PARAMETERS ON RECEIVING NATIVE:
    public static final class Parameters {

        /**
         * Query parameter name and the values that nativeEvent() dispatches on; any other value is
         * ignored apart from being recorded in currentParameters.
         */
        public static final class nativeEvent {
            // from the js
            public static final String nativeEvent = "nativeEvent";
            public static final String successfulLogin = "successfulLogin";
            public static final String successfulLogout = "successfulLogout";
            public static final String processCompleted = "processCompleted";
        }

        /**
         * Values of the nativeAction query parameter handled by nativeAction();
         * newSystemBrowserView and newEmbeddedBrowserView are also caught early in
         * shouldOverrideUrlLoading.
         */
        public static final class nativeAction {
            public static final String nativeAction = "nativeAction";
            public static final String newSystemBrowserView = "newSystemBrowserView";
            public static final String newEmbeddedBrowserView = "newEmbeddedBrowserView";
            public static final String newView = "newView";
            public static final String newModalView = "newModalView";
            public static final String reloadViews = "reloadViews";
        }

        /**
         * Query parameter with the payload passed to successfulLogin and to
         * webViewListener.nativeData.
         */
        public static final String nativeData = "nativeData";
    }

    /**
     * sentNative fires from onPageFinished when a newly finished URL contains "sentnative";
     * nativeData receives the login payload before the login itself is handled.
     */
    public interface webViewListener {
        void sentNative(WebView webView);

        void nativeData(String data);
    }

    /**
     * When set, these callbacks replace the CybenoUserManager handling for login and logout;
     * processCompleted has no fallback.
     */
    public interface nativeEventListener {

        void successfulLogin(String data);

        void successfulLogout(String data);

        void processCompleted(String data);

    }

    /**
     * Notified before the fragment does its own work for each action; newSystemBrowserView has no
     * callback here.
     */
    public interface nativeActionListener {

        void newView(String urlCurrent, String action);

        void newModalView(String urlCurrent, String action);

        void reloadViews(String urlCurrent, String action);

        void newEmbeddedBrowserView(String urlCurrent, String action);

    }

    /**
     * Last event or action value dispatched; empty values return before it is updated.
     */
    protected String currentParameters = "";
    /**
     * URL of the last finished page. onPageFinished compares against it so actions run once per
     * new URL, and the retry button, keyBack, goBack and saveCookies all read it.
     */
    protected String urlCurrent = "";

    /**
     * URL prefixes that baseOverrideUrlLoading hands to the dialer or mail app instead of loading.
     */
    private final String TEL = "tel:";
    private final String MAIL_TO = "mailto:";

    private nativeEventListener eventListener;
    private nativeActionListener actionListener;
    private webViewListener webListener;
    /**
     * Set in onAttach and cleared in onDestroy, so code running after destruction finds it null
     * and skips host calls.
     */
    public AppCompatActivity mActivity;
    protected View view;
    protected View error;
    protected LinearLayout root;
    protected CircularProgressIndicator progressBar;
    protected WebView webView;
    protected Button retryButton;
    /**
     * History URLs that existed before the latest setArgs load; goBack removes them so it never
     * steps back into earlier content.
     */
    ArrayList<String> oldURL = new ArrayList<>();

    /**
     * The URL goes into the arguments, which initBundle reads first when onCreateView runs.
     */
    public static CybenoWebViewFragment newInstance(String url) {
        CybenoWebViewFragment cybenoWebViewFragment = new CybenoWebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_URL, url);
        cybenoWebViewFragment.setArguments(bundle);
        return cybenoWebViewFragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be an AppCompatActivity; any other context makes this cast throw.
        mActivity = (AppCompatActivity) context;
    }

    /**
     * After this the WebView field is null, so keyBack, getAllURL, clearHistory and
     * newSystemBrowserView skip their WebView work.
     */
    @Override
    public void onDestroy() {
        mActivity = null;
        super.onDestroy();
        if (webView != null) {
            webView.stopLoading();
            webView.destroyDrawingCache();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void setEventListener(nativeEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setActionListener(nativeActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setWebListener(webViewListener webListener) {
        this.webListener = webListener;
    }

    public void setUrlCurrent(String urlCurrent) {
        this.urlCurrent = urlCurrent;
    }

    public WebView getWebView() {
        return webView;
    }

    public void removeAllListener() {
        eventListener = null;
        actionListener = null;
        webListener = null;
    }

    /**
     * The toolbar Up arrow gets the same handling as the hardware back key.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            keyBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // KEY BACK
    public boolean keyBack(){

        // Always returns true. The password-reset "email sent" page closes the screen outright,
        // otherwise goBack is used while history remains, and finish() runs when there is no
        // history or no WebView.
        if (webView != null){

            if (!TextUtils.isEmpty(urlCurrent) && urlCurrent
                    .contains("authentication/restorepasswordemailsentnative")) {
                finish();
                return true;
            }

            if (webView.canGoBack()){
                return goBack();
            }
        }
        finish();
        return true;
    }

    /**
     * Snapshot of the back-forward list, oldest first, skipping entries with empty URLs; empty
     * when the WebView is gone.
     */
    private ArrayList<String> getAllURL(){

        if (webView == null){
            return new ArrayList<>();
        }

        WebBackForwardList webBackForwardList = webView.copyBackForwardList();
        ArrayList<String> urls = new ArrayList<>();
        for (int i = 0; i < webBackForwardList.getSize(); i++){
            if (!TextUtils.isEmpty(webBackForwardList.getItemAtIndex(i).getUrl())){
                urls.add(webBackForwardList.getItemAtIndex(i).getUrl());
            }
        }
        return urls;
    }

    /**
     * Always returns true, either after stepping back or after closing the host through finish().
     */
    public boolean goBack(){

        ArrayList<String> urls = getAllURL();

        // removeAll drops every entry whose URL matches any old one, including later visits to the
        // same page.
        urls.removeAll(oldURL);

        // Note the index I can go back
        int count = 1;
        // Note the index of URL
        int index = urls.indexOf(urlCurrent);

        // COUNT THE SAME URLS
        if (index > 0){
            // Adds one extra back step for each earlier entry equal to urlCurrent; with index -1
            // (URL not found) or 0 the count stays 1.
            for (int i = index - 1; i >= 0; i--){
                if (urls.get(i).equals(urlCurrent)){
                    count++;
                }
            }
        }

        // Closes instead of going back when no page of this load would remain. Example: history
        // [A, B] with oldURL [A] leaves [B], count 1, and 1 - 1 = 0, so finish() runs rather than
        // returning to A.
        if ((urls.size() - count) == 0){
            finish();
            return true;
        }

        // Each WebView.goBack call moves a single history step.
        for (int i = 0; i < count; i++){
            webView.goBack();
        }

        return true;
    }

    /**
     * Despite the parameter name, this receives the fragment arguments or intent extras from
     * initBundle, not saved state. A bundle without these keys does nothing.
     */
    public void setArgs(Bundle savedInstanceState) {

        // get the URL !!!
        if (savedInstanceState != null) {

            // load url
            if (savedInstanceState.containsKey(EXTRA_URL)) {
                webView.copyBackForwardList();

                // The history is recorded before the new load, so goBack treats every page shown
                // so far as belonging to an earlier load.
                oldURL.clear();
                oldURL.addAll(getAllURL());

                urlCurrent = savedInstanceState.getString(EXTRA_URL, "");
                // Cancels any page still loading so the requested URL replaces it.
                webView.stopLoading();
                webView.loadUrl(urlCurrent);
                Log.d(TAG, "Url to load: " + urlCurrent);
            }

            // add toolbar title, if current activity is CybenoWebView
            if (savedInstanceState.containsKey(EXTRA_TITLE)) {
                // Other hosts have no toolbarTitle, so the title is ignored for them.
                if (mActivity instanceof  CybenoWebView){
                    ((CybenoWebView) mActivity).toolbarTitle = savedInstanceState.getString(EXTRA_TITLE, "");
                    ((CybenoWebView) mActivity).updateTitle();
                    Log.d(TAG, "title : " + ((CybenoWebView) mActivity).toolbarTitle);
                }
            }
        }
    }

    /**
     * Fragment arguments win over the activity's intent extras, and an empty bundle is used when
     * neither exists. mActivity must already be set by onAttach.
     */
    public void initBundle() {
        Bundle args = new Bundle();
        if (getArguments() != null) {
            args = getArguments();
        } else if (mActivity.getIntent().getExtras() != null) {
            args = mActivity.getIntent().getExtras();
        }
        setArgs(args);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // The root view must be assigned before the findViewById helper below can resolve
        // anything.
        view = inflater.inflate(R.layout.fragment_cybeno_web_view, container, false);

        webView = (WebView) findViewById(R.id.webView);
        progressBar = (CircularProgressIndicator) findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);
        error = findViewById(R.id.errorLayout);
        error.setVisibility(View.GONE);

        root = (LinearLayout) findViewById(R.id.root);
        retryButton = (Button) findViewById(R.id.retryButton);

        // setArgs calls the WebView, so this step needs the views found above.
        initBundle();

        initHandle();

        return view;
    }

    /**
     * Wires the retry button, configures the WebView settings and installs the client that
     * intercepts navigation, errors and SSL problems.
     */
    private void initHandle(){

        // Reloads the last finished URL and swaps the error layout for the spinner; onPageFinished
        // later decides whether the WebView is shown.
        retryButton.setOnClickListener(view -> {
            Log.d(TAG, "retryButton pressed. loadUrl() "+ urlCurrent);
            webView.loadUrl(urlCurrent);

            error.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        });

        WebSettings webSettings = webView.getSettings();
        webSettings.setUserAgentString(AppConfigurationHelper.getInstance().getUserAgent());
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Page scripts can reach the analytics bridge under the global name AnalyticsWebInterface.
        webView.addJavascriptInterface(new AnalyticsWebInterface(), "AnalyticsWebInterface");
        webView.setWebViewClient(new WebViewClient() {

            // Separates errors during the initial page load, which show the error layout, from
            // errors after a page finished, which are only logged. onPageStarted resets it.
            private boolean didFinishLoadingPage = false;

            // Returning true keeps the WebView from loading the URL itself. tel: links go to the
            // dialer, and mailto: links lose the prefix and open the mail app with the rest as
            // recipient. Both only act while a main activity exists but are swallowed either way.
            public boolean baseOverrideUrlLoading(WebView view, String url) {

                Log.d(TAG, "shouldOverrideUrlLoading : " + url);

                if (url.startsWith(TEL)) {
                    if (ContextHelper.getMainActivity() != null) {
                        IntentHelper.openTel(ContextHelper.getMainActivity(), url);
                    }
                    view.stopLoading();
                    return true;
                }

                //mailto:xxxx@xxx.ch
                if (url.startsWith(MAIL_TO)) {
                    if (ContextHelper.getMainActivity() != null) {
                        url = url.replace(MAIL_TO, "");
                        IntentHelper.sendEmail(ContextHelper.getMainActivity(),
                                new String[]{url}, "", "", "");
                    }
                    view.stopLoading();
                    return true;
                }

                // Matches these words anywhere in the URL. The navigation is dropped even if
                // actionForUrl's origin and parameter checks then do nothing.
                if (url.contains("newSystemBrowserView")
                        || url.contains("newEmbeddedBrowserView")) {
                    // handled natively instead of loading the url
                    view.stopLoading();
                    actionForUrl(url);
                    return true;
                }

                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return baseOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // A null request URL becomes an empty string, which matches no rule, so the
                // WebView loads normally.
                return baseOverrideUrlLoading(view, request.getUrl() != null ? request.getUrl().toString() : "");
            }

            // Hides the spinner and WebView and shows the error layout with its retry button, but
            // only before the current page finished.
            @Override
            public void onReceivedError(WebView view, final int errorCode, String description, String failingUrl) {

                if (!didFinishLoadingPage) {
                    Log.d(TAG, "onReceivedError: showError() "+ failingUrl);
                    progressBar.setVisibility(View.GONE);
                    webView.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                } else {
                    Log.d(TAG, "onReceivedError but didFinishLoadingPage");
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only failures of the main document are shown; errors from images, scripts and
                // other subresources are ignored.
                if (request.isForMainFrame()) {
                    this.onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.d(TAG, "onPageStarted : " + url);
                error.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                didFinishLoadingPage = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                // The callback can arrive after the fragment is detached, when the views and host
                // may no longer be usable.
                if (!isAdded()) {
                    return;
                }

                // Repeated finish callbacks for the same URL skip action dispatch, so one page
                // does not trigger an event or action twice.
                if (!urlCurrent.equals(url)) {
                    urlCurrent = url;
                    actionForUrl(url);
                    // WebViewListener inform the intention
                    if (url.contains("sentnative")) {
                        sentNative();
                    }
                }

                // set toolbar title
                getNavigationBarTitleForWebView(view);

                progressBar.setVisibility(View.GONE);
                // An error shown during this load keeps the WebView hidden behind the error
                // layout.
                if (error.getVisibility() == View.GONE) {
                    webView.setVisibility(View.VISIBLE);
                } else {
                    webView.setVisibility(View.GONE);
                }

                Log.d(TAG, "onPageFinished : " + url);
                didFinishLoadingPage = true;
            }

            // Without developer options the default handling applies, which cancels the load. With
            // them, AlertUtil's consent dialog is given the handler so the user decides whether to
            // proceed or cancel.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                if (!EnvironmentHelper.areDeveloperOptionsAvailable()) {
                    super.onReceivedSslError(view, handler, error);
                    return;
                }
                AlertUtil.showSSLConsentDialog(view.getContext(), handler, error);
            }
        });
    }

    /**
     * Switches between spinner and page and always hides the error layout.
     */
    public void showLoadingOnWebView(boolean enabled) {
        error.setVisibility(View.GONE);
        if (enabled) {
            progressBar.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The origin check uses the WebView's current page, not the url argument, so any URL seen
     * while on a webservice page is parsed. Both an event and an action can come from one URL,
     * with the event handled first.
     */
    protected void actionForUrl(String url) {

        // Native events and actions are taken only from the webservice's own pages.
        if (TextUtils.isEmpty(url) || !EnvironmentHelper.isWebserviceOrigin(webView.getUrl())) {
            return;
        }

        // create a URL object
        Uri uri = Uri.parse(url);

        // Opaque URIs such as mailto: forms have no query, and getQueryParameterNames would throw
        // for them.
        if (uri.isOpaque()) {
            return;
        }

        Set<String> names = uri.getQueryParameterNames();
        HashMap<String, String> parameters = new HashMap<>();

        // create HashMap of all parameters that are in the query of the URL
        for (String name : names) {
            // For repeated names getQueryParameter returns the first decoded value, so later
            // duplicates are dropped. Example: "?nativeEvent=successfulLogin&nativeData=x" yields
            // a map with those two entries.
            String value = uri.getQueryParameter(name);
            parameters.put(name, value);
        }

        if (parameters.containsKey(Parameters.nativeEvent.nativeEvent)) {
            nativeEvent(parameters);
        }

        if (parameters.containsKey(Parameters.nativeAction.nativeAction)) {
            nativeAction(url, parameters.get(Parameters.nativeAction.nativeAction));
        }
    }

    protected void sentNative() {
        if (webListener != null) {
            webListener.sentNative(webView);
        }
    }

    /**
     * A successful login needs a nativeData parameter. Logout and processCompleted receive the
     * event name itself as their data, not nativeData.
     */
    protected void nativeEvent(HashMap<String, String> parameters) {

        String event = parameters.get(Parameters.nativeEvent.nativeEvent);
        if (TextUtils.isEmpty(event)) {
            return;
        }

        switch (event) {
            case Parameters.nativeEvent.successfulLogin:
                if (parameters.containsKey(Parameters.nativeData)) {
                    nativeData(parameters.get(Parameters.nativeData));
                    successfulLogin(parameters.get(Parameters.nativeData));
                }
                break;

            case Parameters.nativeEvent.successfulLogout:
                successfulLogout(event);
                break;

            case Parameters.nativeEvent.processCompleted:
                processCompleted(event);
                break;
        }

        currentParameters = event;
    }

    /**
     * Cookies are saved before the listener or user manager is told about the login. History is
     * then cleared and the host closed.
     */
    protected void successfulLogin(String data) {

        if (TextUtils.isEmpty(data)) {
            return;
        }

        // SAVE THE COOKIES
        saveCookies(urlCurrent);

        if (eventListener != null) {
            eventListener.successfulLogin(data);
        } else {
            CybenoUserManager.getInstance().successfulLogin(data);
        }

        clearHistory();
        finish();
    }

    /**
     * Unlike login, the WebView stays open after logout; only its history is cleared.
     */
    protected void successfulLogout(String data) {

        if (TextUtils.isEmpty(data)) {
            return;
        }

        if (eventListener != null) {
            eventListener.successfulLogout(data);
        } else {
            CybenoUserManager.getInstance().successfulLogout();
        }

        clearHistory();
    }

    protected void processCompleted(String data) {

        if (TextUtils.isEmpty(data)) {
            return;
        }

        if (eventListener != null) {
            eventListener.processCompleted(data);
        }
    }

    // ENSURE THAT THE HISTORY HAS BEEN DELETED
    public void clearHistory() {
        if (webView != null) {
            webView.goBackOrForward(Integer.MIN_VALUE);
            webView.clearHistory();
        }
    }

    /**
     * The urlCurrent parameter shadows the field and holds the URL that carried the action.
     */
    protected void nativeAction(String urlCurrent, String action) {

        if (TextUtils.isEmpty(action)) {
            return;
        }

        switch (action) {
            case Parameters.nativeAction.newSystemBrowserView:
                newSystemBrowserView(urlCurrent, action);
                break;

            case Parameters.nativeAction.newEmbeddedBrowserView:
                newEmbeddedBrowserView(urlCurrent, action);
                break;

            case Parameters.nativeAction.newView:
                newView(urlCurrent, action);
                break;

            case Parameters.nativeAction.newModalView:
                newModalView(urlCurrent, action);
                break;

            case Parameters.nativeAction.reloadViews:
                reloadViews(urlCurrent, action);
                break;
        }
        currentParameters = action;
    }

    /**
     * Opens the URL outside the app, then steps back so the WebView leaves the page that triggered
     * it.
     */
    void newSystemBrowserView(String url, String action) {
        if (TextUtils.isEmpty(action)) {
            return;
        }

        if (mActivity != null) {
            IntentHelper.openBrowser(mActivity, url);
        }

        // remove current page
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        }
    }

    /**
     * The listener is notified, the triggering page is dropped from view, and a new CybenoWebView
     * is started with the application context for the same URL.
     */
    protected void newView(String url, String action) {

        if (TextUtils.isEmpty(action)) {
            return;
        }

        if (actionListener != null) {
            actionListener.newView(url, action);
        }

        // remove current page
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        }

        CybenoWebView.start(ContextHelper.getAppContext(), url, null);
    }

    /**
     * Nothing happens here without an action listener; presenting the modal is left to it.
     */
    protected void newModalView(String url, String action) {
        if (TextUtils.isEmpty(action)) {
            return;
        }

        if (actionListener != null) {
            actionListener.newModalView(url, action);
        }
    }

    /**
     * The reload happens before the empty check, so it runs even when the action value is empty.
     */
    protected void reloadViews(String url, String action) {

        webView.reload();
        if (TextUtils.isEmpty(action)) {
            return;
        }

        if (actionListener != null) {
            actionListener.reloadViews(url, action);
        }
    }

    /**
     * The listener is notified first, then the embedded browser activity is started for the URL
     * regardless.
     */
    protected void newEmbeddedBrowserView(String url, String action) {

        if (TextUtils.isEmpty(action)) {
            return;
        }

        if (actionListener != null) {
            actionListener.newEmbeddedBrowserView(url, action);
        }

        CybenoEmbeddedBrowserActivity.start(getContext(), url);
    }

    protected void nativeData(String data) {

        if (TextUtils.isEmpty(data)) {
            return;
        }

        if (webListener != null) {
            webListener.nativeData(data);
        }
    }

    /**
     * Asynchronous: the method returns "" at once, and the title is applied in the callback.
     * evaluateJavascript returns the HTML as a JSON string with quotes escaped, so backslashes are
     * removed before matching. Example: nativetitle=\"Search\" becomes nativetitle="Search", and
     * group 1 is "Search"; only the first, shortest match is used.
     */
    public String getNavigationBarTitleForWebView(WebView webView) {

        try {
            webView.evaluateJavascript("(function() { return ('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>'); })();", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String html) {
                    Log.d("HTML", html);
                    String title = "";
                    html = html.replaceAll("\\\\", "");
                    String regex = "nativetitle=\"(.*?)\"";
                    Pattern pattern = Pattern.compile(regex, Pattern.UNICODE_CASE);
                    Matcher matcher = pattern.matcher(html);

                    if (matcher.find()) {
                        Log.d(TAG, matcher.group(0) + " " + matcher.group(1));
                        title = matcher.group(1);
                    }

                    if (!TextUtils.isEmpty(title) && mActivity instanceof  CybenoWebView){
                        ((CybenoWebView) mActivity).toolbarTitle = title;
                        ((CybenoWebView) mActivity).updateTitle();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Reads the cookies for the given page URL and stores them in the persistent cookie jar under
     * the webservice origin rather than under the page URL.
     */
    private void saveCookies(String url) {

        if (TextUtils.isEmpty(url)) {
            return;
        }

        List<Cookie> cookies = CookiesHelper.getCookiesFromUrl(url);
        CustomPersistentCookieJar.getInstance().saveFromResponse(
                EnvironmentHelper.getWebserviceOrigin(), cookies);
    }

    /**
     * Valid only after onCreateView has inflated the view.
     */
    View findViewById(int id) {
        return view.findViewById(id);
    }

    /**
     * A CybenoWebView host is closed outright. Other hosts get the history cleared and a back
     * press, so their own back handling removes this screen; with no host, nothing happens.
     */
    void finish() {
        if (mActivity != null){
            if (mActivity instanceof CybenoWebView) {
                mActivity.finish();
            } else {
                clearHistory();
                mActivity.onBackPressed();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onOptionsItemSelected would not receive the toolbar home item.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }
}
