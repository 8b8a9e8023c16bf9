/*
 * Shows a panel of two promoted apps, each a tappable block that opens its Google Play page in the
 * browser. The page comes from a UrlHelper built with that app's code. Both blocks always get
 * click handlers, but a block is made visible only when the fragment's arguments set its boolean
 * flag.
 */
package ch.cybeno.framework.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import ch.cybeno.framework.R;
import ch.cybeno.framework.helpers.IntentHelper;
import ch.cybeno.framework.helpers.UrlHelper;

public class CybenoAppFragment extends Fragment {

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_cybeno_app, container, false);

        // Homefinder app block
        LinearLayout homefinderBlock = view.findViewById(R.id.blockHomefinder);
        homefinderBlock.setOnClickListener(v -> IntentHelper.openBrowser(v.getContext(), new UrlHelper("HF").getGooglePlayUrl()));

        // CarMarket app block
        LinearLayout carMarketBlock = view.findViewById(R.id.blockCarMarket);
        carMarketBlock.setOnClickListener(v -> IntentHelper.openBrowser(v.getContext(), new UrlHelper("CF").getGooglePlayUrl()));

        // The flags can only make a block visible. A false or missing flag, or absent arguments,
        // leaves the layout's own visibility unchanged.
        if (getArguments() != null) {

            // Show Homefinder section if requested
            if (getArguments().getBoolean("EXTRA_SHOW_HOMEFINDER_APP", false)) {
                homefinderBlock.setVisibility(View.VISIBLE);
            }

            // Show CarMarket section if requested
            if (getArguments().getBoolean("EXTRA_SHOW_CARFINDER_APP", false)) {
                carMarketBlock.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }

}
