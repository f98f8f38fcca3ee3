/*
 * Handles commands posted by the categories view model. A ShowSubscriptionsView command navigates
 * to the subscriptions destination with no arguments or options; any other command type is
 * ignored.
 */
package app.ui.home.categories;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.pelleto.app.R;
import com.pelleto.app.ui.home.categories.CategoriesFragment;
import com.pelleto.app.ui.home.categories.CategoriesViewModel;

public final class CategoriesCommandObserver implements Observer {
  public final CategoriesFragment fragment;

  public CategoriesCommandObserver(CategoriesFragment categoriesFragment) {
    this.fragment = categoriesFragment;
  }

  @Override
  public final void onChanged(Object obj) {
    CategoriesFragment fragment = this.fragment;
    CategoriesViewModel.Command command = (CategoriesViewModel.Command)obj;
    if (command instanceof CategoriesViewModel.Command.ShowSubscriptionsView) {
      // The controller is looked up on each command, so the fragment must still be inside a nav
      // host, or findNavController throws.
      NavController navController = NavHostFragment.findNavController(fragment);
      navController.navigate(R.id.navigation_subscriptions, null, null);
    }
  }
}
