package com.pelleto.app.util

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.util.Executors

/**
 * Calls onReady with the resource once Glide has loaded it (not when loading fails), on the main
 * thread, where onReady may start requests into views (submit() reports on Glide's own thread);
 * the request then goes on as usual (into a view, or submit()).
 */
fun <T> RequestBuilder<T>.onResourceReady(onReady: (T) -> Unit): RequestBuilder<T> =
    addListener(object : RequestListener<T> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<T>?, isFirstResource: Boolean) = false

        override fun onResourceReady(resource: T, model: Any?, target: Target<T>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
            Executors.mainThreadExecutor().execute { onReady(resource) }
            return false
        }
    })
