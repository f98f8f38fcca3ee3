/*
 * Glide listener for the avatar request started in CategoriesFragment: on success it sets the
 * drawable as the profile menu icon, on failure it logs the error with Timber.
 */
package com.pelleto.app.ui.home.categories

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import timber.log.Timber

class CategoriesFragmentSetUserListener(private val fragment: CategoriesFragment) : RequestListener<Drawable> {
    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // Skipped when the fragment has no activity; otherwise the icon is set on the UI thread
        // whichever thread delivers the callback.
        fragment.activity?.runOnUiThread(Runnable {
            fragment.profileButtonItem?.icon = resource
        })
        // Returning true tells Glide the result is handled, so the request's own target is not
        // updated.
        return true
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        Timber.e(e)
        return true
    }
}
