/*
 * A dialog with the LoaderDialog style that shows the view_loader layout; BaseActivity creates one
 * when first needed and reuses it.
 */
package com.pelleto.app.ui.common

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.pelleto.app.R

class LoaderDialog(context: Context) : Dialog(context, R.style.LoaderDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.view_loader)
    }
}
