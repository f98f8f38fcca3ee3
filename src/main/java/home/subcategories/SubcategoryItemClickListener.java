/*
 * Forwards a click on one subcategory row to the adapter's listener, passing the item at the
 * holder's current adapter position; the click is ignored while no listener is set.
 */
package home.subcategories;

import android.view.View;

import com.pelleto.app.ui.home.subcategories.SubcategoriesAdapter;

/**
 * @description Click listener of a subcategory item
 */
public final class SubcategoryItemClickListener implements View.OnClickListener {
    public final SubcategoriesAdapter adapter;

    public final SubcategoriesAdapter.SubcategoryHolder holder;

    public SubcategoryItemClickListener(SubcategoriesAdapter subcategoriesAdapter, SubcategoriesAdapter.SubcategoryHolder subcategoryHolder) {
        this.adapter = subcategoriesAdapter;
        this.holder = subcategoryHolder;
    }

    @Override
    public final void onClick(View view) {
        SubcategoriesAdapter adapter = this.adapter;
        SubcategoriesAdapter.Listener listener = adapter.listener;
        if (listener != null) {
            // The position is read when the click happens rather than when the row was bound, so
            // rows moved since binding still map to their current item.
            int position = holder.getAdapterPosition();
            listener.onSubcategoryClick(adapter.items.get(position));
        }
    }
}
