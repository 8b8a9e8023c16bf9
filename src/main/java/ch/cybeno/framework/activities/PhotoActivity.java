/*
 * start() copies the url list into an extra together with the start page and the maximum image
 * size. onCreate builds one PhotoFragment per url into a PhotoViewPagerAdapter and opens the pager
 * at the clamped start page. A page-change listener keeps the toolbar's counter in step.
 */
package ch.cybeno.framework.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import ch.cybeno.framework.adapter.PhotoViewPagerAdapter;
import ch.cybeno.framework.databinding.ActivityPhotoBinding;
import ch.cybeno.framework.fragments.PhotoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through full-screen photos, one PhotoFragment per url; a tap on a photo shows or hides
 * the toolbar, which shows the page number.
 */
public class PhotoActivity extends AppCompatActivity {

    private static final String EXTRA_URLS = "ch.cybeno.framework.PhotoActivity.URLS";
    private static final String EXTRA_POSITION = "ch.cybeno.framework.PhotoActivity.POSITION";
    private static final String EXTRA_IMAGE_MAX_SIZE = "ch.cybeno.framework.PhotoActivity.IMAGE_MAX_SIZE";

    private ActivityPhotoBinding binding;

    public static void start(Context context, List<String> urls, int position, int imageMaxSize) {
        if (context == null || urls == null) {
            return;
        }
        Intent intent = new Intent(context, PhotoActivity.class);
        // The list is copied into an ArrayList because putStringArrayListExtra only accepts that
        // type.
        intent.putStringArrayListExtra(EXTRA_URLS, new ArrayList<>(urls));
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_IMAGE_MAX_SIZE, imageMaxSize);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPhotoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ArrayList<String> urls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        if (urls == null) {
            urls = new ArrayList<>();
        }
        final int count = urls.size();
        // -1 is the fallback when the extra is missing, and it is handed to each fragment
        // unchanged.
        int imageMaxSize = getIntent().getIntExtra(EXTRA_IMAGE_MAX_SIZE, -1);

        PhotoViewPagerAdapter adapter = new PhotoViewPagerAdapter(getSupportFragmentManager(), this);
        for (String url : urls) {
            PhotoFragment fragment = new PhotoFragment();
            fragment.setData(url, imageMaxSize);
            adapter.addFragment(fragment);
        }
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPageNumber(position, count);
            }
        });
        // Clamps the requested page into 0..count-1, and with an empty list count-1 is -1, which
        // Math.max turns into 0. Example: position 7 with 5 urls gives 4, and -2 gives 0.
        int position = Math.max(0, Math.min(getIntent().getIntExtra(EXTRA_POSITION, 0), count - 1));
        binding.viewPager.setCurrentItem(position, false);
        // Sets the counter for the opening page directly instead of relying on the listener, e.g.
        // position 0 of 3 urls shows 1/3.
        showPageNumber(position, count);

        binding.back.setOnClickListener(v -> finish());
    }

    private void showPageNumber(int position, int count) {
        // The counter is one-based, so position 2 of 5 shows 3/5. With no photos the title stays
        // empty instead of showing 1/0.
        binding.txtTitle.setText(count > 0 ? (position + 1) + "/" + count : "");
    }

    public void hideShowToolBar() {
        // binding is null before onCreate, so an early call does nothing.
        if (binding == null) {
            return;
        }
        binding.toolbar.setVisibility(
                binding.toolbar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
