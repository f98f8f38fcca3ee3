/*
 * Navigates from the categories screen to the subcategories screen for each category the view
 * model posts. The category is passed through the generated CategoriesFragmentDirections action.
 */
package app.ui.home.categories;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.pelleto.app.domain.models.MTCategory;
import com.pelleto.app.ui.home.categories.CategoriesFragment;
import com.pelleto.app.ui.home.categories.CategoriesFragmentDirections;

public final class CategoryNavigationObserver implements Observer {
  public final CategoriesFragment fragment;

  public CategoryNavigationObserver(CategoriesFragment categoriesFragment) {
    this.fragment = categoriesFragment;
  }

  @Override
  public final void onChanged(Object obj) {
    CategoriesFragment fragment = this.fragment;
    MTCategory category = (MTCategory)obj;
    // Looked up for each value; the fragment must be inside a navigation host, or
    // findNavController throws.
    NavController navController = NavHostFragment.findNavController(fragment);
    // The action carries the posted category as its argument, so the subcategories screen receives
    // that object's data.
    CategoriesFragmentDirections.ActionCategoriesFragmentToSubcategoriesFragment actionCategoriesFragmentToSubcategoriesFragment = new CategoriesFragmentDirections.ActionCategoriesFragmentToSubcategoriesFragment(category);
    navController.navigate(actionCategoriesFragmentToSubcategoriesFragment);
  }
}
