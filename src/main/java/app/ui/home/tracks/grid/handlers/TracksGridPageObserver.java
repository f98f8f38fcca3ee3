/*
 * Applies each paginated tags response to the fragment's tag strip. It first sets the total count
 * on the tags recycler view, then hands the page's results to the tags adapter.
 */
package app.ui.home.tracks.grid.handlers;

import com.pelleto.app.data.mt.responses.PaginationResponse;
import com.pelleto.app.databinding.FragmentTracksGridBinding;
import com.pelleto.app.ui.home.tracks.TagsAdapter;
import com.pelleto.app.ui.home.tracks.grid.TracksGridFragment;

import androidx.lifecycle.Observer;

import java.util.List;

public final class TracksGridPageObserver implements Observer {
    public final TracksGridFragment fragment;

    public TracksGridPageObserver(TracksGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object it) {
        showTagsPage(it);
    }

    public final void showTagsPage(Object it) {
        PaginationResponse response = (PaginationResponse) it;
        FragmentTracksGridBinding binding = fragment.getBinding();
        // The total is set even when results is null, so the count stays current for a response
        // that carries no results list.
        binding.tagsRecyclerView.setTotalCount(response.getCount());
        TagsAdapter tagsAdapter = fragment.tagsAdapter;
        List results = response.results;
        if (results != null) {
            // No previous page means this is the first one, which replaces the tags shown
            tagsAdapter.setItems(results, response.getPrevious() == null);
        }
    }
}
