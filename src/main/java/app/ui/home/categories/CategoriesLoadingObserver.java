package app.ui.home.categories;

import androidx.lifecycle.Observer;

import com.pelleto.app.ui.home.categories.CategoriesFragment;

/**
 * True shows the fragment's loading dialog and false dismisses it. A null value throws before
 * either call.
 */
public final class CategoriesLoadingObserver implements Observer {
  public final CategoriesFragment fragment;

  public CategoriesLoadingObserver(CategoriesFragment categoriesFragment) {
    this.fragment = categoriesFragment;
  }

  @Override
  public final void onChanged(Object obj) {
    CategoriesFragment fragment = this.fragment;
    Boolean bool = (Boolean)obj;
    if (bool.booleanValue()) {
      fragment.showLoadingDialog();
    } else {
      fragment.dismissLoadingDialog();
    }
  }
}
