/*
 * Draws one-pixel dividers under list rows. getItemOffsets reserves a single pixel below each
 * item, and onDraw paints that strip in the divider colour, inset on both sides by the
 * spacingSmall dimension.
 */
package com.pelleto.app.ui.common.decorations

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelleto.app.R

class TrackListDividerItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
    private val dividerPaint = Paint().apply {
        color =  ContextCompat.getColor(context, R.color.simplePlayerDividerColor)
    }

    companion object {}

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
        outRect.set(0, 0, 0, 0)
        outRect.bottom = 1
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {

        // Read on every draw. For example, with a 16px inset, a child spanning 0 to 1080 gets a
        // divider from 16 to 1064, between its bottom and bottom plus one.
        val offsetPx: Int = context.resources.getDimensionPixelSize(R.dimen.spacingSmall)
        val dividerLeft = offsetPx.toFloat()
        val dividerRight = offsetPx.toFloat()

        // Only attached children are visited, so dividers are drawn for the visible rows, the last
        // one included.
        for (i in 0 until parent.childCount) {
            val child: View = parent.getChildAt(i)
            c.drawRect(
                dividerLeft + child.left,
                child.bottom.toFloat(),
                child.right - dividerRight,
                (child.bottom + 1).toFloat(),
                dividerPaint
            )
        }
    }

}
