/*
 * Holds the app's executors: one thread for disk work, a pool of three threads for network work,
 * and one that posts to the main thread through a Handler on the main Looper. Only the main-thread
 * executor is exposed, and runOnMainThread uses it to switch threads only when it needs to.
 */
package com.pelleto.app.util

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

object AppTaskExecutor: TaskExecutor {

    private val diskIO: Executor
    private val networkIO: Executor
    private val mainThread: Executor

    init {
        this.diskIO = Executors.newSingleThreadExecutor()
        this.networkIO = Executors.newFixedThreadPool(3)
        this.mainThread = MainThreadExecutor()
    }

    fun mainThread(): Executor = this.mainThread

    class MainThreadExecutor : Executor {

        private val mainThreadHandler = Handler(Looper.getMainLooper())

        override fun execute(command: Runnable) {
            this.mainThreadHandler.post(command)
        }
    }
}

/** Runs the block on the main thread: at once when called there, else posted to it. */
fun runOnMainThread(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) block() else AppTaskExecutor.mainThread().execute(block)
}
