/*
 * A compound view that inflates the empty-favorites layout into itself, so this ConstraintLayout
 * becomes the parent of that layout's views.
 */
package com.pelleto.app.ui.home.tracks

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.pelleto.app.R

class MTEmptyFavorites(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

    init {
        inflate(context, R.layout.component_empty_favorites, this)
    }
}
