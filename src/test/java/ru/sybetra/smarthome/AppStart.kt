package ru.sybetra.smarthome

import android.app.Activity
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.google.mlkit.common.internal.MlKitInitProvider
import com.google.mlkit.common.sdkinternal.MlKitContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowPausedLooper
import org.robolectric.shadows.ShadowSystemClock
import java.io.File
import java.time.Duration

/** The host's part of the start: launches the manifest's launcher activity as Android would. */
object AppStart {

    fun launch(): Activity {
        stubserver.StubServers.start()
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Android creates the manifest's content providers at process start, the higher initOrder
        // first; Robolectric leaves that to the host. androidx.startup's provider runs
        // ManagerModulesInitializer, ML Kit's sets up its context.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA).providers.orEmpty()
            .sortedByDescending { it.initOrder }
            // ML Kit keeps its context in a static that Robolectric's sandbox keeps from one test to the next
            .filterNot { it.name == MlKitInitProvider::class.java.name && runCatching { MlKitContext.getInstance() }.isSuccess }
            .forEach { Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create(it) }
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("no launcher activity in the manifest")
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        controller = Robolectric.buildActivity(cls, intent).setup()
        idle()
        return controller.get()
    }

    /** The launched activity's controller: a test stops it while another activity of the app covers it, as Android does. */
    lateinit var controller: ActivityController<out Activity>

    /** Runs the main looper, and the time it waits on, for a while. */
    fun idle(seconds: Long = 2) {
        repeat(seconds.toInt() * 10) {
            step(100)
            Thread.sleep(5)
        }
        step(0)
    }

    private val nextExecutable = ShadowPausedLooper::class.java.getDeclaredMethod("getNextExecutableMessage").apply { isAccessible = true }
    private val idleHandlers = ShadowPausedLooper::class.java.getDeclaredMethod("triggerIdleHandlersIfNeeded", Message::class.java).apply { isAccessible = true }

    /**
     * Runs the main looper for [ms] of clock time as ShadowLooper.idleMainLooper(ms) does (the due
     * messages, then the clock on to the next one), but stops at the end of that time: each frame's
     * vsync moves the clock (15 ms), so an endless animation (a shimmer, a progress ring) ends the
     * step, where idleMainLooper runs due messages until none is left and never returns.
     */
    fun step(ms: Long) {
        val looper = shadowOf(Looper.getMainLooper()) as ShadowPausedLooper
        val end = SystemClock.uptimeMillis() + ms
        while (SystemClock.uptimeMillis() <= end) {
            val msg = nextExecutable.invoke(looper) as Message?
            if (msg != null) {
                msg.target.dispatchMessage(msg)
                idleHandlers.invoke(looper, msg)
                continue
            }
            val next = looper.nextScheduledTaskTime.toMillis()
            if (next <= SystemClock.uptimeMillis() || next > end) break
            ShadowSystemClock.advanceBy(Duration.ofMillis(next - SystemClock.uptimeMillis()))
        }
        if (SystemClock.uptimeMillis() < end) ShadowSystemClock.advanceBy(Duration.ofMillis(end - SystemClock.uptimeMillis()))
    }

    /** The texts on screen: of TextViews and of Compose nodes. */
    fun texts(activity: Activity): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is ViewRootForTest) {
                v.measureAndLayoutForTest() // Compose lays out on draw, which Robolectric never does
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
    fun screenshot(activity: Activity, name: String): File = screenshot(activity.window.decorView, name)

    /** Draws [root] (a dialog's own window: dialog.window.decorView) into target/screenshots/NAME.png. */
    fun screenshot(root: View, name: String): File {
        val bmp = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        val out = File("target/screenshots/$name.png").absoluteFile
        out.parentFile.mkdirs()
        out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return out
    }
}
