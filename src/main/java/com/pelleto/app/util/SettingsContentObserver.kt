package com.pelleto.app.util

import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler
import timber.log.Timber

class SettingsContentObserver(
    private val audioManager: AudioManager,
    handler: Handler
): ContentObserver(handler) {

    /**
     * Any exception from the volume read is caught and logged, so it never reaches the
     * Handler's thread.
     */
    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)
        try {
            audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        }
        catch (e: Exception) {
            Timber.e(e)
        }
    }

    interface Listener
}
