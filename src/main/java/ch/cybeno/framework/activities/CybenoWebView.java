/*
 * start() puts the url and an optional title into the extras for CybenoWebViewFragment. onCreate
 * sets the toolbar as action bar and shows toolbarTitle. It then adds a new fragment, or after
 * recreation takes back the one the fragment manager restored. The back key goes to that fragment
 * while it has a web view.
 */
package ch.cybeno.framework.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import ch.cybeno.framework.R;
import ch.cybeno.framework.fragments.CybenoWebViewFragment;

/**
 * Shows a CybenoWebViewFragment under a toolbar. The fragment reads the url and title from this
 * activity's extras and sets toolbarTitle through updateTitle().
 */
public class CybenoWebView extends AppCompatActivity {

    /**
     * Starts empty, so the toolbar shows no title until it is set and updateTitle() runs.
     */
    public String toolbarTitle = "";

    private CybenoWebViewFragment fragment;

    public static void start(Context context, String url, String title) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, CybenoWebView.class);
        intent.putExtra(CybenoWebViewFragment.EXTRA_URL, url);
        // A null or empty title is left out, so the fragment finds no title extra at all.
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra(CybenoWebViewFragment.EXTRA_TITLE, title);
        }
        // callers may pass the application context
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cybeno_web_view);

        Toolbar toolbar = findViewById(R.id.toolbarAsActionbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        updateTitle();

        // On recreation the fragment manager has already restored the fragment, and adding another
        // would stack a second copy. The existing one is looked up instead so that back handling
        // still reaches it.
        if (savedInstanceState == null) {
            fragment = new CybenoWebViewFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.webViewFragmentContainer, fragment)
                    .commit();
        } else {
            fragment = (CybenoWebViewFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.webViewFragmentContainer);
        }
    }

    public void updateTitle() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(toolbarTitle);
        }
    }

    @Override
    public void onBackPressed() {
        // While the fragment has a web view, every back press goes to keyBack() and never reaches
        // super, so closing the screen depends on what keyBack() does.
        if (fragment != null && fragment.getWebView() != null) {
            fragment.keyBack();
            return;
        }
        super.onBackPressed();
    }
}
