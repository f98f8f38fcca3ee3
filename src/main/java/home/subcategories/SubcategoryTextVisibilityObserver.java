/*
 * Shows the subcategories screen's empty text when the observed Boolean is true and hides it
 * otherwise.
 */
package home.subcategories;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.pelleto.app.databinding.FragmentSubcategoriesBinding;
import com.pelleto.app.ui.home.subcategories.SubcategoriesFragment;

/**
 * @description observer of the text visibility
 */
public final class SubcategoryTextVisibilityObserver implements Observer {
    public final SubcategoriesFragment fragment;

    public SubcategoryTextVisibilityObserver(SubcategoriesFragment subcategoriesFragment) {
        this.fragment = subcategoriesFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        SubcategoriesFragment fragment = this.fragment;
        // The cast requires Boolean values, and a null value throws when it is unboxed below.
        Boolean visible = (Boolean) obj;
        FragmentSubcategoriesBinding binding = fragment.binding;
        // The fragment's binding is read on each change, so it must be set whenever a value
        // arrives.
        TextView text = binding.emptyText;
        // Unlike INVISIBLE, GONE also frees the text's layout space.
        text.setVisibility(visible.booleanValue() ? View.VISIBLE : View.GONE);
    }
}
