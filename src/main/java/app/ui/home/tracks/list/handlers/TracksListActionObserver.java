/*
 * Turns one-shot actions from the tracks list view model into fragment effects. ShowError shows
 * the error's message, resolved against the fragment's Context, as a toast, and NavigateToTrack
 * opens the player for the action's track; any other action subtype is ignored.
 */
package app.ui.home.tracks.list.handlers;

import android.content.Context;

import com.pelleto.app.domain.models.MTError;
import com.pelleto.app.ui.common.extensions.MessageExtensions;
import com.pelleto.app.ui.home.tracks.list.TracksListFragment;
import com.pelleto.app.ui.home.tracks.list.TracksListViewModel;

import androidx.lifecycle.Observer;

public final class TracksListActionObserver implements Observer {
    public final TracksListFragment fragment;

    public TracksListActionObserver(TracksListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        handleAction(obj);
    }

    public final void handleAction(Object obj) {
        TracksListViewModel.Action action = (TracksListViewModel.Action) obj;
        if (action instanceof TracksListViewModel.Action.ShowError) {
            MTError error = ((TracksListViewModel.Action.ShowError) action).getError();
            // requireContext throws IllegalStateException when the fragment is detached, and
            // resolving the message needs that Context.
            Context context = fragment.requireContext();
            MessageExtensions.showToastText(fragment, error.resolveMessage(context));
        } else if (action instanceof TracksListViewModel.Action.NavigateToTrack) {
            fragment.navigateToPlayer(((TracksListViewModel.Action.NavigateToTrack) action).getTrack(), true);
        }
    }
}
