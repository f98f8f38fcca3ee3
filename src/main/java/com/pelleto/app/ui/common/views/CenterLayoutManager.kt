/*
 * A LinearLayoutManager whose smooth scrolls end with the target item centered in the RecyclerView
 * instead of just brought into view. Each smoothScrollToPosition call builds a fresh
 * CenterSmoothScroller, whose fit calculation ignores snap preference and returns a
 * center-to-center offset.
 */
package com.pelleto.app.ui.common.views

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class CenterLayoutManager(
  context: Context,
  attrs: AttributeSet?,
  defStyleAttr: Int,
  defStyleRes: Int
) : LinearLayoutManager(context, attrs, defStyleAttr, defStyleRes) {

  override fun smoothScrollToPosition(
    recyclerView: RecyclerView,
    state: RecyclerView.State,
    position: Int
  ) {
    val smoothScroller = CenterSmoothScroller(recyclerView.context)
    smoothScroller.targetPosition = position
    startSmoothScroll(smoothScroller)
  }

  class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {

    /**
     * Example: box 0..1000 and view 100..300 give 500 - 200 = 300, so the item moves 300 px.
     */
    override fun calculateDtToFit(
      viewStart: Int,
      viewEnd: Int,
      boxStart: Int,
      boxEnd: Int,
      snapPreference: Int
    ): Int {
      // Offset that moves the view's center onto the box's center.
      return (boxEnd - boxStart) / 2 + boxStart - ((viewEnd - viewStart) / 2 + viewStart)
    }

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
      // Milliseconds per pixel, fixed for the density: at 420 dpi that is about 0.24 ms per pixel.
      return 100f / displayMetrics.densityDpi
    }
  }

  companion object
}
