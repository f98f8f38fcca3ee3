package core.result

import arrow.core.Either

/**
 * The outcome of a use case or repository call: Success with its value, or Error with what went
 * wrong (an MTError throughout the app).
 */
sealed class Result<out E, out V> {
    data class Success<out V>(val value: V) : Result<Nothing, V>() {
        /** The name some callers read the value by. */
        val data get() = value
    }
    data class Error<out E>(val error: E) : Result<E, Nothing>() {
        /** The name some callers read the error by. */
        val exception get() = error
    }
}

/** MTRepository and MTDataSource answer with arrow's Either: Left is the error, Right the value. */
fun <E, V> Either<E, V>.toResult(): Result<E, V> = fold({ Result.Error(it) }, { Result.Success(it) })
