/*
 * Gives each item in a horizontal list spaceHeight on top, bottom and right, and on the left for
 * all but the first. Neighbours therefore end up twice spaceHeight apart, and the first item
 * starts flush.
 */
package com.pelleto.app.ui.common.decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HorizontalMarginItemDecoration(val spaceHeight: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.top = spaceHeight
        val position = parent.getChildAdapterPosition(view)
        if (position != 0) {
            outRect.left = spaceHeight
        }
        outRect.bottom = spaceHeight
        outRect.right = spaceHeight
    }
}
