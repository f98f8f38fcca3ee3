package app.ui.home.tracks.grid.handlers;

import com.pelleto.app.ui.home.tracks.grid.TracksGridAdapter;

public final class TrackGridIndexListener implements g.u.a.b.d_2 {
    public final TracksGridAdapter.TrackHolder holder;

    public TrackGridIndexListener(TracksGridAdapter.TrackHolder holder) {
        this.holder = holder;
    }

    /**
     * A color is applied on every callback, so the holder is recolored even when no palette was
     * produced.
     */
    @Override
    public final void a(g.u.a.b palette) {
        Integer color;
        // A null palette takes the same path as a null result.
        if (palette == null) {
            color = null;
        } else {
            color = palette.a(holder.defaultColor);
        }
        // Fall back to the holder's default color when no palette is available
        holder.applyColor(color == null ? holder.defaultColor : color.intValue());
    }
}
