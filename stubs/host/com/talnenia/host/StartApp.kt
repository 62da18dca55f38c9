// The README's start command: the host's part of starting the app under Robolectric. It runs the
// replacement API host (unless -Dapi.base.url names one), starts the app at its launcher activity,
// follows the screens it opens, and prints the screen reached, with a screenshot.
package com.talnenia.host

import android.app.Activity
import com.talnenia.connect.ui.splash.SplashActivity
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    companion object {
        /** Before the app starts, so its network module is built with the stub's URL. */
        @JvmStatic
        @BeforeClass
        fun startApiHost() {
            if (System.getProperty("api.base.url").isNullOrBlank()) {
                println("API host (stub server): " + Host.stubServer().url())
            }
        }
    }

    @Test
    fun start() {
        var screen: Activity = Host.launch(SplashActivity::class.java).get()
        val shots = File(System.getProperty("screens.dir", "target/screens"))
        var step = 0
        while (true) {
            show(screen, File(shots, "${step++}-${screen.javaClass.simpleName}.png"))
            // The splash moves on after its organisation lookup and a 2 s pause.
            Host.waitUntil(8000) { screen.isFinishing || org.robolectric.Shadows.shadowOf(screen).peekNextStartedActivity() != null }
            Host.advance(2500)
            screen = Host.follow(screen) ?: break
        }
    }

    private fun show(activity: Activity, shot: File) {
        Host.waitUntil(1500) { false }
        println("=== Screen: ${activity.javaClass.name}")
        Host.texts(activity).forEach { println("    $it") }
        Host.screenshot(activity, shot)
        println("    (screenshot: ${shot.path})")
    }
}
