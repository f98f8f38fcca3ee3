/*
 * Shows or hides the mini player's timer seekbar according to each emitted Boolean.
 */
package app.ui.common.views.listeners;

import android.view.View;

import com.pelleto.app.databinding.ViewPlayerMiniBinding;

import androidx.lifecycle.Observer;

public final class MTMiniPlayerVisibilityObserver implements Observer {
    public final ViewPlayerMiniBinding binding;

    public MTMiniPlayerVisibilityObserver(ViewPlayerMiniBinding viewPlayerMiniBinding) {
        this.binding = viewPlayerMiniBinding;
    }

    @Override
    public final void onChanged(Object obj) {
        setSeekbarVisible(obj);
    }

    public final void setSeekbarVisible(Object obj) {
        Boolean visible = (Boolean) obj;
        binding.playerTimerSeekbar.setVisibility(visible.booleanValue() ? View.VISIBLE : View.GONE);
        // Showing the seekbar also hides the player view, so the two are not visible together. A
        // false value hides only the seekbar and leaves the player view as it was.
        if (visible) {
            binding.playerView.setVisibility(View.GONE);
        }
    }
}
