package com.pelleto.app.ui.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelleto.app.databinding.ViewPlayerMiniBinding
import com.pelleto.app.ui.player.player.PlayerViewModel

class MTMiniPlayerView(context: Context, attributeSet: AttributeSet?) : ConstraintLayout(context, attributeSet, defaultFlags) {
  lateinit var viewModel: PlayerViewModel

  /**
   * Passing this with attachToParent true adds the inflated views as children of this layout.
   */
  private val binding = ViewPlayerMiniBinding.inflate(LayoutInflater.from(context), this, true)

  init {
    binding.closeButton.setOnClickListener {
      // GONE also frees the layout space the mini player took.
      visibility = View.GONE
    }
  }

  private companion object {
    const val defaultFlags = 0
  }
}
