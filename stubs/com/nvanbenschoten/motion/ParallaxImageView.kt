/*
 * Stand-in for com.nvanbenschoten.motion.ParallaxImageView (the motion library is not served here):
 * an ImageView that shifts its image with the device's tilt, read from the rotation-vector sensor
 * it is registered for. Only the members that ParallaxObserver uses: sensorManager, the
 * SensorManager this listener is registered with, and sensorInterpreter, the tilt reader (targeted
 * false makes the next reading the rest position).
 */
package com.nvanbenschoten.motion

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class ParallaxImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs), SensorEventListener {

    var sensorManager: SensorManager? = null
    val sensorInterpreter = SensorInterpreter()

    init {
        // Enlarged by the largest shift on each side, so the shifted image still covers the view.
        scaleX = 1 + 2 * SHIFT
        scaleY = 1 + 2 * SHIFT
    }

    override fun onSensorChanged(event: SensorEvent) {
        val (pitch, roll) = sensorInterpreter.read(event.values)
        translationX = roll * SHIFT * width
        translationY = -pitch * SHIFT * height
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    /** Pitch and roll against the rest position, each as a share (-1..1) of MAX_TILT. */
    class SensorInterpreter {
        var targeted = false
        private val rest = FloatArray(3)
        private val rotation = FloatArray(9)
        private val orientation = FloatArray(3)

        fun read(rotationVector: FloatArray): FloatArray {
            SensorManager.getRotationMatrixFromVector(rotation, rotationVector)
            SensorManager.getOrientation(rotation, orientation)
            if (!targeted) {
                orientation.copyInto(rest)
                targeted = true
            }
            return floatArrayOf(share(1), share(2))
        }

        private fun share(axis: Int) = ((orientation[axis] - rest[axis]) / MAX_TILT).coerceIn(-1f, 1f)
    }

    companion object {
        /** The largest shift, as a share of the view's size. */
        const val SHIFT = 0.05f
        /** The tilt, in radians, that gives the largest shift. */
        const val MAX_TILT = 0.5f
    }
}
