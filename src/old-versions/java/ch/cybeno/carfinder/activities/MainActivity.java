/*
 * Keeps a three-page ViewPager2 and a bottom navigation bar in step. Picking a menu item moves the
 * pager, and each page change checks the matching item and sets the toolbar title from the
 * adapter. Swiping is turned off, so pages change only through the bar or through showSearchTab
 * and refreshAdapter. The selected item id is saved with the instance state and reselected on
 * restore.
 */
package ch.cybeno.carfinder.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.splashscreen.SplashScreen;
import androidx.viewpager2.widget.ViewPager2;

import ch.cybeno.carfinder.R;
import ch.cybeno.carfinder.adapter.MainViewPagerAdapter;
import ch.cybeno.carfinder.databinding.ActivityMainBinding;
import ch.cybeno.framework.helpers.ContextHelper;
import ch.cybeno.framework.helpers.PreferencesHelper;

public class MainActivity extends AppCompatActivity {
    private static final String SELECTED_NAVIGATION_ITEM_ID = "SelectedNavigationItemId";
    private static final Boolean ENABLE_WHATS_NEW_SCREEN = false;

    private ActivityMainBinding binding;
    private MainViewPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The splash screen must be installed before super.onCreate so it can take over the launch
        // theme.
        SplashScreen.installSplashScreen(this);
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.mainToolbar.toolbarAsActionbar);
        // Maps menu ids to pages 0, 1 and 2 with no scroll animation. Returning false for any
        // other id leaves that item unselected.
        binding.bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            if (item.getItemId() == R.id.navigation_search) {
                binding.viewPager.setCurrentItem(0, false);
                return true;
            } else if(item.getItemId() == R.id.navigation_favorites){
                binding.viewPager.setCurrentItem(1, false);
                return true;
            } else if(item.getItemId() == R.id.navigation_more){
                binding.viewPager.setCurrentItem(2, false);
                return true;
            }

            return false;
        });
        adapter = new MainViewPagerAdapter(this);
        binding.viewPager.setUserInputEnabled(false);
        binding.viewPager.setAdapter(adapter);
        // A limit of 3 covers every page the bar can reach, so pages stay created once visited.
        binding.viewPager.setOffscreenPageLimit(3);

        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(final int position) {
                // Positions outside 0 to 2 return early, so neither the menu check nor the title
                // update runs for them.
                int id = -1;
                if(position == 0){
                    id = R.id.navigation_search;
                } else if(position == 1){
                    id = R.id.navigation_favorites;
                } else if(position == 2){
                    id = R.id.navigation_more;
                } else {
                    return;
                }

                binding.bottomNavigationView.getMenu().findItem(id).setChecked(true);
                updateTitle();
            }

            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(final int state) {

            }
        });

        ContextHelper.setMainActivity(this);
        ContextHelper.setCurrentActivity(this);

        // On a fresh start the title is set here. After recreation, onRestoreInstanceState
        // reselects the saved item, which moves the pager through the bar's listener.
        if(savedInstanceState == null){
            updateTitle();
        }

        if(ENABLE_WHATS_NEW_SCREEN) {
            checkAndStartWhatsNewScreen();
        }
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        // Saves the menu item id rather than the page index, so restoring goes through the bar's
        // listener to move the pager.
        outState.putInt(SELECTED_NAVIGATION_ITEM_ID, binding.bottomNavigationView.getSelectedItemId());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if(savedInstanceState.containsKey(SELECTED_NAVIGATION_ITEM_ID)){
            binding.bottomNavigationView.setSelectedItemId(savedInstanceState.getInt(SELECTED_NAVIGATION_ITEM_ID));
        }
    }

    private void updateTitle(){
        if(getSupportActionBar() != null) {
            getSupportActionBar().setTitle(adapter.getPageTitle(binding.viewPager.getCurrentItem()));
        }
    }

    public void refreshAdapter(){
        // The page callback is registered on the pager, not the adapter, so it survives this
        // reassignment and still syncs the bar.
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setCurrentItem(2, false);
    }

    public void showSearchTab(){
        binding.viewPager.setCurrentItem(0, false);
    }

    private void checkAndStartWhatsNewScreen() {
        int latestVersionCode = 62;
        // A missing key reads as -1, which never equals the constant, so a first run opens the
        // screen. Storing the constant afterwards opens it only once per new value.
        Integer savedVersionCode = PreferencesHelper.getInstance().getInt("ch.cybeno.carfinder.WhatsNewActivity.VERSION_CODE", -1);
        if (latestVersionCode != savedVersionCode) {
            PreferencesHelper.getInstance().setInt("ch.cybeno.carfinder.WhatsNewActivity.VERSION_CODE", latestVersionCode);
            Intent intent = new Intent(this, WhatsNewActivity.class);
            this.startActivity(intent);
        }
    }
}
