package app.ui.player.listeners;

import androidx.lifecycle.Observer;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.NavHostFragment;

import com.pelleto.app.player.MediaPlayerUtils;
import com.pelleto.app.ui.player.player.PlayerFragment;
import com.pelleto.app.ui.player.player.PlayerViewModel;

public final class SeekObserver implements Observer<Long> {
    public final PlayerFragment fragment;

    public SeekObserver(PlayerFragment playerFragment) {
        this.fragment = playerFragment;
    }

    @Override
    public final void onChanged(Long seconds) {
        PlayerFragment playerFragment = this.fragment;
        PlayerViewModel viewModel = playerFragment.getViewModel();
        long longValue = seconds.longValue();

        // Restart the timer bar from the new position
        MediaPlayerUtils utils = viewModel.mediaPlayerUtils;
        if (utils != null) {
            // The old timer is cancelled first so two timers never tick at once.
            utils.cancelTimer();
            // The seconds become the timer bar's duration in milliseconds (42 becomes 42000),
            // counted from now.
            utils.setElapsedSeconds(0);
            utils.setupTimerBar(longValue * 1000, 0);
        }
        MediaPlayerUtils currentUtils = viewModel.mediaPlayerUtils;
        // The timer restarts only when playing, so a paused player shows the new position without
        // ticking.
        if (currentUtils != null && currentUtils.isPlaying()) {
            MediaPlayerUtils playingUtils = viewModel.mediaPlayerUtils;
            if (playingUtils != null) {
                playingUtils.startTimer();
            }
        }
        // Taken once: a player view drawn again later does not start the timer over
        NavBackStackEntry entry = NavHostFragment.findNavController(playerFragment).getCurrentBackStackEntry();
        if (entry != null) {
            entry.getSavedStateHandle().remove("KEY_TIMER_VALUE");
        }
    }
}
