/*
 * Sets up the progress bar and both time labels from one timer bar setup: maximum, starting
 * progress, current time and total time. The maximum is set before the progress, since ProgressBar
 * clamps progress to the current maximum.
 */
package app.ui.player.listeners;

import androidx.lifecycle.Observer;

import com.pelleto.app.databinding.FragmentPlayerBinding;
import com.pelleto.app.player.MediaPlayerUtils;

public final class TimerBarObserver implements Observer<MediaPlayerUtils.TimerBarOptions> {
    public final FragmentPlayerBinding binding;

    public TimerBarObserver(FragmentPlayerBinding fragmentPlayerBinding) {
        this.binding = fragmentPlayerBinding;
    }

    @Override
    public final void onChanged(MediaPlayerUtils.TimerBarOptions timerBarOptions) {
        FragmentPlayerBinding fragmentPlayerBinding = this.binding;
        fragmentPlayerBinding.progressBar.setMax(timerBarOptions.max);
        fragmentPlayerBinding.progressBar.setProgress(timerBarOptions.progress);
        fragmentPlayerBinding.currentTimeText.setText(timerBarOptions.currentTime);
        fragmentPlayerBinding.totalTimeText.setText(timerBarOptions.totalTime);
    }
}
