/*
 * Copies each progress update into the progress bar position and the current-time text. The bar's
 * maximum and the total time come from TimerBarObserver, so the progress is measured against that
 * maximum. A null update would throw.
 */
package app.ui.player.listeners;

import androidx.lifecycle.Observer;

import com.pelleto.app.databinding.FragmentPlayerBinding;
import com.pelleto.app.player.MediaPlayerUtils;

public final class ProgressObserver implements Observer<MediaPlayerUtils.UpdateProgressOptions> {
    public final FragmentPlayerBinding binding;

    public ProgressObserver(FragmentPlayerBinding fragmentPlayerBinding) {
        this.binding = fragmentPlayerBinding;
    }

    @Override
    public final void onChanged(MediaPlayerUtils.UpdateProgressOptions updateProgressOptions) {
        FragmentPlayerBinding fragmentPlayerBinding = this.binding;
        fragmentPlayerBinding.progressBar.setProgress(updateProgressOptions.progress);
        fragmentPlayerBinding.currentTimeText.setText(updateProgressOptions.currentTime);
    }
}
