package com.pelleto.app.domain.models

import android.content.Context

/**
 * This extends Error, not Exception, so catch (e: Exception) does not catch it.
 */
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
        /**
         * Equality compares both fields, so separately built identical messages are equal.
         */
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
        errorMessage.messageId != -1 -> context.getString(errorMessage.messageId)
        errorMessage.messageString != null -> errorMessage.messageString
        else -> localizedMessage
    }
}
