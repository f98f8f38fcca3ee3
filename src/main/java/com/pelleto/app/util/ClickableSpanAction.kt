/*
 * A text span that runs the given action when tapped and draws its text underlined, in the given
 * color when one is set.
 */
package com.pelleto.app.util

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ClickableSpanAction(
    private val action: () -> Unit,
    private val color: Int?
): ClickableSpan() {
    override fun onClick(view: View) {
        action()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)

        color?.let { ds.color = it }
        ds.isUnderlineText = true
    }
}
