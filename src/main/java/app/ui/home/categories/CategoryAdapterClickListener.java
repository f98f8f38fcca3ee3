/*
 * Click listener bound to one category row. A click passes that stored category to the adapter's
 * listener, which is read at click time, so replacing the adapter's listener affects rows that
 * already exist.
 */
package app.ui.home.categories;

import android.view.View;

import com.pelleto.app.domain.models.MTCategory;
import com.pelleto.app.ui.home.categories.CategoriesAdapter;

public final class CategoryAdapterClickListener implements View.OnClickListener {
  public final CategoriesAdapter adapter;
  public final MTCategory category;

  public CategoryAdapterClickListener(CategoriesAdapter categoriesAdapter, MTCategory category) {
    this.adapter = categoriesAdapter;
    this.category = category;
  }

  @Override
  public final void onClick(View view) {
    MTCategory category = this.category;
    adapter.listener.onCategoryClick(category);
  }
}
