package app.ui.home.categories;

import androidx.lifecycle.Observer;

import com.pelleto.app.domain.models.MTCategory;
import com.pelleto.app.ui.home.categories.CategoriesFragment;

/**
 * Opens the tracks of each posted category. Unlike the favorites and recommended listeners, a
 * null value throws instead of being passed on.
 */
public final class CategoryCardObserver implements Observer {
  public final CategoriesFragment fragment;

  public CategoryCardObserver(CategoriesFragment categoriesFragment) {
    this.fragment = categoriesFragment;
  }

  @Override
  public final void onChanged(Object obj) {
    CategoriesFragment fragment = this.fragment;
    MTCategory category = (MTCategory)obj;
    fragment.navigateToTracks(category);
  }
}
