/*
 * Opens the favorites track list on click. The fragment supplies the category on each click, and
 * it goes through the same navigateToTracks path as the category cards.
 */
package app.ui.home.categories;

import android.view.View;

import com.pelleto.app.domain.models.MTCategory;
import com.pelleto.app.ui.home.categories.CategoriesFragment;

public final class FavoritesCategoryClickListener implements View.OnClickListener {
  public final CategoriesFragment fragment;

  public FavoritesCategoryClickListener(CategoriesFragment categoriesFragment) {
    this.fragment = categoriesFragment;
  }

  @Override
  public final void onClick(View view) {
    CategoriesFragment fragment = this.fragment;
    fragment.navigateToTracks(fragment.favoritesCategory());
  }
}
