/*
 * Switches the play button's icon by player status: the enum's first constant shows a pause icon,
 * and the second and third show a play icon. A null status or any later constant leaves the icon
 * as it is. The choice goes by ordinal, so reordering PlayerStatus constants changes which icon
 * each status gets.
 */
package app.ui.player.listeners;

import androidx.lifecycle.Observer;

import com.pelleto.app.R;
import com.pelleto.app.databinding.FragmentPlayerBinding;
import com.pelleto.app.player.MediaPlayerUtils;

public final class PlayerStatusObserver implements Observer<MediaPlayerUtils.PlayerStatus> {
    public final FragmentPlayerBinding binding;

    public PlayerStatusObserver(FragmentPlayerBinding fragmentPlayerBinding) {
        this.binding = fragmentPlayerBinding;
    }

    @Override
    public final void onChanged(MediaPlayerUtils.PlayerStatus playerStatus) {
        FragmentPlayerBinding fragmentPlayerBinding = this.binding;
        if (playerStatus != null) {
            int ordinal = playerStatus.ordinal();
            if (ordinal == 0) {
                fragmentPlayerBinding.playButton.setImageResource(R.drawable.ic_pause);
            } else if (ordinal == 1 || ordinal == 2) {
                fragmentPlayerBinding.playButton.setImageResource(R.drawable.ic_play);
            }
        }
    }
}
