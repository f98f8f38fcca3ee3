/*
 * On each reset event the fragment refreshes its like icon; the Unit value carries nothing and is
 * ignored.
 */
package app.ui.player.listeners;

import androidx.lifecycle.Observer;

import com.pelleto.app.ui.player.player.PlayerFragment;

import kotlin.Unit;

public final class PlayerResetObserver implements Observer<Unit> {
    public final PlayerFragment fragment;

    public PlayerResetObserver(PlayerFragment playerFragment) {
        this.fragment = playerFragment;
    }

    @Override
    public final void onChanged(Unit unit) {
        fragment.updateLikeIcon();
    }
}
