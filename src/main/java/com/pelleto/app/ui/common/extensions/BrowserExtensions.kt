package com.pelleto.app.ui.common.extensions

import android.app.Activity
import android.content.Intent
import android.net.Uri

/** Opens the address in the browser. */
fun Activity.openUrl(url: String) {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}
