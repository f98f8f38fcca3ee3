/*
 * Mirrors the grid view model's state in the fragment's loading dialog: Loading shows it, Default
 * dismisses it, and any other state leaves it as it is.
 */
package app.ui.home.tracks.grid.handlers;

import com.pelleto.app.ui.home.tracks.grid.TracksGridFragment;
import com.pelleto.app.ui.home.tracks.grid.TracksGridViewModel;

import androidx.lifecycle.Observer;

public final class TracksGridStateObserver implements Observer {
    public final TracksGridFragment fragment;

    public TracksGridStateObserver(TracksGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        showState(obj);
    }

    public final void showState(Object obj) {
        // The untyped value is cast here, so anything other than a TracksGridViewModel.State
        // throws ClassCastException.
        TracksGridViewModel.State state = (TracksGridViewModel.State) obj;
        if (state instanceof TracksGridViewModel.State.Loading) {
            fragment.showLoadingDialog();
        } else if (state instanceof TracksGridViewModel.State.Default) {
            fragment.dismissLoadingDialog();
        }
    }
}
