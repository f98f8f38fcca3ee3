/*
 * Click handler that collapses the player fragment's bottom sheet. The behavior is read from the
 * fragment on every click rather than stored at construction, so a behavior set after the listener
 * was made is still used. While the fragment has none, the click does nothing.
 */
package app.ui.player.listeners;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.pelleto.app.ui.player.player.PlayerFragment;

public final class CollapseSheetClickListener implements View.OnClickListener {
    public final PlayerFragment fragment;

    public CollapseSheetClickListener(PlayerFragment playerFragment) {
        this.fragment = playerFragment;
    }

    @Override
    public final void onClick(View view) {
        PlayerFragment playerFragment = this.fragment;
        BottomSheetBehavior<ConstraintLayout> bottomSheetBehavior = playerFragment.bottomSheetBehavior;
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }
}
