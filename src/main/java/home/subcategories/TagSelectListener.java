/*
 * Handles a tag chosen in the tags list: it records the tag as the adapter's selection, redraws
 * the list, reloads subcategories for that tag and scrolls the list to it. A null tag clears the
 * selection and still reloads, but skips the scroll.
 */
package home.subcategories;

import com.pelleto.app.databinding.FragmentSubcategoriesBinding;
import com.pelleto.app.domain.models.MTTag;
import com.pelleto.app.ui.home.subcategories.SubcategoriesFragment;
import com.pelleto.app.ui.home.tracks.TagsAdapter;

/**
 * @description Listener for tag selection
 */
public final class TagSelectListener implements TagsAdapter.Listener {
    public final SubcategoriesFragment fragment;

    public TagSelectListener(SubcategoriesFragment subcategoriesFragment) {
        this.fragment = subcategoriesFragment;
    }

    @Override
    public final void onTagSelected(MTTag tag) {
        SubcategoriesFragment fragment = this.fragment;
        TagsAdapter tagsAdapter = fragment.tagsAdapter;
        tagsAdapter.selectedTag = tag;
        // notifyDataSetChanged rebinds every row, so both the old and the new selected tag redraw.
        tagsAdapter.notifyDataSetChanged();
        fragment.loadSubcategories(tag);
        if (tag != null) {
            TagsAdapter adapter = fragment.tagsAdapter;
            int index = adapter.items.indexOf(tag);
            FragmentSubcategoriesBinding binding = fragment.binding;
            binding.tagsRecyclerView.scrollToPosition(index);
        }
    }
}
