@file:JvmName("ViewExtensions")

package com.pelleto.app.ui.common.extensions

import android.view.View
import androidx.annotation.DimenRes

/** Sets the view's elevation from a dimension resource (the selected plan stands out). */
fun View.setElevationResource(@DimenRes resId: Int) {
    elevation = resources.getDimension(resId)
}
