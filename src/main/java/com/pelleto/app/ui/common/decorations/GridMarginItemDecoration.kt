/*
 * Spaces grid items by splitting each horizontal gap so that outer columns have no edge margin and
 * neighbours are spaceWidth apart. Every row but the first gets spaceHeight above it.
 */
package com.pelleto.app.ui.common.decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridMarginItemDecoration(
    val spaceHeight: Int,
    val spaceWidth: Int,
    val numOfColumns: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)

        // With 3 columns and spaceWidth 20, positions 0, 1 and 2 get left/right of 0/10, 10/10 and
        // 10/0. With one column, the first branch matches, giving 0/10.
        when (position % numOfColumns) {
            0 -> {
                outRect.left = 0
                outRect.right = spaceWidth / 2
            }
            numOfColumns - 1 -> {
                outRect.left = spaceWidth / 2
                outRect.right = 0
            }
            else -> {
                outRect.left = spaceWidth / 2
                outRect.right = spaceWidth / 2
            }
        }

        if (position >= numOfColumns) {
            outRect.top = spaceHeight
        }
    }


}
