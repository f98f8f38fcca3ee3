/*
 * Forwards a tap on a list row to the adapter's listener, looking up the track in the adapter's
 * list and doing nothing when no listener is set.
 */
package app.ui.home.tracks.list.handlers;

import android.view.View;

import com.pelleto.app.ui.home.tracks.list.TracksListAdapter;

public final class TrackListClickListener implements View.OnClickListener {
    public final TracksListAdapter adapter;
    public final TracksListAdapter.TrackHolder holder;

    @Override
    public final void onClick(View view) {
        TracksListAdapter.Listener listener = adapter.listener;
        if (listener != null) {
            // The position is read at click time, so inserts or removals made after binding still
            // map the tap to the current track.
            int position = holder.getAdapterPosition();
            listener.onTrackSelected(adapter.tracks.get(position));
        }
    }

    public TrackListClickListener(TracksListAdapter adapter, TracksListAdapter.TrackHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
