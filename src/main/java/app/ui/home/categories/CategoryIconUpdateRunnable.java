/*
 * Deferred task that puts a given drawable on the fragment's profile button menu item. The item is
 * looked up only when the task runs; if the fragment has none at that point, the drawable is
 * dropped without error.
 */
package app.ui.home.categories;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;

import com.pelleto.app.ui.home.categories.CategoriesFragment;

public final class CategoryIconUpdateRunnable implements Runnable {
  public final Drawable drawable;
  public final CategoriesFragment fragment;

  public CategoryIconUpdateRunnable(CategoriesFragment categoriesFragment, Drawable drawable) {
    this.fragment = categoriesFragment;
    this.drawable = drawable;
  }

  @Override
  public final void run() {
    CategoriesFragment fragment = this.fragment;
    Drawable drawable = this.drawable;
    MenuItem menuItem = fragment.getProfileButtonItem();
    if (menuItem != null) {
      menuItem.setIcon(drawable);
    }
  }
}
