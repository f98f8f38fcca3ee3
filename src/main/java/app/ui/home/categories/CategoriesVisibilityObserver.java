/*
 * Sets the categories screen's two containers from an observed flag. True shows the main
 * container, and shows the secondary one only if the home view model reports enabled; false hides
 * both. For example, true with enabled false gives main VISIBLE and secondary GONE.
 */
package app.ui.home.categories;

import android.view.View;

import androidx.lifecycle.Observer;

import com.pelleto.app.databinding.FragmentCategoriesBinding;
import com.pelleto.app.ui.home.categories.CategoriesFragment;

public final class CategoriesVisibilityObserver implements Observer {
  public final CategoriesFragment fragment;

  public CategoriesVisibilityObserver(CategoriesFragment categoriesFragment) {
    this.fragment = categoriesFragment;
  }

  @Override
  public final void onChanged(Object obj) {
    CategoriesFragment fragment = this.fragment;
    Boolean bool = (Boolean)obj;
    boolean booleanValue = bool.booleanValue();
    FragmentCategoriesBinding binding = fragment.binding;
    binding.mainContainer.setVisibility(booleanValue ? View.VISIBLE : View.GONE);
    boolean enabled = fragment.getHomeViewModel().isEnabled();
    binding.secondaryContainer.setVisibility(booleanValue && enabled ? View.VISIBLE : View.GONE);
  }
}
