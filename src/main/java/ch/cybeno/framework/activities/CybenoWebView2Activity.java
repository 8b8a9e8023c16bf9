/*
 * Hosts a CybenoWebView2Fragment under a toolbar, opened through start with a URL and a modal flag
 * passed as intent extras. onCreate reads the extras, styles the status bar and action bar,
 * registers a native event listener on the fragment and then loads the URL. Login and logout
 * events set the static finishActivities flag and close the current screen. Each instance checks
 * that flag in onResume, so other instances of this activity close as they come back to the front,
 * until the next start call clears the flag.
 */
package ch.cybeno.framework.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowInsetsController;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import ch.cybeno.framework.R;
import ch.cybeno.framework.fragments.CybenoWebView2Fragment;

import java.util.Objects;

public class CybenoWebView2Activity extends AppCompatActivity implements CybenoWebView2Fragment.OnCybenoWebView2FragmentInteractionListener {

    /**
     * Intent extra keys; onCreate reads back exactly what start writes under them.
     */
    private static final String INITIAL_URL = "ch.cybeno.framework.CybenoWebView2Activity.INITIAL_URL";
    private static final String MODAL = "ch.cybeno.framework.CybenoWebView2Activity.MODAL";
    /**
     * Static, so it is shared by every instance: set to true by login and logout events, set back
     * to false by each start call.
     */
    private static Boolean finishActivities = false;

    public static void start(Context context, String url) {
        finishActivities = false;
        // Delegates as non-modal, so the toolbar keeps the standard up arrow.
        CybenoWebView2Activity.start(context, url, false);
    }

    public static void start(Context context, String url, boolean modal) {
        // Cleared before launching so that a flag left over from an earlier login or logout does
        // not close the new activity in its first onResume.
        finishActivities = false;
        Intent intent = new Intent(context, CybenoWebView2Activity.class);
        intent.putExtra(INITIAL_URL, url);
        intent.putExtra(MODAL, modal);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cybeno_web_view2);

        String initialUrl = null;
        boolean modal = false;

        // Without extras, initialUrl stays null and the requireNonNull check below throws.
        if (getIntent() != null && getIntent().getExtras() != null) {
            initialUrl = getIntent().getExtras().getString(CybenoWebView2Activity.INITIAL_URL);
            modal = getIntent().getExtras().getBoolean(CybenoWebView2Activity.MODAL, false);
        }

        // Prepare status bar to go dark-mode icons
        final Window window = getWindow();
        // setSystemBarsAppearance exists only from API 30 (R); older versions skip the icon change
        // but still get the status bar colour below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.getInsetsController().setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            );
        }
        window.setStatusBarColor(getResources().getColor(R.color.black_6));

        // Configure the actionbar
        Toolbar toolbar = findViewById(R.id.toolbarAsActionbar);
        // The toolbar must be installed as the support action bar before getSupportActionBar
        // returns it.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // Modal screens swap the arrow for a close icon; the item still has android.R.id.home,
            // so onOptionsItemSelected finishes the activity for both.
            if(modal) {
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_green);
            }
            // Starts empty; the fragment fills it in later through onTitleUpdate.
            getSupportActionBar().setTitle("");
        }

        // Hook up the CybenoWebView2Fragment
        final CybenoWebView2Fragment cybenoWebView2Fragment = (CybenoWebView2Fragment)
                getSupportFragmentManager().findFragmentById(R.id.cybenoWebView2Fragment);
        cybenoWebView2Fragment.setCybenoWebView2FragmentNativeEventListener(new CybenoWebView2Fragment.CybenoWebView2FragmentNativeEventListener() {
            @Override
            public boolean onSuccessfulLoginEvent(String invokedUrl, String invokedUrlParams) {
                // Sets the shared flag first, so other instances of this activity finish on
                // resume, then closes this one.
                finishActivities = true;
                finish();
                return true;
            }

            @Override
            public boolean onSuccessfulLogoutEvent(String invokedUrlParams) {
                finishActivities = true;
                finish();
                return true;
            }

            @Override
            public boolean onProcessCompletedEvent(String invokedUrlParams) {
                // Process-completed events return false and leave the activity open.
                return false;
            }
        });
        // Throws NullPointerException when no URL extra was passed, so loadUrl is never reached
        // with a null value.
        Objects.requireNonNull(initialUrl);
        cybenoWebView2Fragment.loadUrl(getIntent().getExtras().getString(CybenoWebView2Activity.INITIAL_URL));
    }

    /**
     * Called by the fragment to replace the empty title set in onCreate.
     */
    @Override
    public void onTitleUpdate(String newTitle) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(newTitle);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up or close icon finishes the activity, but super still runs and its result is
        // returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // True after a login or logout in another instance, so this one closes as soon as it
        // returns to the front.
        if (finishActivities) {
            finish();
        }
    }
}
