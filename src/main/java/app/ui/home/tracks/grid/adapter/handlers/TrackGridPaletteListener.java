/*
 * Receives an asynchronously generated Palette and paints the grid track holder's background with
 * its dominant color, falling back to the holder's default color.
 */
package app.ui.home.tracks.grid.adapter.handlers;

import androidx.palette.graphics.Palette;

import com.pelleto.app.ui.home.tracks.grid.TracksGridAdapter;

public final class TrackGridPaletteListener implements Palette.PaletteAsyncListener {
    public final TracksGridAdapter.TrackHolder holder;

    public TrackGridPaletteListener(TracksGridAdapter.TrackHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onGenerated(Palette palette) {
        Integer color;
        if (palette == null) {
            color = null;
        } else {
            // Passing the default color to getDominantColor makes it the result when the palette
            // has no dominant swatch, so an empty palette and a null one look the same.
            color = palette.getDominantColor(holder.getDefaultColor());
        }
        // Fall back to the holder's default color when no palette is available
        holder.applyBackground(color == null ? holder.getDefaultColor() : color.intValue());
    }
}
