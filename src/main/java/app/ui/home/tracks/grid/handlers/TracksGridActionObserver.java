package app.ui.home.tracks.grid.handlers;

import android.content.Context;
import android.view.View;

import com.google.android.material.R$style;
import com.pelleto.app.databinding.FragmentTracksGridBinding;
import com.pelleto.app.domain.models.MTError;
import com.pelleto.app.ui.home.tracks.grid.TracksGridFragment;
import com.pelleto.app.ui.home.tracks.grid.TracksGridViewModel;

import g.p.s;

public final class TracksGridActionObserver implements s {
    public final TracksGridFragment fragment;

    public TracksGridActionObserver(TracksGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(Object obj) {
        // Each action type has its own UI reaction, and any action type not matched here is
        // ignored.
        TracksGridViewModel.Action action = (TracksGridViewModel.Action) obj;
        if (action instanceof TracksGridViewModel.Action.ShowError) {
            MTError error = ((TracksGridViewModel.Action.ShowError) action).error;
            // requireContext throws if the fragment is no longer attached when the error arrives.
            Context context = fragment.requireContext();
            R$style.M0(fragment, error.getMessage(context), 0, 2);
        } else if (action instanceof TracksGridViewModel.Action.NavigateToTrack) {
            fragment.openTrack(((TracksGridViewModel.Action.NavigateToTrack) action).track, true);
        } else if (action instanceof TracksGridViewModel.Action.ShowEmptyFavorites) {
            FragmentTracksGridBinding binding = fragment.binding;
            // When hidden, the empty view is set to GONE rather than INVISIBLE, so it takes up no
            // space in the layout.
            binding.emptyView.setVisibility(((TracksGridViewModel.Action.ShowEmptyFavorites) action).visible ? View.VISIBLE : View.GONE);
        } else if (action instanceof TracksGridViewModel.Action.SetTitle) {
            fragment.updateTitle(((TracksGridViewModel.Action.SetTitle) action).title);
        }
    }
}
