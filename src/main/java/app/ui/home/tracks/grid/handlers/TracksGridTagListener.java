/*
 * Responds to a tag choice in the grid by asking the view model for that tag's tracks from a new
 * Pagination, unless the tag is premium and the user is not. A refused tag clears the adapter's
 * selection and shows a generic error snackbar.
 */
package app.ui.home.tracks.grid.handlers;

import com.pelleto.app.R;
import com.pelleto.app.data.mt.requests.Pagination;
import com.pelleto.app.databinding.FragmentTracksGridBinding;
import com.pelleto.app.domain.models.MTTag;
import com.pelleto.app.ui.common.extensions.MessageExtensions;
import com.pelleto.app.ui.home.tracks.TagsAdapter;
import com.pelleto.app.ui.home.tracks.grid.TracksGridFragment;
import com.pelleto.app.ui.home.tracks.grid.TracksGridViewModel;

public final class TracksGridTagListener implements TagsAdapter.Listener {
    public final TracksGridFragment fragment;

    public TracksGridTagListener(TracksGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTagSelected(MTTag tag) {
        TracksGridViewModel model = fragment.getViewModel();
        boolean loaded;
        // Premium tags are only loaded for premium users
        if (tag != null && tag.isPremium() && !Boolean.TRUE.equals(model.isPremium().getValue())) {
            loaded = false;
        } else {
            // A null tag passes the check above and is requested as well.
            model.getTracks(tag, new Pagination(), true);
            loaded = true;
        }
        if (!loaded) {
            fragment.tagsAdapter.selectTag(null);
            MessageExtensions.showSnackbar(fragment, R.string.error_generic);
        }
        // This runs whether or not the tag was loaded, so a refused premium tag is still scrolled
        // into view after its selection is cleared.
        if (tag != null) {
            TagsAdapter tagsAdapter = fragment.tagsAdapter;
            int index = tagsAdapter.items.indexOf(tag);
            FragmentTracksGridBinding binding = fragment.getBinding();
            binding.tagsRecyclerView.scrollToPosition(index);
        }
    }
}
