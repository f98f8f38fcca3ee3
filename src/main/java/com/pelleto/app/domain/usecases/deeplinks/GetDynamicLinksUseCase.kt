package com.pelleto.app.domain.usecases.deeplinks

import android.net.Uri
import com.google.android.material.R
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import h.a.a
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.tasks.await

class GetDynamicLinksUseCase(private val dynamicLinks: FirebaseDynamicLinks) {
    /**
     * Any Throwable thrown while resolving or awaiting the link is caught, logged via g.a0.a.q and
     * returned as a.a instead of propagating.
     */
    suspend operator fun invoke(uri: Uri) = coroutineScope {
        val result = try {
            a.b(dynamicLinks.getDynamicLink(uri).await().link)
        } catch (throwable: Throwable) {
            g.a0.a.q(throwable)
            a.a(throwable)
        }
        // Re-wraps the result: a.b keeps the link unchanged, while a.a's payload passes through
        // R.style.J0.
        when (result) {
            is a.b -> a.b(result.a)
            is a.a -> a.a(R.style.J0(result.a))
        }
    }
}
