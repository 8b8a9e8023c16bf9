/*
 * Opened through start(), which puts the url into an extra, and onCreate configures the WebView
 * with a WebViewClient whose callbacks drive the shared state. url follows the page currently
 * loading, so share sends that page. loadFailed is set by showError and cleared when a page
 * starts, which keeps onPageFinished from revealing a failed page. The arrows and the system back
 * key walk the WebView history, and updateNavigation refreshes the arrows whenever that history
 * can change.
 */
package ch.cybeno.framework.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import ch.cybeno.framework.R;
import ch.cybeno.framework.databinding.ActivityCybenoEmbeddedBrowserBinding;
import ch.cybeno.framework.helpers.AppConfigurationHelper;
import ch.cybeno.framework.helpers.IntentHelper;

/**
 * In-app browser for pages outside the app's own web views: close, back, forward and share
 * buttons over the page, the page title, a progress indicator and a retry screen on errors.
 */
public class CybenoEmbeddedBrowserActivity extends AppCompatActivity {

    private static final String EXTRA_URL = "ch.cybeno.framework.CybenoEmbeddedBrowserActivity.URL";

    private ActivityCybenoEmbeddedBrowserBinding binding;
    private String url;
    private boolean loadFailed;

    public static void start(Context context, String url) {
        // Without a context or a url there is nothing to open, so the call is dropped silently.
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, CybenoEmbeddedBrowserActivity.class);
        intent.putExtra(EXTRA_URL, url);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK,
        // otherwise startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCybenoEmbeddedBrowserBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        url = getIntent().getStringExtra(EXTRA_URL);

        final WebView webView = binding.webViewLayout.webView;
        WebSettings settings = webView.getSettings();
        settings.setUserAgentString(AppConfigurationHelper.getInstance().getUserAgent());
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
                // Each new load clears the failure flag and hides the retry screen. url is updated
                // so a later share sends the page actually shown after redirects or link taps.
                loadFailed = false;
                url = pageUrl;
                binding.webViewLayout.errorLayout.getRoot().setVisibility(View.GONE);
                binding.webViewLayout.progressBar.setVisibility(View.VISIBLE);
                updateNavigation();
            }

            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                binding.webViewLayout.progressBar.setVisibility(View.GONE);
                // onPageFinished can also fire after an error, so the web view is made visible
                // only when showError did not run for this load.
                if (!loadFailed) {
                    webView.setVisibility(View.VISIBLE);
                }
                binding.txtTitle.setText(view.getTitle());
                updateNavigation();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Errors of subresources such as images or scripts are ignored, and only a failing
                // main document shows the retry screen.
                if (request.isForMainFrame()) {
                    showError();
                }
            }

            @Override
            @SuppressWarnings("deprecation")
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The older callback has no request to check, so every error it reports shows the
                // retry screen.
                showError();
            }
        });

        binding.webViewLayout.errorLayout.retryButton.setOnClickListener(v -> {
            binding.webViewLayout.errorLayout.getRoot().setVisibility(View.GONE);
            // onPageStarted then resets loadFailed and shows the progress bar again.
            webView.reload();
        });
        binding.dismiss.setOnClickListener(v -> finish());
        binding.pageBack.setOnClickListener(v -> {
            if (webView.canGoBack()) {
                webView.goBack();
            }
        });
        binding.pageNext.setOnClickListener(v -> {
            if (webView.canGoForward()) {
                webView.goForward();
            }
        });
        binding.share.setOnClickListener(v ->
                IntentHelper.shareLink(this, url, getString(R.string.browser_share)));

        // Runs before the first load, so both arrows start disabled and dimmed.
        updateNavigation();
        // An intent without a url leaves the page blank instead of loading an empty address.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    private void showError() {
        loadFailed = true;
        binding.webViewLayout.progressBar.setVisibility(View.GONE);
        binding.webViewLayout.webView.setVisibility(View.GONE);
        binding.webViewLayout.errorLayout.getRoot().setVisibility(View.VISIBLE);
    }

    private void updateNavigation() {
        WebView webView = binding.webViewLayout.webView;
        binding.pageBack.setEnabled(webView.canGoBack());
        // A disabled arrow is drawn at 0.4 alpha and an enabled one fully opaque.
        binding.pageBack.setAlpha(webView.canGoBack() ? 1f : 0.4f);
        binding.pageNext.setEnabled(webView.canGoForward());
        binding.pageNext.setAlpha(webView.canGoForward() ? 1f : 0.4f);
    }

    @Override
    public void onBackPressed() {
        // The back key first steps back through the page history and closes the activity only when
        // there is none.
        if (binding != null && binding.webViewLayout.webView.canGoBack()) {
            binding.webViewLayout.webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (binding != null) {
            // binding is null only if onCreate never got as far as inflating, so there is no
            // WebView to destroy then.
            binding.webViewLayout.webView.destroy();
        }
        super.onDestroy();
    }
}
