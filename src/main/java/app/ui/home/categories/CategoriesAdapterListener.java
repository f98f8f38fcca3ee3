/*
 * Forwards each category click from the categories adapter to the fragment's categories view model
 * through checkSubcategories. The view model is read from the fragment at click time, not held.
 */
package app.ui.home.categories;

import com.pelleto.app.domain.models.MTCategory;
import com.pelleto.app.ui.home.categories.CategoriesFragment;
import com.pelleto.app.ui.home.categories.CategoriesAdapter;

public final class CategoriesAdapterListener implements CategoriesAdapter.Listener {
  public final CategoriesFragment fragment;

  public CategoriesAdapterListener(CategoriesFragment categoriesFragment) {
    this.fragment = categoriesFragment;
  }

  @Override
  public final void onCategoryClick(MTCategory category) {
    CategoriesFragment fragment = this.fragment;
    fragment.getCategoriesViewModel().checkSubcategories(category);
  }
}
