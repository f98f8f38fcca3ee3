/*
 * Ties six seek bars to the six players in MediaPlayerUtils.EqualizerPlayers, one bar per player,
 * each bar showing and setting its player's volume. Assigning equalizerPlayers sets each bar's
 * position from the current volume and installs a listener that writes changes back. Assigning
 * null changes nothing.
 */
package com.pelleto.app.ui.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelleto.app.databinding.ViewEqualizerBinding
import com.pelleto.app.player.MTExoPlayer
import com.pelleto.app.player.MediaPlayerUtils
import com.pelleto.app.util.SeekBarListener
import kotlin.math.roundToInt

class MTEqualizerView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

  val binding: ViewEqualizerBinding =
    ViewEqualizerBinding.inflate(LayoutInflater.from(context), this)

  private fun setupSeekbar(player: MTExoPlayer, seekbar: SeekBar) {
    seekbar.max = 100
    // Volume 0..0.5 shows as progress 0..100, as the listener below maps it back
    seekbar.progress = (player.player.volume * 100 * 2).roundToInt()

    seekbar.setOnSeekBarChangeListener(object : SeekBarListener() {
      override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Programmatic progress changes, such as the one above, do not write back to the player;
        // progress 40 sets volume 0.2.
        if (fromUser) {
          player.setVolume(progress / 100.0f / 2)
        }
      }
    })
  }

  var equalizerPlayers: MediaPlayerUtils.EqualizerPlayers? = null
    set(value) {
      field = value
      value?.let {
        setupSeekbar(it.forestEqualizer, binding.seekbarForest)
        setupSeekbar(it.rainEqualizer, binding.seekbarRain)
        setupSeekbar(it.summerEqualizer, binding.seekbarSummer)
        setupSeekbar(it.waterEqualizer, binding.seekbarWater)
        setupSeekbar(it.fireEqualizer, binding.seekbarFire)
        setupSeekbar(it.oceanEqualizer, binding.seekbarOcean)
      }
    }

  companion object
}
