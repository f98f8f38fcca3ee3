/*
 * Pushes each new premium value into the list adapter as its unlocked flag, then calls
 * notifyDataSetChanged so all bound rows are rebound with it.
 */
package app.ui.home.tracks.list.handlers;

import com.pelleto.app.ui.home.tracks.list.TracksListAdapter;
import com.pelleto.app.ui.home.tracks.list.TracksListFragment;

import androidx.lifecycle.Observer;

public final class TracksListPremiumObserver implements Observer {
    public final TracksListFragment fragment;

    public TracksListPremiumObserver(TracksListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        updateUnlocked(obj);
    }

    public final void updateUnlocked(Object obj) {
        // The Boolean goes to setUnlocked as is, with no null check here.
        Boolean value = (Boolean) obj;
        TracksListAdapter tracksAdapter = fragment.tracksAdapter;
        tracksAdapter.setUnlocked(value);
        tracksAdapter.notifyDataSetChanged();
    }
}
