/*
 * Switches the mini player's play/pause button icon to match each emitted PlayerStatus.
 */
package app.ui.common.views.listeners;

import com.pelleto.app.R;
import com.pelleto.app.databinding.ViewPlayerMiniBinding;
import com.pelleto.app.player.MediaPlayerUtils;

import androidx.lifecycle.Observer;

public final class MTMiniPlayerStatusObserver implements Observer {
    public final ViewPlayerMiniBinding binding;

    public MTMiniPlayerStatusObserver(ViewPlayerMiniBinding viewPlayerMiniBinding) {
        this.binding = viewPlayerMiniBinding;
    }

    @Override
    public final void onChanged(Object obj) {
        showStatus(obj);
    }

    public final void showStatus(Object obj) {
        MediaPlayerUtils.PlayerStatus status = (MediaPlayerUtils.PlayerStatus) obj;
        if (status != null) {
            // Pick the play/pause icon by the status' position in its enum
            int ordinal = status.ordinal();
            // Ordinal 0 shows the pause icon, and ordinals 1 and 2 show the play icon. Any other
            // ordinal, or a null status, leaves the current icon unchanged. Because the choice
            // rests on declaration order, reordering or inserting PlayerStatus constants changes
            // which icon appears.
            if (ordinal != 0) {
                if (ordinal == 1 || ordinal == 2) {
                    binding.playPauseButton.setImageResource(R.drawable.ic_play);
                }
            } else {
                binding.playPauseButton.setImageResource(R.drawable.ic_pause);
            }
        }
    }
}
