/*
 * Shows a generic error snackbar on the player fragment each time the observed event fires; the
 * Unit value carries no data and is ignored.
 */
package app.ui.player.listeners;

import androidx.lifecycle.Observer;

import com.pelleto.app.R;
import com.pelleto.app.ui.common.extensions.MessageExtensions;
import com.pelleto.app.ui.player.player.PlayerFragment;

import kotlin.Unit;

public final class ErrorObserver implements Observer<Unit> {
    public final PlayerFragment fragment;

    public ErrorObserver(PlayerFragment playerFragment) {
        this.fragment = playerFragment;
    }

    @Override
    public final void onChanged(Unit unit) {
        MessageExtensions.showSnackbar(fragment, R.string.error_generic);
    }
}
