/*
 * Takes a track bitmap as a Kotlin function and, only while the fragment is attached, generates
 * its Palette asynchronously, delivering the result to PaletteObserver.
 */
package com.pelleto.app.ui.player.player

import android.graphics.Bitmap
import androidx.palette.graphics.Palette
import app.ui.player.listeners.PaletteObserver

class TrackBitmapPaletteCallback(private val fragment: PlayerFragment) : (Bitmap?) -> Unit {

    override fun invoke(resource: Bitmap?) {
        if (fragment.isAdded) {
            resource?.let { bitmap ->
                Palette.Builder(bitmap).generate(PaletteObserver(fragment))
            }
        }
    }
}
