/*
 * Passes a Boolean LiveData value to the grid adapter's selection flag and then rebinds the whole
 * grid. onChanged only forwards to updateSelectionEnabled, which can also be called on its own.
 */
package app.ui.home.tracks.grid.handlers;

import com.pelleto.app.ui.home.tracks.grid.TracksGridAdapter;
import com.pelleto.app.ui.home.tracks.grid.TracksGridFragment;

import androidx.lifecycle.Observer;

public final class TracksGridPremiumObserver implements Observer {
    public final TracksGridFragment fragment;

    public TracksGridPremiumObserver(TracksGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object it) {
        updateSelectionEnabled(it);
    }

    public final void updateSelectionEnabled(Object it) {
        // The cast expects the observed value to be a Boolean; any other type throws
        // ClassCastException.
        Boolean value = (Boolean) it;
        TracksGridAdapter tracksAdapter = fragment.tracksAdapter;
        tracksAdapter.setSelectionEnabled(value);
        // Every row is rebound because the flag applies to all items, not to a particular range.
        tracksAdapter.notifyDataSetChanged();
    }
}
