/*
 * Copies the progress value from each emitted UpdateProgressOptions onto the mini player's timer
 * seekbar.
 */
package app.ui.common.views.listeners;

import com.pelleto.app.player.MediaPlayerUtils;
import com.pelleto.app.ui.common.views.MTMiniPlayerView;

import androidx.lifecycle.Observer;

public final class MTMiniPlayerProgressObserver implements Observer {
    public final MTMiniPlayerView miniPlayer;

    public MTMiniPlayerProgressObserver(MTMiniPlayerView mTMiniPlayerView) {
        this.miniPlayer = mTMiniPlayerView;
    }

    @Override
    public final void onChanged(Object obj) {
        showProgress(obj);
    }

    public final void showProgress(Object obj) {
        MediaPlayerUtils.UpdateProgressOptions options = (MediaPlayerUtils.UpdateProgressOptions) obj;
        // The seekbar clamps the value to its range, so progress set here is bounded by whatever
        // max was last set on it, for example by the timer bar or track observer.
        miniPlayer.binding.playerTimerSeekbar.setProgress(options.progress);
    }
}
