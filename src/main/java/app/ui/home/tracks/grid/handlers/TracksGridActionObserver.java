/*
 * Turns one-shot actions from the tracks grid view model into fragment UI effects: an error toast,
 * navigation to the player, showing or hiding the empty-favorites view, or a new title. onChanged
 * only delegates to handleAction, which dispatches on the action's concrete subtype and ignores
 * any other subtype.
 */
package app.ui.home.tracks.grid.handlers;

import android.content.Context;
import android.view.View;

import com.pelleto.app.databinding.FragmentTracksGridBinding;
import com.pelleto.app.domain.models.MTError;
import com.pelleto.app.ui.common.extensions.MessageExtensions;
import com.pelleto.app.ui.home.tracks.grid.TracksGridFragment;
import com.pelleto.app.ui.home.tracks.grid.TracksGridViewModel;

import androidx.lifecycle.Observer;

public final class TracksGridActionObserver implements Observer {
    public final TracksGridFragment fragment;

    public TracksGridActionObserver(TracksGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        handleAction(obj);
    }

    public final void handleAction(Object obj) {
        // The raw Observer hands over an Object, so the value must be a TracksGridViewModel.Action
        // or this cast throws ClassCastException.
        TracksGridViewModel.Action action = (TracksGridViewModel.Action) obj;
        if (action instanceof TracksGridViewModel.Action.ShowError) {
            MTError error = ((TracksGridViewModel.Action.ShowError) action).getError();
            // requireContext throws IllegalStateException when the fragment is not attached, and
            // resolving the error message needs that Context.
            Context context = fragment.requireContext();
            MessageExtensions.showToastText(fragment, error.resolveMessage(context));
        } else if (action instanceof TracksGridViewModel.Action.NavigateToTrack) {
            fragment.navigateToPlayer(((TracksGridViewModel.Action.NavigateToTrack) action).getTrack(), true);
        } else if (action instanceof TracksGridViewModel.Action.ShowEmptyFavorites) {
            FragmentTracksGridBinding binding = fragment.getBinding();
            // GONE rather than INVISIBLE, so a hidden empty view takes no layout space.
            binding.emptyView.setVisibility(((TracksGridViewModel.Action.ShowEmptyFavorites) action).isEmpty() ? View.VISIBLE : View.GONE);
        } else if (action instanceof TracksGridViewModel.Action.SetTitle) {
            fragment.setTitleText(((TracksGridViewModel.Action.SetTitle) action).getTitle());
        }
    }
}
