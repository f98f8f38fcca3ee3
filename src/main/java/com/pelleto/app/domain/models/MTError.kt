/*
 * Defines MTError, an Error carrying a user-facing message, along with Throwable extensions that
 * turn failures into it and log them. toMTError returns an MTError unchanged and otherwise picks a
 * Type by exception class, checking SocketTimeoutException before its parent IOException so
 * timeouts are not reported as NO_INTERNET. For HTTP failures, serverMessage reads the error body
 * as JSON to find a message, and resolveMessage later chooses the text to show.
 */
package com.pelleto.app.domain.models

import android.content.Context
import org.json.JSONObject
import retrofit2.HttpException
import timber.log.Timber
import java.io.IOException
import java.net.SocketTimeoutException

class MTError(
    /** Error's general type */
    type: Type = Type.UNKNOWN,
    throwable: Throwable = Throwable(),
    /** User presentable message */
    val errorMessage: ErrorMessage = ErrorMessage()
) : Error(throwable) {

    companion object {}

    enum class Type {
        HTTP, NO_INTERNET, TIMEOUT, UNKNOWN
    }

    /** Encapsulates user presentable info */
    class ErrorMessage(val messageString: String? = null, val messageId: Int = -1) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ErrorMessage) return false

            if (messageString != other.messageString) return false
            if (messageId != other.messageId) return false

            return true
        }

        override fun hashCode(): Int {
            var result = messageString?.hashCode() ?: 0
            result = 31 * result + messageId
            return result
        }

        override fun toString(): String {
            return "ErrorMessage(messageString=$messageString, messageId=$messageId)"
        }
    }

    /** Resolve message from [errorMessage] or [Error.getLocalizedMessage] */
    fun resolveMessage(context: Context) = when {
        // -1 means no resource, so any other id wins even when messageString is also set. With
        // neither, the wrapped throwable's localized message is used.
        errorMessage.messageId != -1 -> context.getString(errorMessage.messageId)
        errorMessage.messageString != null -> errorMessage.messageString
        else -> localizedMessage
    }
}

/** Maps a failure to an MTError; an HTTP error carries the server's message (DRF "detail" and the like). */
fun Throwable.toMTError(): MTError = this as? MTError ?: when (this) {
    is HttpException -> MTError(MTError.Type.HTTP, this, MTError.ErrorMessage(serverMessage()))
    is SocketTimeoutException -> MTError(MTError.Type.TIMEOUT, this)
    is IOException -> MTError(MTError.Type.NO_INTERNET, this)
    else -> MTError(MTError.Type.UNKNOWN, this)
}

/**
 * Tries detail, then error_description, then the first element of the array under the body's first
 * key, so {"email":["Invalid"]} gives Invalid. optString yields an empty string for absent keys,
 * an empty result becomes null, and a missing or non-JSON body yields null.
 */
private fun HttpException.serverMessage(): String? = try {
    val body = JSONObject(response()?.errorBody()?.string() ?: "{}")
    body.optString("detail").ifEmpty { body.optString("error_description") }.ifEmpty {
        body.keys().asSequence().firstOrNull()?.let { body.optJSONArray(it)?.optString(0) }
    }?.ifEmpty { null }
} catch (e: Exception) {
    null
}

/** Logs a failure that is handed on as an error value. */
fun Throwable.log() = Timber.e(this)
