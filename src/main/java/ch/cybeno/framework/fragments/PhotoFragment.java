/*
 * Shows one remote photo full-screen inside a PhotoActivity. The host supplies url and size
 * through setData before the view is created. onCreateView then inflates the layout, and init
 * wires the views, starts the Glide load and installs tap, zoom and drag handlers. Taps toggle the
 * host toolbar, zooming switches drag-to-close off, and a fling finishes the host activity.
 */
package ch.cybeno.framework.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import ch.cybeno.framework.R;
import ch.cybeno.framework.activities.PhotoActivity;
import ch.cybeno.framework.helpers.ImageHelper;
import ch.cybeno.framework.widget.ImageDragViewContainer;
import ch.cybeno.framework.widget.TouchImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class PhotoFragment extends Fragment implements ImageDragViewContainer.Callback {

    public PhotoActivity mActivity;

    View root;
    ProgressBar progressBar;
    String url = "";
    TouchImageView touchImageView;
    private ImageDragViewContainer dragViewContainer;
    private boolean isClosing;
    private int imageMaxSize = -1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a PhotoActivity, and any other context throws ClassCastException on
        // attach.
        mActivity = (PhotoActivity) context;
    }

    @Override
    public void onDestroy() {
        // Clearing the host reference makes the click handler see null and skip the toolbar call
        // once the fragment is gone.
        this.mActivity = null;
        ImageHelper.clear(touchImageView);
        super.onDestroy();
    }



    /**
     * Must run before onCreateView, since init reads url and imageMaxSize only when the view is
     * built; later calls do not reload the image.
     */
    public void setData(final String _url, final int _imageMaxSize) {
        this.url=_url;
        this.imageMaxSize = _imageMaxSize;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_photo, container, false);
        init();
        return root;
    }


    void init() {
        touchImageView = root.findViewById(R.id.image);
        dragViewContainer = root.findViewById(R.id.imageDragViewContainer);
        dragViewContainer.setCallback(this);
        progressBar = root.findViewById(R.id.progressBar);

        // CENTER shows whatever the view holds at its natural size until loading ends; FIT_CENTER
        // is set only once a bitmap arrives.
        touchImageView.setScaleType(ImageView.ScaleType.CENTER);

        // The same value is passed as both the width and the height limit.
        ImageHelper.displayUrl(url, imageMaxSize, imageMaxSize, touchImageView, new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(GlideException _e, Object _model, Target<Bitmap> _target, boolean _isFirstResource) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                touchImageView.setScaleType(ImageView.ScaleType.CENTER);
                // Returning false lets Glide carry on with its own failure handling for the
                // target.
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap _resource, Object _model, Target<Bitmap> _target, DataSource _dataSource, boolean _isFirstResource) {
                if (touchImageView != null && _resource != null) {
                    touchImageView.setImageBitmap(_resource);
                }
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                touchImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Returning false also lets Glide deliver the bitmap to its target, on top of the
                // set above.
                return false;
            }
        });


        touchImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActivity!=null) {
                    mActivity.hideShowToolBar();
                }
            }
        });


        touchImageView.setOnZoomLevelChangedListener(new TouchImageView.OnZoomLevelListener() {
            @Override
            public void onZoomLevelChanged(float z) {
                if (touchImageView != null && dragViewContainer != null) {
                    // Dragging is allowed only while the image is not zoomed, so panning a zoomed
                    // image is not taken as a drag to close.
                    boolean shouldDragView = !touchImageView.isZoomed();
                    dragViewContainer.setDraggingEnabled(shouldDragView);
                }
            }
        });
    }


    private void backToConversation() {
        // isClosing makes repeated fling requests finish the activity only once.
        if (isClosing) {
            return;
        }

        isClosing = true;
        getActivity().finish();
    }


    /**
     * Only a fling acts; the start, distance and end of a drag are ignored.
     */
    @Override public void onStartDrag() {}


    @Override
    public void onDragDistance(float distance) {}


    @Override
    public void onEndDrag() {}


    @Override
    public void onFlingRequested(float x, float y, float velocityX, float velocityY, float scaleFactor) { backToConversation(); }
}
