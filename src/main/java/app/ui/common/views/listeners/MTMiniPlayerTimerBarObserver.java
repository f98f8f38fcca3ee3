/*
 * Applies each emitted TimerBarOptions to the mini player. It sets the seekbar's range and
 * position, and shows the current time text in place of the endless label.
 */
package app.ui.common.views.listeners;

import android.view.View;

import com.pelleto.app.databinding.ViewPlayerMiniBinding;
import com.pelleto.app.player.MediaPlayerUtils;
import com.pelleto.app.ui.common.views.MTMiniPlayerView;

import androidx.lifecycle.Observer;

public final class MTMiniPlayerTimerBarObserver implements Observer {
    public final MTMiniPlayerView miniPlayer;

    public MTMiniPlayerTimerBarObserver(MTMiniPlayerView mTMiniPlayerView) {
        this.miniPlayer = mTMiniPlayerView;
    }

    @Override
    public final void onChanged(Object obj) {
        showTimerBar(obj);
    }

    public final void showTimerBar(Object obj) {
        MediaPlayerUtils.TimerBarOptions options = (MediaPlayerUtils.TimerBarOptions) obj;
        ViewPlayerMiniBinding binding = miniPlayer.binding;
        // setMax runs before setProgress because progress is clamped to the current max. With an
        // old max of 100 and options of max 300000 and progress 150000, the reversed order would
        // leave progress at 100.
        binding.playerTimerSeekbar.setMax(options.max);
        binding.playerTimerSeekbar.setProgress(options.progress);
        binding.trackEndless.setVisibility(View.GONE);
        binding.trackDuration.setText(options.currentTime);
        binding.trackDuration.setVisibility(View.VISIBLE);
    }
}
