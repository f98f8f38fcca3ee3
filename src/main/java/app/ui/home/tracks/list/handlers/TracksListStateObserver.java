package app.ui.home.tracks.list.handlers;

import com.google.android.material.R$style;
import com.pelleto.app.ui.home.tracks.list.TracksListFragment;
import com.pelleto.app.ui.home.tracks.list.TracksListViewModel;

import g.p.s;

public final class TracksListStateObserver implements s {
    public final TracksListFragment fragment;

    public TracksListStateObserver(TracksListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(Object obj) {
        // Only the Loading and Default states change the UI. Any other state leaves it as it is.
        TracksListViewModel.State state = (TracksListViewModel.State) obj;
        if (state instanceof TracksListViewModel.State.Loading) {
            R$style.E0(fragment);
        } else if (state instanceof TracksListViewModel.State.Default) {
            R$style.W(fragment);
        }
    }
}
