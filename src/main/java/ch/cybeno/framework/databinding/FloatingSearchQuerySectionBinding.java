/*
 * Wraps the floating search bar's query section, a CardView, and exposes typed references to its
 * eight child views plus the card itself, so callers can skip repeated findViewById calls. Callers
 * either call inflate, which builds the layout and then hands the new tree to bind, or call bind
 * directly on a view that is already inflated. bind resolves the children in a fixed order and
 * throws at the first one that is absent. Only after all eight are found does it call the private
 * constructor, so every public field of a returned binding is non-null.
 */
package ch.cybeno.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.cybeno.framework.R;

import com.arlib.floatingsearchview.util.view.MenuView;
import com.arlib.floatingsearchview.util.view.SearchInputView;

public final class FloatingSearchQuerySectionBinding implements ViewBinding {
  /**
   * getRoot returns this reference, which is the same CardView object stored in
   * searchQuerySection.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout blockRight;

  @NonNull
  public final ImageView clearBtn;

  @NonNull
  public final ImageView leftAction;

  @NonNull
  public final MenuView menuView;

  @NonNull
  public final FrameLayout searchBarLeftActionContainer;

  @NonNull
  public final ProgressBar searchBarSearchProgress;

  @NonNull
  public final SearchInputView searchBarText;

  @NonNull
  public final FrameLayout searchInputParent;

  /**
   * This is not a child lookup: bind casts the root view itself into this field, so it and
   * getRoot() hold one object.
   */
  @NonNull
  public final CardView searchQuerySection;

  private FloatingSearchQuerySectionBinding(@NonNull CardView rootView,
      @NonNull FrameLayout blockRight, @NonNull ImageView clearBtn, @NonNull ImageView leftAction,
      @NonNull MenuView menuView, @NonNull FrameLayout searchBarLeftActionContainer,
      @NonNull ProgressBar searchBarSearchProgress, @NonNull SearchInputView searchBarText,
      @NonNull FrameLayout searchInputParent, @NonNull CardView searchQuerySection) {
    this.rootView = rootView;
    this.blockRight = blockRight;
    this.clearBtn = clearBtn;
    this.leftAction = leftAction;
    this.menuView = menuView;
    this.searchBarLeftActionContainer = searchBarLeftActionContainer;
    this.searchBarSearchProgress = searchBarSearchProgress;
    this.searchBarText = searchBarText;
    this.searchInputParent = searchInputParent;
    this.searchQuerySection = searchQuerySection;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingSearchQuerySectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingSearchQuerySectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the parent only supplies layout parameters, and attaching
    // is done separately below. From the one-argument inflate, parent is null, and the root is
    // built without parent layout params.
    View root = inflater.inflate(R.layout.floating_search_query_section, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CardView. Otherwise the casts near the end throw ClassCastException, and
   * that happens only after all eight children have been found.
   */
  @NonNull
  public static FloatingSearchQuerySectionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      // id is set before each lookup rather than after, so after a break it still holds the
      // failing id for the message below.
      id = R.id.blockRight;
      FrameLayout blockRight = ViewBindings.findChildViewById(rootView, id);
      if (blockRight == null) {
        break missingId;
      }

      id = R.id.clear_btn;
      ImageView clearBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.left_action;
      ImageView leftAction = ViewBindings.findChildViewById(rootView, id);
      if (leftAction == null) {
        break missingId;
      }

      id = R.id.menu_view;
      MenuView menuView = ViewBindings.findChildViewById(rootView, id);
      if (menuView == null) {
        break missingId;
      }

      id = R.id.search_bar_left_action_container;
      FrameLayout searchBarLeftActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchBarLeftActionContainer == null) {
        break missingId;
      }

      id = R.id.search_bar_search_progress;
      ProgressBar searchBarSearchProgress = ViewBindings.findChildViewById(rootView, id);
      if (searchBarSearchProgress == null) {
        break missingId;
      }

      id = R.id.search_bar_text;
      SearchInputView searchBarText = ViewBindings.findChildViewById(rootView, id);
      if (searchBarText == null) {
        break missingId;
      }

      id = R.id.search_input_parent;
      FrameLayout searchInputParent = ViewBindings.findChildViewById(rootView, id);
      if (searchInputParent == null) {
        break missingId;
      }

      // The root doubles as the searchQuerySection view, so no lookup is needed for it.
      CardView searchQuerySection = (CardView) rootView;

      return new FloatingSearchQuerySectionBinding((CardView) rootView, blockRight, clearBtn,
          leftAction, menuView, searchBarLeftActionContainer, searchBarSearchProgress,
          searchBarText, searchInputParent, searchQuerySection);
    }
    // getResourceName turns the int id into its package:type/name form. If both clear_btn and
    // menu_view are absent, only clear_btn is reported, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
