/*
 * Closes the mini player through its PlayerViewModel when the close control is clicked.
 */
package app.ui.common.views.listeners;

import android.view.View;

import com.pelleto.app.ui.common.views.MTMiniPlayerView;
import com.pelleto.app.ui.player.player.PlayerViewModel;

public final class MTMiniPlayerCloseClickListener implements View.OnClickListener {
    public final MTMiniPlayerView miniPlayer;

    public MTMiniPlayerCloseClickListener(MTMiniPlayerView mTMiniPlayerView) {
        this.miniPlayer = mTMiniPlayerView;
    }

    @Override
    public final void onClick(View view) {
        PlayerViewModel viewModel = miniPlayer.viewModel;
        // The view model is read at click time and may not be set yet; a click while it is null
        // does nothing.
        if (viewModel != null) {
            viewModel.close();
        }
    }
}
