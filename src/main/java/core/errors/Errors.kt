package core.errors

import com.pelleto.app.domain.models.log

/** Logs a failure that a data source hands on as an error value. */
fun checkThrowable(throwable: Throwable) = throwable.log()
