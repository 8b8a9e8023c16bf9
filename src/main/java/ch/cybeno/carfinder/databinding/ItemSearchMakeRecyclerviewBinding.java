/*
 * Gives typed access to the four required children of the item_search_make_recyclerview layout: an
 * image inside its container, a Material circular progress indicator and a checked-text title.
 * Inflate builds the tree under a RelativeLayout root and hands it to bind. Bind resolves the
 * children one after another and builds the instance through the private constructor. The fields
 * are final, so a binding stays tied to the one tree it was built from.
 */
package ch.cybeno.carfinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.cybeno.carfinder.R;
import ch.cybeno.framework.widget.CybenoLeftMarkCheckedTextView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ItemSearchMakeRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final CircularProgressIndicator loadingIndicator;

  @NonNull
  public final CybenoLeftMarkCheckedTextView title;

  private ItemSearchMakeRecyclerviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView image, @NonNull FrameLayout imageContainer,
      @NonNull CircularProgressIndicator loadingIndicator,
      @NonNull CybenoLeftMarkCheckedTextView title) {
    this.rootView = rootView;
    this.image = image;
    this.imageContainer = imageContainer;
    this.loadingIndicator = loadingIndicator;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchMakeRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchMakeRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it supplies layout parameters for the RelativeLayout root, even
    // though attachment waits for the explicit addView call below.
    View root = inflater.inflate(R.layout.item_search_make_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchMakeRecyclerviewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run in the order image, imageContainer, loadingIndicator, title. If both image and
      // title are absent, only image is reported, because the block is left at the first null.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      CircularProgressIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.title;
      CybenoLeftMarkCheckedTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast expects the layout root to be a RelativeLayout. A root of another ViewGroup type
      // passed to bind throws ClassCastException here, after all four children were found.
      return new ItemSearchMakeRecyclerviewBinding((RelativeLayout) rootView, image, imageContainer,
          loadingIndicator, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
