/*
 * Mirrors the list view model's state in the fragment's loading dialog: Loading shows it, Default
 * dismisses it, and any other state leaves it as it is.
 */
package app.ui.home.tracks.list.handlers;

import com.pelleto.app.ui.home.tracks.list.TracksListFragment;
import com.pelleto.app.ui.home.tracks.list.TracksListViewModel;

import androidx.lifecycle.Observer;

public final class TracksListStateObserver implements Observer {
    public final TracksListFragment fragment;

    public TracksListStateObserver(TracksListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        showState(obj);
    }

    public final void showState(Object obj) {
        // The untyped value is cast here, so anything other than a TracksListViewModel.State
        // throws ClassCastException.
        TracksListViewModel.State state = (TracksListViewModel.State) obj;
        if (state instanceof TracksListViewModel.State.Loading) {
            fragment.showLoadingDialog();
        } else if (state instanceof TracksListViewModel.State.Default) {
            fragment.dismissLoadingDialog();
        }
    }
}
