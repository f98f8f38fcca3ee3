/*
 * Shows a compact player bar from an inflated layout and connects it to a PlayerViewModel once
 * setup runs. Before setup, the close button only hides the view. setup replaces that close
 * listener, adds a play/pause toggle and attaches one observer to each view-model LiveData, all
 * tied to the given lifecycle owner. The observers receive either this view or its binding.
 */
package com.pelleto.app.ui.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import app.ui.common.views.listeners.MTMiniPlayerCloseClickListener
import app.ui.common.views.listeners.MTMiniPlayerPlayerObserver
import app.ui.common.views.listeners.MTMiniPlayerProgressObserver
import app.ui.common.views.listeners.MTMiniPlayerStatusObserver
import app.ui.common.views.listeners.MTMiniPlayerTimerBarObserver
import app.ui.common.views.listeners.MTMiniPlayerTrackObserver
import app.ui.common.views.listeners.MTMiniPlayerVisibilityObserver
import com.pelleto.app.databinding.ViewPlayerMiniBinding
import com.pelleto.app.ui.player.player.PlayerViewModel

class MTMiniPlayerView(context: Context, attributeSet: AttributeSet?) : ConstraintLayout(context, attributeSet, defaultFlags) {
  /**
   * Set only in setup; reading it earlier throws UninitializedPropertyAccessException.
   */
  lateinit var viewModel: PlayerViewModel

  /**
   * attachToRoot is true, so the layout root becomes a child of this ConstraintLayout during
   * construction.
   */
  @JvmField val binding = ViewPlayerMiniBinding.inflate(LayoutInflater.from(context), this, true)

  init {
    // This is the fallback before setup; a View holds one click listener, so the listener set in
    // setup replaces this one.
    binding.closeButton.setOnClickListener {
      visibility = View.GONE
    }
  }

  /**
   * Follows the shared player's state: the playing track, its play/pause status, the timer bar or
   * the player's own progress. Close stops playback.
   */
  fun setup(viewModel: PlayerViewModel, owner: LifecycleOwner) {
    this.viewModel = viewModel
    // Each setup call adds a new observer to every LiveData below; LiveData removes them when the
    // owner is destroyed.
    viewModel.currentTrack.observe(owner, MTMiniPlayerTrackObserver(this))
    viewModel.playerStatus.observe(owner, MTMiniPlayerStatusObserver(binding))
    viewModel.currentPlayer.observe(owner, MTMiniPlayerPlayerObserver(binding))
    viewModel.timerBarOptions.observe(owner, MTMiniPlayerTimerBarObserver(this))
    viewModel.timerBarVisible.observe(owner, MTMiniPlayerVisibilityObserver(binding))
    viewModel.updateProgressOptions.observe(owner, MTMiniPlayerProgressObserver(this))
    binding.closeButton.setOnClickListener(MTMiniPlayerCloseClickListener(this))
    binding.playPauseButton.setOnClickListener { viewModel.togglePlayback() }
  }

  private companion object {
    /**
     * Passed as the defStyleAttr constructor argument; zero means no default style attribute is
     * looked up.
     */
    const val defaultFlags = 0
  }
}
