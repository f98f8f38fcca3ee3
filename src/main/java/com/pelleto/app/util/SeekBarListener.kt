package com.pelleto.app.util

import android.widget.SeekBar

/**
 * A SeekBar listener for callers that only handle progress changes: the tracking-touch callbacks
 * do nothing.
 */
abstract class SeekBarListener : SeekBar.OnSeekBarChangeListener {
    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
