package app.ui.home.tracks.grid.handlers;

import com.google.android.material.R$style;
import com.pelleto.app.ui.home.tracks.grid.TracksGridFragment;
import com.pelleto.app.ui.home.tracks.grid.TracksGridViewModel;

import g.p.s;

public final class TracksGridStateObserver implements s {
    public final TracksGridFragment fragment;

    public TracksGridStateObserver(TracksGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(Object obj) {
        // Only the Loading and Default states change the UI. Any other state leaves it as it is.
        TracksGridViewModel.State state = (TracksGridViewModel.State) obj;
        if (state instanceof TracksGridViewModel.State.Loading) {
            R$style.E0(fragment);
        } else if (state instanceof TracksGridViewModel.State.Default) {
            R$style.W(fragment);
        }
    }
}
