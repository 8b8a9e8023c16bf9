package ch.cybeno.carfinder.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.splashscreen.SplashScreen;
import androidx.viewpager2.widget.ViewPager2;

import ch.cybeno.carfinder.R;
import ch.cybeno.carfinder.databinding.ActivityMainBinding;
import ch.cybeno.carfinder.whatsnew.WhatsNewActivity;
import ch.cybeno.framework.cmp.CMPHelper;
import ch.cybeno.framework.helpers.ContextHelper;
import ch.cybeno.framework.helpers.PreferencesHelper;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class MainActivity extends Hilt_MainActivity {

    private static final String SELECTED_NAVIGATION_ITEM_ID = "SelectedNavigationItemId";

    // Whats new screen data
    private static final Boolean ENABLE_WHATS_NEW_SCREEN = false;

    private ActivityMainBinding binding;

    private MainViewPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The splash screen must be installed before super.onCreate and before setting content.
        SplashScreen.installSplashScreen(this);
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Tab indexes 0 to 3 here must match the adapter page order and the mapping in
        // onPageSelected; returning false leaves an unknown item unselected.
        binding.bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            if (item.getItemId() == R.id.navigation_search) {
                binding.viewPager.setCurrentItem(0, false);
            } else if (item.getItemId() == R.id.navigation_favorites) {
                binding.viewPager.setCurrentItem(1, false);
            } else if (item.getItemId() == R.id.navigation_advertise) {
                binding.viewPager.setCurrentItem(2, false);
            } else if (item.getItemId() == R.id.navigation_more) {
                binding.viewPager.setCurrentItem(3, false);
            } else {
                return false;
            }

            return true;
        });

        adapter = new MainViewPagerAdapter(this);
        // Swiping is off, so pages change only through the bottom navigation or the public methods
        // below.
        binding.viewPager.setUserInputEnabled(false);
        binding.viewPager.setAdapter(adapter);
        // A limit of 3 keeps all four pages alive, so switching tabs does not recreate fragments.
        binding.viewPager.setOffscreenPageLimit(3);
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // No-op
            }

            @Override
            public void onPageSelected(int position) {
                int menuId;
                // Reverse of the navigation mapping; an unknown position leaves the menu and
                // status bar unchanged.
                if (position == 0) {
                    menuId = R.id.navigation_search;
                } else if (position == 1) {
                    menuId = R.id.navigation_favorites;
                } else if (position == 2) {
                    menuId = R.id.navigation_advertise;
                } else if (position == 3) {
                    menuId = R.id.navigation_more;
                } else {
                    return;
                }
                binding.bottomNavigationView.getMenu().findItem(menuId).setChecked(true);
                updateStatusBar();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // No-op
            }
        });

        // Registered on every creation so the helper points at the current instance after
        // recreation.
        ContextHelper.setMainActivity(this);
        ContextHelper.setCurrentActivity(this);

        // Only update on first start, not on screen orientation change
        if (savedInstanceState == null) {
            updateStatusBar();
        }

        // The flag is false, so the what's new check never runs as written.
        if (ENABLE_WHATS_NEW_SCREEN) {
            checkAndStartWhatsNewScreen();
        }

        // Initialize CMP manager
        CMPHelper cmpHelper = new CMPHelper();
        cmpHelper.initializeCmpManager(this);

    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Saves the menu item id, not the page index; restore maps it back through the navigation
        // listener.
        outState.putInt(SELECTED_NAVIGATION_ITEM_ID, binding.bottomNavigationView.getSelectedItemId());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate, so the binding and listeners already exist when the selection is
        // restored.
        if (savedInstanceState.containsKey(SELECTED_NAVIGATION_ITEM_ID)) {
            binding.bottomNavigationView.setSelectedItemId(savedInstanceState.getInt(SELECTED_NAVIGATION_ITEM_ID));
        }
    }

    /**
     * Updates color of status bar and the status bar buttons based on currently selected view pager page
     */
    private void updateStatusBar() {
        int pageId = binding.viewPager.getCurrentItem();
        getWindow().setStatusBarColor(getStatusBarColorForFragment(pageId));
        getWindow().getDecorView().setSystemUiVisibility(getStatusBarFlagsForFragments(pageId));
    }

    /**
     * Gets a int bitmask that represents the style of the status bar buttons color
     *
     * @param pageId id of view pager page
     * @return a bitmask that represents the style of the status bar buttons color
     */
    private int getStatusBarFlagsForFragments(int pageId) {
        // Light status bar for every page except the search page
        if (pageId != 0) {
            // Replaces all flags with just the light flag for pages other than search.
            return View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }

        // Search page keeps the current flags without the light status bar flag
        return getWindow().getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
    }

    /**
     * Gets the color of the status bar
     *
     * @param pageId id of view pager page
     * @return the color of the status bar
     */
    private int getStatusBarColorForFragment(int pageId) {
        // Default color of the status bar for all fragments
        int color = getColor(R.color.black_6);

        // Colored status bar only for searching fragment
        if (pageId == 0) {
            return getColor(R.color.brand_green_100);
        }

        return color;
    }

    public void refreshAdapter() {
        // Re-setting the same adapter rebuilds its pages, then jumps to the fourth page at index
        // 3.
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setCurrentItem(3, false);
    }

    public void showSearchTab() {
        binding.viewPager.setCurrentItem(0, false);
    }

    private void checkAndStartWhatsNewScreen() {
        int recordedVersionCode = PreferencesHelper.getInstance().getInt("ch.cybeno.carfinder.WhatsNewActivity.VERSION_CODE", -1);
        // The screen shows once per change of this number against the stored value; -1 as default
        // makes the first run always show it.
        int currentVersionCode = 88;

        if (currentVersionCode != recordedVersionCode) {
            PreferencesHelper.getInstance().setInt("ch.cybeno.carfinder.WhatsNewActivity.VERSION_CODE", currentVersionCode);
            startActivity(new Intent(this, WhatsNewActivity.class));
        }
    }

}
