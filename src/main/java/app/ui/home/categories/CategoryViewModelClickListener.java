/*
 * Click listener bound to one category. A click asks the fragment's categories view model to check
 * that category's subcategories, the same call the adapter listener makes, but with the category
 * fixed when the listener is created.
 */
package app.ui.home.categories;

import android.view.View;

import com.pelleto.app.domain.models.MTCategory;
import com.pelleto.app.ui.home.categories.CategoriesFragment;

public final class CategoryViewModelClickListener implements View.OnClickListener {
  public final MTCategory category;
  public final CategoriesFragment fragment;

  public CategoryViewModelClickListener(CategoriesFragment categoriesFragment, MTCategory category) {
    this.fragment = categoriesFragment;
    this.category = category;
  }

  @Override
  public final void onClick(View view) {
    CategoriesFragment fragment = this.fragment;
    MTCategory category = this.category;
    fragment.getCategoriesViewModel().checkSubcategories(category);
  }
}
