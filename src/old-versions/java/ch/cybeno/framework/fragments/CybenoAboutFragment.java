/*
 * Shows three clickable blocks for terms, about and privacy. The about block is removed when the
 * arguments set EXTRA_HIDE_ABOUT_US_SECTION. This fragment is the click listener for all three
 * blocks, and onClick routes each click by view id. With an AboutListener set, terms and privacy
 * clicks pass it a host URL for the current language, and an about click passes the clicked view.
 * Without one, terms and privacy open CybenoWebView with a localized title, and an about click
 * does nothing. The listener is read at click time, so setListener may be called before or after
 * the view exists.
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

public class CybenoAboutFragment extends Fragment implements View.OnClickListener {

	//--------------------------------------------------------------------------
	/*
	The listener
	 */
	private AboutListener mListener;

	/**
	 * Every callback takes an Object: a URL String for terms and privacy, and the clicked View for
	 * about.
	 */
	public interface AboutListener {
		void onClickedTerm(final Object object);
		void onClickedAbout(final Object object);
		void onClickedPrivacy(final Object object);
	}

	public void setListener(final AboutListener pListener) {
		this.mListener =pListener;
	}

	//--------------------------------------------------------------------------
	/*
	onCreateView
	*/

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_cybeno_about, container, false);

		/*
		The blocks which can be clicked.
		 */
		final ViewGroup mBlockTerms = (ViewGroup) view.findViewById(R.id.blockTerms);
		final ViewGroup mBlockAbout = (ViewGroup) view.findViewById(R.id.blockAbout);
		final ViewGroup mBlockPrivacy = (ViewGroup) view.findViewById(R.id.blockPrivacy);

		mBlockTerms.setOnClickListener(this);
		mBlockAbout.setOnClickListener(this);
		mBlockPrivacy.setOnClickListener(this);

		// Missing arguments or a missing key both leave the about block visible.
		final boolean isHide = getArguments() != null && getArguments().getBoolean("EXTRA_HIDE_ABOUT_US_SECTION", false);
		if(isHide) {
			// GONE also frees the block's space in the layout, not just hides it.
			mBlockAbout.setVisibility(View.GONE);
		}

		return view;
	}

	@Override
	public void onClick(final View v) {
		// Both branches build the same legal page URL; only who opens it differs.
		if(v.getId() == R.id.blockTerms) {
			if(mListener != null) {
				mListener.onClickedTerm(UrlHelper.getHostURLWithCurrentLanguage("/cybeno/info/legal.aspx?embedded=true"));
			} else {
				CybenoWebView.start(getContext(), UrlHelper.getHostURLWithCurrentLanguage("/cybeno/info/legal.aspx?embedded=true"),ResourceUtil.getString(R.string.Terms_of_Use));
			}
		} else if(v.getId() == R.id.blockAbout) {
			if(mListener != null) {
				// Unlike the other two callbacks, this one gets the View itself, and nothing opens
				// when no listener is set.
				mListener.onClickedAbout(v);
			}
		} else if(v.getId() == R.id.blockPrivacy) {
			if(mListener != null) {
				mListener.onClickedPrivacy(UrlHelper.getHostURLWithCurrentLanguage("/cybeno/info/privacy.aspx?embedded=true"));
			} else {
				// Same fallback as for terms, with the privacy page and its own title string.
				CybenoWebView.start(getContext(), UrlHelper.getHostURLWithCurrentLanguage("/cybeno/info/privacy.aspx?embedded=true"),ResourceUtil.getString(R.string.Data_Protection));
			}
		}
	}

}
