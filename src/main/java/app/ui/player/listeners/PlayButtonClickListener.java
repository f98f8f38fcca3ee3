/*
 * Play button handler that decides whether a track may start. With a track in the navigation
 * arguments, it starts the fragment's media player directly. Otherwise it checks the view model's
 * current track and premium flag and sets a PlayTrack or ShowSubscribe action on the action event.
 */
package app.ui.player.listeners;

import android.view.View;

import com.pelleto.app.domain.models.MTTrack;
import com.pelleto.app.ui.player.player.PlayerFragment;
import com.pelleto.app.ui.player.player.PlayerViewModel;

public final class PlayButtonClickListener implements View.OnClickListener {
    public final PlayerFragment fragment;

    public PlayButtonClickListener(PlayerFragment playerFragment) {
        this.fragment = playerFragment;
    }

    @Override
    public final void onClick(View view) {
        PlayerFragment playerFragment = this.fragment;
        MTTrack argTrack = playerFragment.getNavArgs().track;
        if (argTrack == null) {
            PlayerViewModel viewModel = playerFragment.getViewModel();
            MTTrack current = viewModel.currentTrack.getValue();
            // Free tracks play for everyone, premium tracks only for premium users
            if (current == null ? false : !current.premium) {
                viewModel.getActionEvent().setValue(PlayerViewModel.Action.PlayTrack.INSTANCE);
            } else if (Boolean.TRUE.equals(viewModel.isPremiumUser.getValue())) {
                viewModel.getActionEvent().setValue(PlayerViewModel.Action.PlayTrack.INSTANCE);
            } else {
                viewModel.getActionEvent().setValue(PlayerViewModel.Action.ShowSubscribe.INSTANCE);
            }
        } else {
            playerFragment.startMediaPlayer();
        }
    }
}
