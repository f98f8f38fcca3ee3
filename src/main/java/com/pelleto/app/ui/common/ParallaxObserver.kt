/*
 * Ties a ParallaxImageView's rotation-vector listener to a lifecycle. On resume it fetches the
 * system SensorManager, stores it on the view and registers the view at the fastest rate. On pause
 * it unregisters the view and clears the stored manager. The view's sensorManager field is the
 * state that pairs the two callbacks, so the observer belongs on the lifecycle of the screen that
 * shows the view.
 */
package com.pelleto.app.ui.common

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.nvanbenschoten.motion.ParallaxImageView

class ParallaxObserver(private val backgroundParallaxImageView: ParallaxImageView) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Registers only while sensorManager is null, so repeated resumes never add a second listener for the
        // same view.
        if (backgroundParallaxImageView.context != null && backgroundParallaxImageView.sensorManager == null) {
            backgroundParallaxImageView.sensorManager = backgroundParallaxImageView.context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
            val sensorManager = backgroundParallaxImageView.sensorManager;
            // If getSystemService yields null, nothing registers and sensorManager stays null, so
            // the next resume tries again.
            if (sensorManager !== null) {
                sensorManager.registerListener(
                    backgroundParallaxImageView,
                    sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR),
                    SensorManager.SENSOR_DELAY_FASTEST
                )
            }
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // Clearing sensorManager here is what lets the next onResume register again.
        if (backgroundParallaxImageView.sensorManager != null && backgroundParallaxImageView.sensorInterpreter != null) {
            backgroundParallaxImageView.sensorManager!!.unregisterListener(backgroundParallaxImageView)
            backgroundParallaxImageView.sensorManager = null
            backgroundParallaxImageView.sensorInterpreter.targeted = false
        }
    }

}
