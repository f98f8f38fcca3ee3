/*
 * Opens each subcategory value it observes in the subcategories fragment.
 */
package home.subcategories;

import androidx.lifecycle.Observer;

import com.pelleto.app.domain.models.MTSubcategory;
import com.pelleto.app.ui.home.subcategories.SubcategoriesFragment;

/**
 * @description Subcategory selection observer.
 */
public final class SubcategoryOpenObserver implements Observer {
    public final SubcategoriesFragment fragment;

    public SubcategoryOpenObserver(SubcategoriesFragment subcategoriesFragment) {
        this.fragment = subcategoriesFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        SubcategoriesFragment fragment = this.fragment;
        // Any value other than an MTSubcategory fails this cast; the true flag goes unchanged to
        // openSubcategory for every value.
        MTSubcategory subcategory = (MTSubcategory) obj;
        fragment.openSubcategory(subcategory, true);
    }
}
