/*
 * A ConstraintLayout that inflates view_facebook_button into itself on construction and adds no
 * behavior of its own.
 */
package com.pelleto.app.ui.common.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelleto.app.R

class MTFacebookButton @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {
  init {
    inflate(context, R.layout.view_facebook_button, this)
  }
}
