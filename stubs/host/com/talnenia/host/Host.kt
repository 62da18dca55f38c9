// The host's part of running the app here (Robolectric stands in for the device): start the
// replacement API host, launch activities as the system would, follow the screens they start,
// and read what a screen shows. Used by StartApp (the README's start command) and the tests.
package com.talnenia.host

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.talnenia.stub.StubServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.time.Duration

object Host {
    private var stub: StubServer? = null

    /**
     * The stub API host of this JVM, started on a free port and named by api.base.url. Also tells
     * Retrofit it runs on Android (it reads java.vm.name), so that call results are delivered on
     * the main thread as on a device.
     */
    @JvmStatic
    fun stubServer(): StubServer {
        System.setProperty("java.vm.name", "Dalvik")
        stub?.let { return it }
        val s = StubServer()
        System.setProperty("api.base.url", s.start(Integer.getInteger("stub.port", 0)))
        System.setProperty("quiz.upload.url", s.url() + "quiz/upload")
        System.setProperty("youtube.api.url", s.url())
        stub = s
        return s
    }

    /** Runs the main thread's queued work until [done] holds, letting network threads answer. */
    @JvmStatic
    fun waitUntil(timeoutMs: Long = 5000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return done()
    }

    /** Lets [ms] of main-thread time pass (delayed posts such as the splash's 2 s). */
    @JvmStatic
    fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private val launched = ArrayList<ActivityController<*>>()

    @JvmStatic
    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): ActivityController<T> {
        addFeatureApks()
        val controller = if (intent == null) Robolectric.buildActivity(cls) else Robolectric.buildActivity(cls, intent)
        launched.add(controller)
        return controller.setup()
    }

    /**
     * Ends every activity launched so far (pause, stop, destroy), as the system does when a test's
     * app goes away, so that nothing they registered (EventBus, receivers) outlives the test.
     */
    @JvmStatic
    fun closeAll() {
        for (c in launched.reversed()) {
            try {
                c.pause().stop().destroy()
            } catch (e: RuntimeException) {
                // already finished or destroyed
            }
        }
        launched.clear()
    }

    private var featuresAddedTo: Application? = null

    /**
     * What SplitCompat does on a device: adds the parent module's feature APK (system property
     * parentmodule.apk) to the Application's AssetManager, once per Application, so that its
     * resources (package 0x7d) resolve in every activity.
     */
    private fun addFeatureApks() {
        val app = RuntimeEnvironment.getApplication()
        if (featuresAddedTo === app) return
        val apk = System.getProperty("parentmodule.apk")
        if (apk != null && File(apk).isFile) {
            AssetManager::class.java.getMethod("addAssetPath", String::class.java).invoke(app.assets, apk)
        }
        featuresAddedTo = app
    }

    /** Starts the activity that [from] asked the system to start, as the system would. */
    @JvmStatic
    fun follow(from: Activity): Activity? {
        val next = shadowOf(from).nextStartedActivity ?: return null
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(next.component!!.className) as Class<Activity>
        return launch(cls, next).get()
    }

    /** The texts of the visible TextViews (buttons and fields included), top to bottom. */
    @JvmStatic
    fun texts(view: View): List<String> {
        if (!view.isShown) return emptyList()
        val out = ArrayList<String>()
        if (view is TextView) {
            val t = view.text?.toString().orEmpty().ifBlank { view.hint?.toString().orEmpty() }
            if (t.isNotBlank()) out.add(t.trim())
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) out.addAll(texts(view.getChildAt(i)))
        return out
    }

    @JvmStatic
    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /** Draws the activity's window into a PNG file. */
    @JvmStatic
    fun screenshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        val w = if (root.width > 0) root.width else 1080
        val h = if (root.height > 0) root.height else 1920
        if (root.width == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, w, h)
        }
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
