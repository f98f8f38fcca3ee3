/*
 * Turns the player view model's one-off actions into screen effects for the fragment it holds. A
 * subscribe action opens the upsell screen through the global navigation action, and a play action
 * starts the fragment's media player. Any other action, or null, is ignored, since neither
 * instanceof check matches.
 */
package app.ui.player.listeners;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.pelleto.app.R;
import com.pelleto.app.ui.player.player.PlayerFragment;
import com.pelleto.app.ui.player.player.PlayerViewModel;

public final class ActionObserver implements Observer<PlayerViewModel.Action> {
    public final PlayerFragment fragment;

    public ActionObserver(PlayerFragment playerFragment) {
        this.fragment = playerFragment;
    }

    @Override
    public final void onChanged(PlayerViewModel.Action action) {
        PlayerFragment playerFragment = this.fragment;
        if (action instanceof PlayerViewModel.Action.ShowSubscribe) {
            NavController controller = NavHostFragment.findNavController(playerFragment);
            controller.navigate(R.id.action_global_upsellFragment, null, null);
        } else if (action instanceof PlayerViewModel.Action.PlayTrack) {
            playerFragment.startMediaPlayer();
        }
    }
}
