/*
 * Binds the single-photo fragment layout, whose FrameLayout root contains a zoomable image, a drag
 * container and a progress bar. inflate creates the tree and passes it to bind, which looks up the
 * three children in order. It either returns a binding with all of them set or throws, naming the
 * first id it could not find.
 */
package ch.cybeno.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.cybeno.framework.R;
import ch.cybeno.framework.widget.ImageDragViewContainer;
import ch.cybeno.framework.widget.TouchImageView;

@SuppressWarnings("all")
public final class FragmentPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TouchImageView image;

  @NonNull
  public final ImageDragViewContainer imageDragViewContainer;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentPhotoBinding(@NonNull FrameLayout rootView, @NonNull TouchImageView image,
      @NonNull ImageDragViewContainer imageDragViewContainer, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.image = image;
    this.imageDragViewContainer = imageDragViewContainer;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a parent, because addView is called on it directly after
    // inflation.
    View root = inflater.inflate(R.layout.fragment_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so the message after the block can name whichever view was
    // missing.
    int id;
    missingId: {
      id = R.id.image;
      // findViewById searches the whole subtree, so the image is found even if it sits inside the
      // drag container.
      TouchImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageDragViewContainer;
      ImageDragViewContainer imageDragViewContainer = rootView.findViewById(id);
      if (imageDragViewContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // Unlike the children, the root is not checked, and a root that is not a FrameLayout fails
      // on this cast.
      return new FragmentPhotoBinding((FrameLayout) rootView, image, imageDragViewContainer,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
