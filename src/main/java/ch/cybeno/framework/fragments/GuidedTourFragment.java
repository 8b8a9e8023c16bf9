/*
 * Shows a single image, loaded from a URL handed to newInstance, and answers a failed load with an
 * internet connection alert. The URL is kept in a field until onCreateView passes it to
 * ImageHelper together with a Glide listener. onDestroy later passes that same ImageView to
 * ImageHelper.clear.
 */
package ch.cybeno.framework.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import ch.cybeno.framework.R;
import ch.cybeno.framework.helpers.AlertUtil;
import ch.cybeno.framework.helpers.ImageHelper;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class GuidedTourFragment extends Fragment {
	/**
	 * url
	 */
	private String url;

	/**
	 * creates a new instance
	 */
	public static GuidedTourFragment newInstance(final Object pData) {
		final GuidedTourFragment fragment =new GuidedTourFragment();
		// Any argument that is not a String, null included, is ignored, so url stays null.
		if(pData instanceof String) {
			fragment.setData((String) pData);
		}
		return fragment;
	}

	/**
	 * private init
	 */
	private void setData(final String pData) {
		this.url =pData;
	}

	private ImageView imageView;

	/**
	 * Fragment re-creation uses this constructor, and such an instance has no url because it is
	 * not kept in the arguments.
	 */
	public GuidedTourFragment() {}

	/**
	*	onCreateView -
	*/
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_guided_tour, container, false);

		imageView = view.findViewById(R.id.image);

		ImageHelper.displayAndCacheUrl(url, imageView, new RequestListener<Bitmap>() {
			@Override
			public boolean onLoadFailed(final GlideException e, final Object model, final Target<Bitmap> target, final boolean isFirstResource) {
				// A detached or hidden fragment shows no alert, since it may have no context or
				// activity to use.
				if(!isAdded() || !isVisible())
					return false;
				// The alert's click callback finishes the whole host activity, not just this
				// fragment.
				AlertUtil.showInternetConnectionError(getContext(), (dialogInterface, i) -> getActivity().finish());

				// Returning false lets Glide go on with its own failure handling for the target.
				return false;
			}

			@Override
			public boolean onResourceReady(final Bitmap resource, final Object model, final Target<Bitmap> target, final DataSource dataSource, final boolean isFirstResource) {
				// Returning false lets Glide put the bitmap into the ImageView itself.
				return false;
			}
		});

		return view;
	}

	/*
	onDestroy
	 */
	@Override
	public void onDestroy() {
		// Hands the ImageView found in onCreateView to ImageHelper before the superclass tears the
		// fragment down.
		ImageHelper.clear(imageView);
		super.onDestroy();
	}
}
