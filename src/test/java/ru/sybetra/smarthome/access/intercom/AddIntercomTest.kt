package ru.sybetra.smarthome.access.intercom

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import ru.dalmevia.camagentmodule.models.Device
import ru.dalmevia.camagentmodule.models.DeviceType
import ru.sybetra.smarthome.AppStart
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.StandInLogin
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.startCall.presentation.model.StartHandsetCallArgs
import ru.sybetra.smarthome.smarties.intercoms.personal.details.domain.PersonalIntercomDetails

/**
 * J24 (handset branch) and J23 through MainActivity on the stand-in: the handset is called, a wrong
 * code adds nothing, the right one adds the flat's intercom; a personal intercom is deleted.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AddIntercomTest {

    @Test
    fun handsetCallAndCode() {
        val stub = StandInLogin.start()
        val activity = AppStart.launch()
        val nav = navHost(activity).navController
        nav.navigate(R.id.handsetCallGraph, bundleOf("handsetInfo" to StartHandsetCallArgs(42, "Москва, ул. Садовая, д. 1", "7", false, null)))
        AppStart.idle()
        click(activity, activity.getString(R.string.prof_call))
        AppStart.idle(3)
        assertEquals(R.id.verifyCodeFragment, nav.currentDestination?.id)
        assertEquals("7", stub.data.getAsJsonArray("camagent_handset_calls").last().asJsonObject.get("flat").asString)

        val devices = stub.data.getAsJsonArray("camagent_devices").size()
        typeCode(activity, "1111")
        AppStart.idle(3)
        assertEquals(devices, stub.data.getAsJsonArray("camagent_devices").size())
        assertEquals(R.id.verifyCodeFragment, nav.currentDestination?.id)

        typeCode(activity, "5678")
        AppStart.idle(5)
        assertTrue(stub.data.getAsJsonArray("camagent_devices").any { it.asJsonObject.get("name").asString == "Intercom, flat 7" })
        assertEquals(R.id.handsetAddedFragment, nav.currentDestination?.id)
    }

    @Test
    fun personalIntercomIsDeleted() {
        val stub = StandInLogin.start()
        val activity = AppStart.launch()
        val nav = navHost(activity).navController
        val device = Device(number = "IN-2000", type = DeviceType.INTERCOM)
        nav.navigate(R.id.personalIntercomDetailsFragment, bundleOf("intercom_details" to
            PersonalIntercomDetails(intercomId = 7, intercomTitle = "Домофон квартиры", intercomAddress = "кв. 10", imageUrl = null, camAgentDevice = device)))
        AppStart.idle()
        assertTrue(AppStart.texts(activity).contains("Домофон квартиры"))
        click(activity, activity.getString(R.string.delete))
        AppStart.idle()
        click(ShadowDialog.getLatestDialog().window!!.decorView, activity.getString(R.string.delete))
        AppStart.idle(3)
        assertFalse(stub.data.getAsJsonArray("camagent_devices").any { it.asJsonObject.get("number").asString == "IN-2000" })
        assertTrue(nav.currentDestination?.id != R.id.personalIntercomDetailsFragment)
    }

    private fun navHost(activity: Activity) =
        (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment) as NavHostFragment

    private fun nodes(root: View): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(v: View) {
            if (v is ViewRootForTest) {
                fun node(n: SemanticsNode) { out += n; n.children.forEach { node(it) } }
                node(v.semanticsOwner.unmergedRootSemanticsNode)
            }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    private fun click(activity: Activity, text: String) = click(activity.window.decorView, text)

    /** Clicks the nearest clickable node holding the text. */
    private fun click(root: View, text: String) {
        var n: SemanticsNode? = nodes(root).first { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
        }
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        n!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun typeCode(activity: Activity, code: String) {
        nodes(activity.window.decorView).first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(code))
    }
}
