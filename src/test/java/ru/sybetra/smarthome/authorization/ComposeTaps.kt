package ru.sybetra.smarthome.authorization

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import ru.sybetra.smarthome.AppStart
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.initializer.ManagerModulesInitializer

/** Drives the log-in screens as a user does: Compose nodes of every window (dialogs included). */
object ComposeTaps {

    /** The start with the stand-in already up: androidx.startup's initializer (Robolectric runs no content provider), then the launcher. */
    fun launchToCountrySelect(): Activity {
        ManagerModulesInitializer.executeManually(ApplicationProvider.getApplicationContext())
        val activity = AppStart.launch()
        val nav = Navigation.findNavController(activity, R.id.my_nav_host_fragment)
        repeat(10) { if (nav.currentDestination?.id == R.id.splashFragment) AppStart.idle() }
        assertEquals(R.id.countrySelectFragment, nav.currentDestination?.id)
        return activity
    }

    /**
     * The Compose nodes of every window (dialogs included), in drawing order. Compose lays out what
     * changed when its view draws, which Robolectric's windows never do: done here first.
     */
    fun nodes(): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(v: View) {
            if (v is ViewRootForTest) {
                v.measureAndLayoutForTest()
                fun node(n: SemanticsNode) { out += n; n.children.forEach { node(it) } }
                node(v.semanticsOwner.unmergedRootSemanticsNode)
            }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        val wm = WindowManagerGlobal.getInstance()
        wm.viewRootNames.forEach { walk(wm.getRootView(it)) }
        return out
    }

    fun texts() = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Taps the clickable node that holds [text] (itself or the nearest clickable parent). */
    fun click(text: String) {
        var n: SemanticsNode? = nodes().first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        n!!.config[SemanticsActions.OnClick].action!!.invoke()
        AppStart.idle()
    }

    /** Types [text] into the [field]-th text field, a character at a time as a keyboard does. */
    fun type(field: Int, text: String) {
        for (end in 1..text.length) {
            nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }[field]
                .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text.take(end)))
            repeat(3) { AppStart.step(20) } // a frame lays the new text out
        }
        AppStart.idle(1)
    }

}
