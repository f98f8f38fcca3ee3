package com.pelleto.app

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import java.time.Duration

/**
 * The README's start command, not a test (surefire's default run takes only *Test classes):
 *
 *     mvn -B -ntp -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 *
 * Starts the replacement server and the app against it as Android does, MTApp and then the
 * launcher activity, follows each screen that the shown one opens, and prints what each shows.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartApp {
    @get:Rule val app = AppRule()

    @Test
    fun start() {
        var intent = app.app.packageManager.getLaunchIntentForPackage(app.app.packageName)
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val screen = Class.forName(intent.component!!.className) as Class<out Activity>
            val activity = Robolectric.buildActivity(screen, intent).setup().get()
            println("Screen ${screen.simpleName}: " + texts(activity.window.decorView).joinToString(" | "))
            intent = null
            // Up to 15 s of the app's time (its real background work goes on meanwhile).
            for (step in 1..300) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                intent = shadowOf(activity).nextStartedActivity?.takeIf { it.component?.packageName == app.app.packageName }
                if (intent != null) break
                Thread.sleep(10)
            }
        }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
