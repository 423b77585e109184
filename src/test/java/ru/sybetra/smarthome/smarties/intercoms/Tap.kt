package ru.sybetra.smarthome.smarties.intercoms

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import ru.sybetra.smarthome.AppStart
import ru.sybetra.smarthome.authorization.ComposeTaps

/** A finger on the text [text]: the topmost clickable node under its centre gets the tap (an overlay too). */
fun tap(text: String, index: Int = 0) {
    val nodes = ComposeTaps.nodes()
    val target = nodes.filter { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        .getOrNull(index) ?: error("no \"$text\" on screen: ${ComposeTaps.texts()}")
    val at = target.boundsInWindow.center
    nodes.last { it.config.getOrNull(SemanticsActions.OnClick) != null && at in it.boundsInWindow }
        .config[SemanticsActions.OnClick].action!!.invoke()
    AppStart.idle()
}
