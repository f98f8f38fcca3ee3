/*
 * Click handler for the premium button. A premium user is sent to the timer screen, and anyone
 * else gets a snackbar with the premium-only message. The flag is read from the view model's
 * current value at each click, and a null value counts as not premium.
 */
package app.ui.player.listeners;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.pelleto.app.R;
import com.pelleto.app.ui.common.extensions.MessageExtensions;
import com.pelleto.app.ui.player.player.PlayerFragment;

public final class PremiumClickListener implements View.OnClickListener {
    public final PlayerFragment fragment;

    public PremiumClickListener(PlayerFragment playerFragment) {
        this.fragment = playerFragment;
    }

    @Override
    public final void onClick(View view) {
        PlayerFragment playerFragment = this.fragment;
        // The premium status is the one fetched when the player opened. Non-premium users stay on
        // this screen.
        if (Boolean.TRUE.equals(playerFragment.getViewModel().isPremiumUser.getValue())) {
            NavController controller = NavHostFragment.findNavController(playerFragment);
            controller.navigate(R.id.action_playerFragment_to_timerFragment, null, null);
            return;
        }
        MessageExtensions.showSnackbar(playerFragment, R.string.premium_only_message);
    }
}
