/*
 * A ViewModel that is also a coroutine scope on the main dispatcher, tied to one Job that
 * onCleared cancels so its coroutines stop with it. It exposes one-shot error and loading events.
 */
package com.pelleto.app.ui.common.base

import androidx.lifecycle.ViewModel
import com.pelleto.app.domain.models.MTError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

open class BaseViewModel : ViewModel(), CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    open var job: Job = Job()

    val errorEvent = SingleLiveEvent<MTError>()
    val loadingEvent = SingleLiveEvent(false)

    override fun onCleared() {
        job.cancel()
    }
}
