/*
 * Attaches the emitted player's inner player to the player view and shows it, or removes the view
 * from the layout when null is emitted. In both cases the fragment's controls are enabled first,
 * ending the disabled state that LoadingObserver sets while loading.
 */
package app.ui.player.listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import com.pelleto.app.databinding.FragmentPlayerBinding;
import com.pelleto.app.player.MTExoPlayer;
import com.pelleto.app.ui.player.player.PlayerFragment;

public final class PlayerViewObserver implements Observer<MTExoPlayer> {
    public final PlayerFragment fragment;
    public final FragmentPlayerBinding binding;

    public PlayerViewObserver(PlayerFragment playerFragment, FragmentPlayerBinding fragmentPlayerBinding) {
        this.fragment = playerFragment;
        this.binding = fragmentPlayerBinding;
    }

    @Override
    public final void onChanged(MTExoPlayer exoPlayer) {
        PlayerFragment playerFragment = this.fragment;
        FragmentPlayerBinding fragmentPlayerBinding = this.binding;
        playerFragment.disableControls(false);
        if (exoPlayer != null) {
            fragmentPlayerBinding.playerView.setPlayer(exoPlayer.player);
            fragmentPlayerBinding.playerView.show();
            // VISIBLE is set again because LoadingObserver may have left the view INVISIBLE, or an
            // earlier null may have left it GONE.
            fragmentPlayerBinding.playerView.setVisibility(View.VISIBLE);
            return;
        }
        fragmentPlayerBinding.playerView.setVisibility(View.GONE);
    }
}
