/*
 * Sets the favorite icon on the categories screen from an observed flag: true shows the filled
 * favorite drawable and false the bordered one. A null value throws on unboxing, and the
 * fragment's binding must be set when a value arrives.
 */
package app.ui.home.categories;

import androidx.lifecycle.Observer;

import com.pelleto.app.R;
import com.pelleto.app.databinding.FragmentCategoriesBinding;
import com.pelleto.app.ui.home.categories.CategoriesFragment;

public final class CategoryFavoriteIconObserver implements Observer {
  public final CategoriesFragment fragment;

  public CategoryFavoriteIconObserver(CategoriesFragment categoriesFragment) {
    this.fragment = categoriesFragment;
  }

  @Override
  public final void onChanged(Object obj) {
    CategoriesFragment fragment = this.fragment;
    Boolean bool = (Boolean)obj;
    int iconRes = bool.booleanValue() ? R.drawable.ic_favorite : R.drawable.ic_favorite_border;
    FragmentCategoriesBinding binding = fragment.binding;
    binding.iconImage.setImageResource(iconRes);
  }
}
