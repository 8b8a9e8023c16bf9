/*
 * Launches and runs a swipeable guided tour. start packs a list of page strings and an optional
 * button label into an Intent. onCreate reads them back, fills the pager adapter with one page per
 * string, labels the dismiss view and links a dot indicator to the pager.
 */
package ch.cybeno.framework.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import ch.cybeno.framework.R;
import ch.cybeno.framework.adapter.GuidedTourPagerAdapter;
import ch.cybeno.framework.helpers.ContextHelper;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class GuidedTourActivity extends AppCompatActivity {
    private static final String INTENT_BUTTON = "INTENT_BUTTON";
    private static final String INTENT_LIST = "INTENT_LIST";

    /**
     * Does nothing when context or list is null. The list is copied into an ArrayList because that
     * is the type the Intent extra takes.
     */
    public static void start(Context context, List<String> list, String button) {
        if (context == null) {
            return;
        }
        if (list == null) {
            return;
        }
        Intent intent = new Intent(context, GuidedTourActivity.class);
        intent.putStringArrayListExtra(INTENT_LIST, new ArrayList<>(list));
        // A null or empty label is left out, so the layout's own text for the button stays.
        if (!TextUtils.isEmpty(button)) {
            intent.putExtra(INTENT_BUTTON, button);
        }
        // NEW_TASK lets callers start this from a non-Activity context, such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guided_tour);

        TextView gotIt = findViewById(R.id.gotIt);
        if (getIntent().hasExtra(INTENT_BUTTON)) {
            gotIt.setText(getIntent().getStringExtra(INTENT_BUTTON));
        }
        // Tapping the button just closes the tour.
        gotIt.setOnClickListener(v -> finish());

        ViewPager viewPager = findViewById(R.id.viewPager);
        GuidedTourPagerAdapter adapter = new GuidedTourPagerAdapter(getSupportFragmentManager());

        viewPager.setAdapter(adapter);

        if (getIntent().hasExtra(INTENT_LIST)) {
            // Pages are added after setAdapter; addData calls notifyDataSetChanged so the pager
            // picks them up.
            adapter.addData(getIntent().getStringArrayListExtra(INTENT_LIST));
        }

        CircleIndicator indicator = findViewById(R.id.indicator);
        // Bound after the adapter holds its pages.
        indicator.setViewPager(viewPager);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registers this as the current activity each time it becomes visible.
        ContextHelper.setCurrentActivity(this);
    }
}
