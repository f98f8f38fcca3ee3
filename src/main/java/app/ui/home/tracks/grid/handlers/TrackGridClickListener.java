/*
 * Forwards a tap on a grid cell to the adapter's listener, looking up the track in the adapter's
 * list and doing nothing when no listener is set.
 */
package app.ui.home.tracks.grid.handlers;

import android.view.View;

import com.pelleto.app.ui.home.tracks.grid.TracksGridAdapter;

public final class TrackGridClickListener implements View.OnClickListener {
    public final TracksGridAdapter adapter;
    public final TracksGridAdapter.TrackHolder holder;

    @Override
    public final void onClick(View view) {
        TracksGridAdapter.Listener listener = adapter.listener;
        if (listener != null) {
            // The position is read at click time, so inserts or removals made after binding still
            // map the tap to the current track.
            int position = holder.getAdapterPosition();
            listener.onTrackSelected(adapter.tracks.get(position));
        }
    }

    public TrackGridClickListener(TracksGridAdapter adapter, TracksGridAdapter.TrackHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
