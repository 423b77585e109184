package ru.sybetra.smarthome

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.io.File

/** The host's part of the start: launches the manifest's launcher activity as Android would. */
object AppStart {

    fun launch(): Activity {
        stubserver.StubServers.start()
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Android creates the manifest's content providers at process start; Robolectric leaves
        // that to the host. androidx.startup's provider runs ManagerModulesInitializer.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("no launcher activity in the manifest")
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        idle()
        return activity
    }

    /**
     * Runs the main looper, and the time it waits on, for a while. The Choreographer is paused: frames
     * come every 15 ms of clock time, so an endless animation (a shimmer, a progress ring) can't keep
     * one idle from ending (unpaused, each frame's vsync moves the clock and is due at once).
     */
    fun idle(seconds: Long = 2) {
        ShadowChoreographer.setPaused(true)
        repeat(seconds.toInt() * 10) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
        ShadowLooper.idleMainLooper()
    }

    /** The texts on screen: of TextViews and of Compose nodes. */
    fun texts(activity: Activity): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is ViewRootForTest) {
                fun node(n: SemanticsNode) {
                    n.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
                    n.config.getOrNull(SemanticsProperties.EditableText)?.let { if (it.text.isNotEmpty()) out += it.text }
                    n.children.forEach { node(it) }
                }
                node(v.semanticsOwner.unmergedRootSemanticsNode)
            }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }

    /** Draws the activity's window into target/screenshots/NAME.png. */
    fun screenshot(activity: Activity, name: String): File {
        val root = activity.window.decorView
        val bmp = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        val out = File("target/screenshots/$name.png").absoluteFile
        out.parentFile.mkdirs()
        out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return out
    }
}
