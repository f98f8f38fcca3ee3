/*
 * Feeds each page of tag results into the subcategories screen: the response's total count goes to
 * the tags list view and its results go to the tags adapter. A page whose results are null still
 * updates the total count but leaves the shown tags unchanged.
 */
package home.subcategories;

import androidx.lifecycle.Observer;

import com.pelleto.app.data.mt.responses.PaginationResponse;
import com.pelleto.app.databinding.FragmentSubcategoriesBinding;
import com.pelleto.app.ui.home.subcategories.SubcategoriesFragment;
import com.pelleto.app.ui.home.tracks.TagsAdapter;

import java.util.List;

/**
 * @description pagination observer.
 */
public final class SubcategoryPageObserver implements Observer {
    public final SubcategoriesFragment fragment;

    public SubcategoryPageObserver(SubcategoriesFragment subcategoriesFragment) {
        this.fragment = subcategoriesFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        SubcategoriesFragment fragment = this.fragment;
        PaginationResponse response = (PaginationResponse) obj;
        FragmentSubcategoriesBinding binding = fragment.binding;
        // The count is taken from every page, so the view's total follows the latest response.
        binding.tagsRecyclerView.setTotalCount(response.getCount());
        TagsAdapter tagsAdapter = fragment.tagsAdapter;
        List tags = response.results;
        if (tags != null) {
            // A null previous marks the first page, whose tags replace the ones shown; later pages append.
            tagsAdapter.setItems(tags, response.getPrevious() == null);
        }
    }
}
