@file:JvmName("MessageExtensions")

package com.pelleto.app.ui.common.extensions

import android.app.Activity
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar

// The screens' message helpers; Java calls MessageExtensions.showToastText(...) etc.

/** A toast with the text, shown from an activity. */
@JvmOverloads
fun Activity.showToastText(text: CharSequence?, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, text, duration).show()
}

/** A toast with the text, shown from a fragment (nothing once it is detached). */
@JvmOverloads
fun Fragment.showToastText(text: CharSequence?, duration: Int = Toast.LENGTH_SHORT) {
    context?.let { Toast.makeText(it, text, duration).show() }
}

/** A toast with the string resource, shown from a fragment. */
@JvmOverloads
fun Fragment.showToastResource(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) {
    context?.let { Toast.makeText(it, resId, duration).show() }
}

/** A toast with the string resource, under the names the track screens use. */
fun Fragment.showMessage(@StringRes resId: Int) = showToastResource(resId)

fun Fragment.showToast(@StringRes resId: Int) = showToastResource(resId)

/** A snackbar with the string resource on the given view, or on the fragment's own. */
@JvmOverloads
fun Fragment.showSnackbar(@StringRes resId: Int, duration: Int = Snackbar.LENGTH_SHORT, view: View? = null) {
    (view ?: this.view)?.let { Snackbar.make(it, resId, duration).show() }
}
