/*
 * Mirrors a Boolean loading state onto the subcategories fragment: true shows its loading dialog,
 * false dismisses it.
 */
package home.subcategories;

import androidx.lifecycle.Observer;

import com.pelleto.app.ui.home.subcategories.SubcategoriesFragment;

/**
 * @description Loading observer.
 */
public final class SubcategoryLoadingObserver implements Observer {
    public final SubcategoriesFragment fragment;

    public SubcategoryLoadingObserver(SubcategoriesFragment subcategoriesFragment) {
        this.fragment = subcategoriesFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        SubcategoriesFragment fragment = this.fragment;
        Boolean loading = (Boolean) obj;
        // The Boolean is unboxed here, so a null value throws instead of picking either branch.
        if (loading) {
            fragment.showLoadingDialog();
        } else {
            fragment.dismissLoadingDialog();
        }
    }
}
