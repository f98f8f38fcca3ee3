package app.ui.home.tracks.list.handlers;

import com.pelleto.app.ui.home.tracks.list.TracksListAdapter;
import com.pelleto.app.ui.home.tracks.list.TracksListFragment;

import g.p.s;

public final class TracksListFavoritesObserver implements s {
    public final TracksListFragment fragment;

    public TracksListFavoritesObserver(TracksListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(Object obj) {
        Boolean value = (Boolean) obj;
        TracksListAdapter tracksAdapter = fragment.tracksAdapter;
        // Every row is rebound because the flag applies to all items, not to a particular range.
        tracksAdapter.itemsEnabled = value;
        tracksAdapter.notifyDataSetChanged();
    }
}
