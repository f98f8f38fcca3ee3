/*
 * Holds typed references to the categories screen's views, found once by bind under a
 * NestedScrollView root. bind looks the views up in a fixed order and stops at the first one it
 * cannot find, naming that ID in a NullPointerException. The four card views are each wrapped in
 * their own ItemCategoryBinding. Each card binding is stored twice, under mainCategoryN and
 * categoryN, and both names refer to the same object.
 */
package com.pelleto.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.pelleto.app.R;
import com.pelleto.app.ui.home.categories.MTTopCategoryButton;

/**
 * The music home: the two top buttons, the four category cards (included item_category layouts)
 * and their loading, error and empty views. CategoriesFragment inflates the layout itself and binds
 * it.
 */
public final class FragmentCategoriesBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final MTTopCategoryButton horizontalCategoryButton1;

  @NonNull
  public final MTTopCategoryButton horizontalCategoryButton2;

  /**
   * Bindings for the included card layouts, built in bind from the included root views as they are
   * found.
   */
  @NonNull
  public final ItemCategoryBinding mainCategory1;

  @NonNull
  public final ItemCategoryBinding mainCategory2;

  @NonNull
  public final ItemCategoryBinding mainCategory3;

  @NonNull
  public final ItemCategoryBinding mainCategory4;

  @NonNull
  public final ImageView loadingImageView;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final TextView emptyTextView;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final LinearLayout secondaryContainer;

  @NonNull
  public final ImageView iconImage;

  /** The cards under the names the page observer reads. */
  @NonNull
  public final ItemCategoryBinding category1;

  /**
   * Like category1, this holds the mainCategory2 instance itself and not a second binding;
   * category3 and category4 follow the same rule.
   */
  @NonNull
  public final ItemCategoryBinding category2;

  @NonNull
  public final ItemCategoryBinding category3;

  @NonNull
  public final ItemCategoryBinding category4;

  /**
   * Private, so instances come only from bind, after every view has been found. No category
   * parameters exist, because those fields are filled from the mainCategory arguments.
   */
  private FragmentCategoriesBinding(@NonNull NestedScrollView rootView,
      @NonNull MTTopCategoryButton horizontalCategoryButton1,
      @NonNull MTTopCategoryButton horizontalCategoryButton2,
      @NonNull ItemCategoryBinding mainCategory1, @NonNull ItemCategoryBinding mainCategory2,
      @NonNull ItemCategoryBinding mainCategory3, @NonNull ItemCategoryBinding mainCategory4,
      @NonNull ImageView loadingImageView, @NonNull TextView errorTextView,
      @NonNull TextView emptyTextView, @NonNull LinearLayout mainContainer,
      @NonNull LinearLayout secondaryContainer, @NonNull ImageView iconImage) {
    this.rootView = rootView;
    this.horizontalCategoryButton1 = horizontalCategoryButton1;
    this.horizontalCategoryButton2 = horizontalCategoryButton2;
    this.mainCategory1 = mainCategory1;
    this.mainCategory2 = mainCategory2;
    this.mainCategory3 = mainCategory3;
    this.mainCategory4 = mainCategory4;
    this.loadingImageView = loadingImageView;
    this.errorTextView = errorTextView;
    this.emptyTextView = emptyTextView;
    this.mainContainer = mainContainer;
    this.secondaryContainer = secondaryContainer;
    this.iconImage = iconImage;
    // Each categoryN gets the matching mainCategoryN binding, so a change made through one name is
    // seen through the other.
    this.category1 = mainCategory1;
    this.category2 = mainCategory2;
    this.category3 = mainCategory3;
    this.category4 = mainCategory4;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoriesBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the view
    // that was not found.
    int id;
    // Each lookup sets id first and breaks out on null, so later views are not searched once one
    // is missing. For example, if mainCategory3 is absent, the error names mainCategory3 even if
    // iconImage is missing too.
    missingId: {
      id = R.id.horizontalCategoryButton1;
      MTTopCategoryButton horizontalCategoryButton1 = rootView.findViewById(id);
      if (horizontalCategoryButton1 == null) {
        break missingId;
      }

      id = R.id.horizontalCategoryButton2;
      MTTopCategoryButton horizontalCategoryButton2 = rootView.findViewById(id);
      if (horizontalCategoryButton2 == null) {
        break missingId;
      }

      id = R.id.mainCategory1;
      View mainCategory1View = rootView.findViewById(id);
      if (mainCategory1View == null) {
        break missingId;
      }
      // The included card's root is bound as soon as it is found, so any exception from
      // ItemCategoryBinding.bind comes from that call and not from the missing-ID message below.
      ItemCategoryBinding mainCategory1 = ItemCategoryBinding.bind(mainCategory1View);

      id = R.id.mainCategory2;
      View mainCategory2View = rootView.findViewById(id);
      if (mainCategory2View == null) {
        break missingId;
      }
      ItemCategoryBinding mainCategory2 = ItemCategoryBinding.bind(mainCategory2View);

      id = R.id.mainCategory3;
      View mainCategory3View = rootView.findViewById(id);
      if (mainCategory3View == null) {
        break missingId;
      }
      ItemCategoryBinding mainCategory3 = ItemCategoryBinding.bind(mainCategory3View);

      id = R.id.mainCategory4;
      View mainCategory4View = rootView.findViewById(id);
      if (mainCategory4View == null) {
        break missingId;
      }
      ItemCategoryBinding mainCategory4 = ItemCategoryBinding.bind(mainCategory4View);

      id = R.id.loadingImageView;
      ImageView loadingImageView = rootView.findViewById(id);
      if (loadingImageView == null) {
        break missingId;
      }

      id = R.id.errorTextView;
      TextView errorTextView = rootView.findViewById(id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.emptyTextView;
      TextView emptyTextView = rootView.findViewById(id);
      if (emptyTextView == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      LinearLayout mainContainer = rootView.findViewById(id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.secondaryContainer;
      LinearLayout secondaryContainer = rootView.findViewById(id);
      if (secondaryContainer == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast requires the bound root itself to
      // be a NestedScrollView, otherwise it throws ClassCastException.
      return new FragmentCategoriesBinding((NestedScrollView) rootView, horizontalCategoryButton1,
          horizontalCategoryButton2, mainCategory1, mainCategory2, mainCategory3, mainCategory4,
          loadingImageView, errorTextView, emptyTextView, mainContainer, secondaryContainer,
          iconImage);
    }
    // Turns the saved numeric ID into its resource name, in the package:type/entry form that
    // getResourceName returns, so the message shows a readable ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
