package app.ui.home.tracks.list.handlers;

import android.content.Context;

import com.google.android.material.R$style;
import com.pelleto.app.domain.models.MTError;
import com.pelleto.app.ui.home.tracks.list.TracksListFragment;
import com.pelleto.app.ui.home.tracks.list.TracksListViewModel;

import g.p.s;

public final class TracksListActionObserver implements s {
    public final TracksListFragment fragment;

    public TracksListActionObserver(TracksListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(Object obj) {
        // Only errors and navigation are handled, and any other action type is ignored.
        TracksListViewModel.Action action = (TracksListViewModel.Action) obj;
        if (action instanceof TracksListViewModel.Action.ShowError) {
            MTError error = ((TracksListViewModel.Action.ShowError) action).error;
            // requireContext throws if the fragment is no longer attached when the error arrives.
            Context context = fragment.requireContext();
            R$style.M0(fragment, error.getMessage(context), 0, 2);
        } else if (action instanceof TracksListViewModel.Action.NavigateToTrack) {
            fragment.openTrack(((TracksListViewModel.Action.NavigateToTrack) action).track, true);
        }
    }
}
