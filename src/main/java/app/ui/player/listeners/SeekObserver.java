package app.ui.player.listeners;

import androidx.lifecycle.Observer;

import com.google.android.material.R$style;
import com.pelleto.app.player.MediaPlayerUtils;
import com.pelleto.app.player.MediaPlayerUtils$setupTimerBar$1;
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
        PlayerFragment.Companion companion = PlayerFragment.Companion;
        PlayerViewModel viewModel = playerFragment.getViewModel();
        long longValue = seconds.longValue();

        // Restart the timer bar from the new position
        MediaPlayerUtils utils = viewModel.mediaPlayerUtils;
        if (utils != null) {
            // The old timer is cancelled first so two timers never tick at once.
            utils.cancelTimer();
            // Both values are scaled by 1000 to set up the timer bar. For example, 42 becomes
            // 42000 and a duration of 180 becomes 180000.
            int duration = (int) utils.duration * 1000;
            R$style.N0(new MediaPlayerUtils$setupTimerBar$1(utils, longValue * 1000, duration));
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
    }
}
