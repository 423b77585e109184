/*
 * Drives the main tab's folders through Compose semantics on a logged-in activity, with a second
 * folder added to the stub server's data before launch. The rename-and-delete test needs a fixed
 * order of steps: long-press, menu item, edit screen, then a long-press on the new name. Each step
 * depends on the previous change having reached both the server and the screen. waitFor polls the
 * server's folder names and the on-screen texts together. The second test renders one menu item in
 * a bare activity, with no server involved.
 */
package ru.sybetra.smarthome.folders

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.sybetra.rainbowcompose.components.menu.RainbowMenuItem
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.AppStart
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.StandInLogin
import ru.sybetra.smarthome.authorization.ComposeTaps
import ru.sybetra.smarthome.ourHouse.OurHouseUi
import stubserver.StubServers

/** Folders from the main tab: a folder's menu renames it on its edit screen, then deletes it; each change is on the stand-in. */
@RunWith(RobolectricTestRunner::class)
class MainTabFoldersTest {

    @Test
    fun folderRenamedAndDeleted() {
        // lateinit because the stub is only handed over inside the launch callback; names() would
        // throw if it ran before that callback.
        lateinit var stub: StubServers
        val activity = StandInLogin.launchToMainTab {
            stub = it
            // Added inside the callback, so the folder is already in the server's list when the
            // main tab first loads; its devices array is empty.
            it.list("folders").add(JsonObject().apply {
                addProperty("id", 2); addProperty("login", "100200"); addProperty("name", "Кухня")
                addProperty("is_favorite", false); add("devices", JsonArray())
            })
        }
        fun names() = stub.list("folders").map { it.asJsonObject.get("name").asString }
        fun longPress(text: String) {
            // Finds the first node whose text matches exactly, then climbs parents to the nearest
            // one with a long-click action, since the text node itself need not carry it; n!!
            // fails if no ancestor has one.
            var n: SemanticsNode? = ComposeTaps.nodes().first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
            while (n!!.config.getOrNull(SemanticsActions.OnLongClick) == null) n = n.parent
            n.config[SemanticsActions.OnLongClick].action!!.invoke()
            // Idles so the opened menu is composed before the next click looks for its item.
            AppStart.idle()
        }
        OurHouseUi.waitFor(activity) { "Кухня" in ComposeTaps.texts() }

        longPress("Кухня")
        ComposeTaps.click(activity.getString(R.string.edit_folder))
        OurHouseUi.waitFor(activity) { activity.getString(R.string.folder_name) in ComposeTaps.texts() }
        // Field index 0 is the first editable field on the edit screen; its content becomes the
        // new name.
        ComposeTaps.type(0, "Кухня 2")
        ComposeTaps.click(activity.getString(R.string.done))
        // Both conditions must hold: the server's list reads exactly ["Дом", "Кухня 2"] in that
        // order, and the tab shows the new name.
        OurHouseUi.waitFor(activity) { names() == listOf("Дом", "Кухня 2") && "Кухня 2" in ComposeTaps.texts() }

        longPress("Кухня 2")
        ComposeTaps.click(activity.getString(R.string.delete_folder))
        // The second tap, on the delete label, is what completes the removal checked below.
        ComposeTaps.click(activity.getString(R.string.delete))
        OurHouseUi.waitFor(activity) { names() == listOf("Дом") && "Кухня 2" !in ComposeTaps.texts() }
    }

    /** A menu item passed enabled = false is shown disabled. */
    @Test
    fun menuItemDisabled() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { RainbowTheme { RainbowMenuItem(text = "Кухня", onClick = {}, enabled = false) } }
        AppStart.idle()
        // Passes if any node is marked Disabled; the only composed content is the one menu item.
        assertTrue(ComposeTaps.nodes().any { SemanticsProperties.Disabled in it.config })
    }
}
