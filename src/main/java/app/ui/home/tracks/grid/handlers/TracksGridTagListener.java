package app.ui.home.tracks.grid.handlers;

import com.google.android.material.R$style;
import com.pelleto.app.databinding.FragmentTracksGridBinding;
import com.pelleto.app.domain.models.MTTag;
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
        if (tag != null && tag.isPremium() && !model.userManager.isPremium()) {
            loaded = false;
        } else {
            TracksGridViewModel.loadTracks$default(model, tag, null, false, 6);
            loaded = true;
        }
        if (!loaded) {
            // A refused premium tag is deselected again and a message is shown, so it does not
            // stay highlighted.
            fragment.tagsAdapter.selectTag(null);
            R$style.D0(fragment, 2131951662, 0, null, 6);
        }
        // Scrolling still happens when loading was refused. A null tag, meaning the selection was
        // cleared, skips it.
        if (tag != null) {
            TagsAdapter tagsAdapter = fragment.tagsAdapter;
            int index = tagsAdapter.tags.indexOf(tag);
            FragmentTracksGridBinding binding = fragment.binding;
            binding.recyclerView.m0(index);
        }
    }
}
