package com.pelleto.app.domain.usecases.deeplinks

import android.net.Uri
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import arrow.core.Either
import arrow.core.nonFatalOrThrow
import com.pelleto.app.domain.models.toMTError
import core.result.Result
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.tasks.await

class GetDynamicLinksUseCase(private val dynamicLinks: FirebaseDynamicLinks) {
    /**
     * Any Throwable thrown while resolving or awaiting the link is caught, checked by nonFatalOrThrow and
     * returned as an error instead of propagating.
     */
    suspend operator fun invoke(uri: Uri) = coroutineScope {
        val result = try {
            Either.Right(dynamicLinks.getDynamicLink(uri).await().link)
        } catch (throwable: Throwable) {
            throwable.nonFatalOrThrow()
            Either.Left(throwable)
        }
        // Re-wraps the result: Right keeps the link unchanged, while Left's payload passes through
        // toMTError.
        when (result) {
            is Either.Right -> Result.Success(result.value)
            is Either.Left -> Result.Error(result.value.toMTError())
        }
    }
}
