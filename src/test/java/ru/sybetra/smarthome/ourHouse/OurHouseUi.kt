/*
 * Finds Compose semantics nodes by walking the activity's view tree and any showing dialogs. It
 * then fires their click or set-text actions directly and idles the app afterwards. click and type
 * act on the first match in walk order, so the order of windows and views decides which node wins.
 * waitFor polls a condition while idling the app. start attaches the our-house fragment by class
 * name to a launched activity after the stub login.
 */
package ru.sybetra.smarthome.ourHouse

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.Navigation
import org.junit.Assert.assertTrue
import ru.sybetra.smarthome.AppStart
import ru.sybetra.smarthome.R

/** Drives Compose screens of the app's activity as a finger would: taps a text, types into a field. */
object OurHouseUi {

    /**
     * Yields lazily and depth-first. Each visible view hosting Compose contributes its unmerged
     * tree, root before children. A view that is not visible is skipped together with everything
     * below it.
     */
    private fun nodes(activity: Activity): Sequence<SemanticsNode> = sequence {
        suspend fun SequenceScope<SemanticsNode>.node(n: SemanticsNode) { yield(n); n.children.forEach { node(it) } }
        suspend fun SequenceScope<SemanticsNode>.walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            // The unmerged tree keeps text nodes apart from their clickable parents, which click
            // then climbs to.
            if (v is ViewRootForTest) node(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        // Dialogs have their own windows outside the activity's decor view, so each one still
        // showing is walked after the activity.
        org.robolectric.shadows.ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { walk(it.window!!.decorView) }
    }

    fun click(activity: Activity, text: String) {
        // Returns the nearest node, itself included, with an OnClick action; reaching past the
        // root gives null, which the elvis below turns into an error.
        fun clickable(n: SemanticsNode?): SemanticsNode? =
            if (n == null || n.config.getOrNull(SemanticsActions.OnClick) != null) n else clickable(n.parent)
        // The error lists every text on screen to help spot a mismatch.
        val node = clickable(nodes(activity).firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true })
            ?: error("no clickable \"$text\" on screen: ${AppStart.texts(activity)}")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        AppStart.idle(1)
    }

    fun type(activity: Activity, text: String) {
        // Types into the first node with SetText in walk order, replacing its content with the
        // given text.
        nodes(activity).first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        AppStart.idle(1)
    }

    fun waitFor(activity: Activity, what: () -> Boolean) {
        // Up to 100 checks, each failed one followed by an idle and a 100 ms sleep, so about 10
        // seconds; later iterations do nothing once the condition holds.
        repeat(100) { if (!what()) { AppStart.idle(1); Thread.sleep(100) } }
        // The screenshot is taken only on failure; runCatching keeps a screenshot error from
        // hiding the assertion below.
        if (!what()) runCatching { AppStart.screenshot(activity, "ourhouse-failed") }
        assertTrue("on screen: ${AppStart.texts(activity)}", what())
    }

    /** The launcher activity, then the stand-in's user logged in, and the our-house tab's fragment shown in it. */
    fun start(): Pair<FragmentActivity, NavController> {
        // The activity is launched before the stub login, so the fragment below is added once the
        // user exists.
        val activity = AppStart.launch() as FragmentActivity
        ru.sybetra.smarthome.StandInLogin.start()
        val fm = activity.supportFragmentManager
        // The fragment is created by class name through the activity's factory and added with
        // commitNow, so it is attached synchronously before the idling.
        fm.beginTransaction().add(android.R.id.content,
            fm.fragmentFactory.instantiate(activity.classLoader, "ru.sybetra.smarthome.ourHouse.presentation.screens.main.OurHouseFragment")).commitNow()
        AppStart.idle(2)
        return activity to Navigation.findNavController(activity, R.id.my_nav_host_fragment)
    }
}
