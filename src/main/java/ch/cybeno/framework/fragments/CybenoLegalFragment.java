/*
 * Shows a legal section with blocks for terms of use, privacy and CMP settings, and routes taps on
 * them through its own onClick. onCreateView reads the app code from the arguments, and each click
 * uses it to build a UrlHelper for the terms or privacy URL. When a LegalSectionListener is set,
 * taps go to it. Otherwise terms and privacy open in CybenoWebView with a localized title, and the
 * CMP block does nothing.
 */
package ch.cybeno.framework.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import ch.cybeno.framework.R;
import ch.cybeno.framework.activities.CybenoWebView;
import ch.cybeno.framework.helpers.ResourceUtil;
import ch.cybeno.framework.helpers.UrlHelper;

public class CybenoLegalFragment extends Fragment implements View.OnClickListener {

    /**
     * Lets the host handle taps instead of the built-in web view. The URLs are passed on as
     * UrlHelper returns them.
     */
    public interface LegalSectionListener {
        void onClickedTerms(Object termsUrl);
        void onClickedPrivacy(Object privacyUrl);
        void onClickedCMPSettings();
    }

    private LegalSectionListener listener;
    /**
     * Stays null when there are no arguments or no EXTRA_CYBENO_APP_CODE, and is then passed to
     * UrlHelper as null.
     */
    private String appCode;

    /**
     * onClick reads the listener at tap time, so setting or replacing it later takes effect on the
     * next tap.
     */
    public void setListener(LegalSectionListener listener) {
        this.listener = listener;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_cybeno_about, container, false);

        ViewGroup termsBlock = view.findViewById(R.id.blockTerms);
        ViewGroup privacyBlock = view.findViewById(R.id.blockPrivacy);
        ViewGroup cmpBlock = view.findViewById(R.id.blockCMP);
        termsBlock.setOnClickListener(this);
        privacyBlock.setOnClickListener(this);
        cmpBlock.setOnClickListener(this);

        if (getArguments() != null) {
            appCode = getArguments().getString("EXTRA_CYBENO_APP_CODE", null);
        }

        return view;
    }

    @Override
    public void onClick(View v) {
        // A new helper is built per click, using the app code held at that moment.
        UrlHelper urlHelper = new UrlHelper(appCode);

        if (v.getId() == R.id.blockTerms) {
            if (listener != null) {
                listener.onClickedTerms(urlHelper.getTermsUrl());
            } else {
                CybenoWebView.start(getContext(), urlHelper.getTermsUrl(), ResourceUtil.getString(R.string.Terms_of_Use));
            }
        } else if (v.getId() == R.id.blockPrivacy) {
            if (listener != null) {
                listener.onClickedPrivacy(urlHelper.getPrivacyUrl());
            } else {
                CybenoWebView.start(getContext(), urlHelper.getPrivacyUrl(), ResourceUtil.getString(R.string.Data_Protection));
            }
        } else if (v.getId() == R.id.blockCMP) {
            if (listener != null) {
                listener.onClickedCMPSettings();
            }
        }
    }
}
