package com.pelleto.app.ui.common.extensions

import android.app.Activity
import android.content.Intent

/** Shares the text (a track's or a list's dynamic link) through the system's share sheet. */
fun Activity.share(text: String) {
    val intent = Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, text)
    startActivity(Intent.createChooser(intent, null))
}
