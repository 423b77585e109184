package ru.sybetra.smarthome.smarties.intercoms

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import ru.sybetra.smarthome.AppStart
import ru.sybetra.smarthome.authorization.ComposeTaps

private fun SemanticsNode.says(text: String) =
    config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
        config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true

/**
 * A finger on [text] (once it shows) (a text or an icon's description), the last drawn one (a dialog's over the screen's):
 * its enabled clickable node or parent, else the topmost clickable node under its centre (an overlay beside it).
 */
fun tap(text: String) {
    var nodes = ComposeTaps.nodes()
    repeat(20) { if (nodes.none { it.says(text) }) { AppStart.idle(1); nodes = ComposeTaps.nodes() } }
    val target = nodes.lastOrNull { it.says(text) } ?: error("no \"$text\" on screen: ${ComposeTaps.texts()}")
    fun SemanticsNode.clickable() = config.getOrNull(SemanticsActions.OnClick) != null && config.getOrNull(SemanticsProperties.Disabled) == null
    val clickable = generateSequence(target) { it.parent }.firstOrNull { it.clickable() }
        ?: nodes.last { it.clickable() && target.boundsInWindow.center in it.boundsInWindow }
    clickable.config[SemanticsActions.OnClick].action!!.invoke()
    AppStart.idle()
}
