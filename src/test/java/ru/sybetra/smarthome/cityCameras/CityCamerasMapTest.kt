package ru.sybetra.smarthome.cityCameras

import android.view.View
import android.view.ViewGroup
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import androidx.navigation.Navigation
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import org.robolectric.RobolectricTestRunner
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.StandInLogin
import ru.sybetra.smarthome.authorization.ComposeTaps
import ru.sybetra.smarthome.ourHouse.OurHouseUi

/** J16: the city cameras map shows the stand-in's public cameras, in an empty folder's picker (J15) and from the Smarties tab. */
@RunWith(RobolectricTestRunner::class)
class CityCamerasMapTest {

    @Test
    fun publicCamerasOnTheMap() {
        val activity = StandInLogin.launchToMainTab { stub ->
            stub.list("folders").add(JsonObject().apply {
                addProperty("id", 2); addProperty("login", "100200"); addProperty("name", "Кухня")
                addProperty("is_favorite", false); add("devices", JsonArray())
            })
            stub.data.getAsJsonObject("smarties_active").getAsJsonArray("result").add(JsonObject().apply { addProperty("service_type", "public_cctv") })
        }
        OurHouseUi.waitFor(activity) { "Кухня" in ComposeTaps.texts() }
        ComposeTaps.click("Кухня")
        val add = activity.getString(R.string.add_devices_to_folder)
        OurHouseUi.waitFor(activity) { add in ComposeTaps.texts() }
        ComposeTaps.click(add)
        val onMap = activity.getString(R.string.cameras_on_map)
        OurHouseUi.waitFor(activity) { onMap in ComposeTaps.texts() }
        ComposeTaps.click(onMap)
        fun find(v: View): MapView? = v as? MapView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        fun twoMarkers() = find(activity.window.decorView)?.overlays?.filterIsInstance<Marker>()?.size == 2
        OurHouseUi.waitFor(activity) { twoMarkers() }
        // the Smarties tab's public cameras: all city cameras, no folder
        val nav = Navigation.findNavController(activity, R.id.my_nav_host_fragment)
        nav.popBackStack(R.id.mainFragment, false)
        val smarties = activity.getString(R.string.smarties)
        OurHouseUi.waitFor(activity) { smarties in ComposeTaps.texts() }
        ComposeTaps.click(smarties)
        OurHouseUi.waitFor(activity) { onMap in ComposeTaps.texts() }
        ComposeTaps.click(onMap)
        OurHouseUi.waitFor(activity) { nav.currentDestination?.id == R.id.osmFragment && twoMarkers() }
    }
}
