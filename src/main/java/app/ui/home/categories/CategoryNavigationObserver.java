package app.ui.home.categories;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.pelleto.app.domain.models.MTCategory;
import com.pelleto.app.ui.home.categories.CategoriesFragment;
import com.pelleto.app.ui.home.categories.CategoriesFragmentDirections;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

/**
 * Opens the subcategories screen for each category posted.
 */
public final class CategoryNavigationObserver implements Observer {
  public final CategoriesFragment fragment;

  public CategoryNavigationObserver(CategoriesFragment categoriesFragment) {
    this.fragment = categoriesFragment;
  }

  @Override
  public final void onChanged(Object obj) {
    CategoriesFragment fragment = this.fragment;
    MTCategory category = (MTCategory)obj;
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    // A null category throws here, before any navigation.
    Intrinsics.checkNotNullExpressionValue(category, "it");
    Intrinsics.checkParameterIsNotNull(fragment, "$this$findNavController");
    NavController navController = NavHostFragment.findNavController(fragment);
    Intrinsics.checkExpressionValueIsNotNull(navController, "NavHostFragment.findNavController(this)");
    CategoriesFragmentDirections.Companion directionsCompanion = CategoriesFragmentDirections.Companion;
    Objects.requireNonNull(directionsCompanion);
    Intrinsics.checkNotNullParameter(category, "category");
    CategoriesFragmentDirections.ActionCategoriesFragmentToSubcategoriesFragment actionCategoriesFragmentToSubcategoriesFragment = new CategoriesFragmentDirections.ActionCategoriesFragmentToSubcategoriesFragment(category);
    // navigate throws if the current destination does not define this action.
    navController.navigate(actionCategoriesFragmentToSubcategoriesFragment);
  }
}
