@file:JvmName("LinkExtensions")

package com.pelleto.app.ui.common.extensions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View

// The sign-up screen's link helpers: a text that runs an action when tapped (its TextView needs
// LinkMovementMethod), and a web address opened in the browser.

/** The whole text as one clickable span that calls onClick. */
fun String.createClickableText(onClick: () -> Unit): SpannableString {
    val text = SpannableString(this)
    text.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) = onClick()
    }, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return text
}

/** Opens the address with ACTION_VIEW (a browser). */
fun Uri.openUrl(context: Context) {
    context.startActivity(Intent(Intent.ACTION_VIEW, this))
}
