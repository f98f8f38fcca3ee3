/*
 * Attaches each emitted MTExoPlayer to the mini player's player view, or hides that view when the
 * emission is null.
 */
package app.ui.common.views.listeners;

import android.view.View;

import com.pelleto.app.databinding.ViewPlayerMiniBinding;
import com.pelleto.app.player.MTExoPlayer;

import androidx.lifecycle.Observer;

public final class MTMiniPlayerPlayerObserver implements Observer {
    public final ViewPlayerMiniBinding binding;

    public MTMiniPlayerPlayerObserver(ViewPlayerMiniBinding viewPlayerMiniBinding) {
        this.binding = viewPlayerMiniBinding;
    }

    @Override
    public final void onChanged(Object obj) {
        showPlayer(obj);
    }

    public final void showPlayer(Object obj) {
        MTExoPlayer player = (MTExoPlayer) obj;
        // The timer seekbar is hidden on every emission, whether or not a player is present.
        binding.playerTimerSeekbar.setVisibility(View.GONE);
        if (player != null) {
            // The view is given the wrapped player field, not the MTExoPlayer object itself.
            binding.playerView.setPlayer(player.player);
            binding.playerView.show();
            binding.playerView.setVisibility(View.VISIBLE);
        } else {
            binding.playerView.setVisibility(View.GONE);
        }
    }
}
