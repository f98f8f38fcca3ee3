/*
 * LiveData that hands an observer a value only if it was set since the last delivery. setValue
 * raises the pending flag, and the wrapping observer clears it before forwarding. A value given to
 * the constructor does not raise the flag, so it is not delivered.
 */
package com.pelleto.app.ui.common.base

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T>(value: T? = null) : MutableLiveData<T>(value) {
    // Public for the Java SingleEventObserver, which wraps an observer the same way.
    @JvmField
    val pending = AtomicBoolean(false)

    companion object {
        private const val initialVersion = 0
    }

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Deliver each value only once
        super.observe(owner, Observer<T> { newValue ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(newValue)
            }
        })
    }

    @MainThread
    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }
}
