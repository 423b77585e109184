package ru.sybetra.smarthome.cityCameras

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import ru.sybetra.smarthome.AppStart
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.StandInLogin
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.cityCameras.presentation.intent.CityCamerasMapIntent
import ru.sybetra.smarthome.cityCameras.presentation.viewModel.MapViewModel
import ru.sybetra.ucamsmodule.UcamsManager
import ru.sybetra.smarthome.authorization.ComposeTaps
import ru.sybetra.smarthome.ourHouse.OurHouseUi
import ru.sybetra.smarthome.player.PlayerActivity
import ru.sybetra.smarthome.player.PlayerLiveFragment
import ru.sybetra.smarthome.profile.idleUntil
import ru.sybetra.smarthome.services.cameras.map.openStreetMap.fragments.CitySelectionDialogFragment
import ru.sybetra.smarthome.services.cameras.map.openStreetMap.fragments.GroupSelectionDialogFragment
import ru.sybetra.smarthome.services.cameras.map.openStreetMap.fragments.OsmFragment
import ru.sybetra.smarthome.services.cameras.map.openStreetMap.helpers.Cluster

/**
 * All city cameras, from MainActivity on the stand-in: in a folder's add-devices map the
 * map's search finds a camera, and picking it and then its marker adds it to the folder; the
 * Smarties tab's cameras on map (OsmFragment, as there are no Google services here) shows the
 * chosen city's cameras, its search finds one by name and tells of no match, closing it shows them all again, its group dialog
 * narrows them, and a camera's info window opens the player on it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class CityCamerasMapTest {

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The row of a list that shows [text]. */
    private fun row(list: RecyclerView, text: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { r -> views(r).any { it is TextView && it.text == text } }

    /** Draws the map (osmdroid clusters and places its markers as it draws), then taps it at [marker] as a finger does. */
    private fun tap(activity: FragmentActivity, map: MapView, marker: Marker) {
        AppStart.screenshot(activity, "city-cameras-map")
        val point = map.projection.toPixels(marker.position, null)
        // within the icon whether it hangs above its point or is centred on it
        val y = point.y - marker.icon.intrinsicHeight / 4f
        val t = SystemClock.uptimeMillis()
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, point.x.toFloat(), y, 0))
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, point.x.toFloat(), y, 0))
        AppStart.idle(1)
    }

    @Test
    fun publicCamerasFoundGroupedAndWatched() {
        lateinit var stub: stubserver.StubServers
        val activity = StandInLogin.launchToMainTab { s ->
            stub = s
            s.list("folders").add(JsonObject().apply {
                addProperty("id", 2); addProperty("login", "100200"); addProperty("name", "Кухня")
                addProperty("is_favorite", false); add("devices", JsonArray())
            })
            s.data.getAsJsonObject("smarties_active").getAsJsonArray("result").add(JsonObject().apply { addProperty("service_type", "public_cctv") })
        } as FragmentActivity
        fun find(v: View): MapView? = views(v).filterIsInstance<MapView>().firstOrNull()

        // the folder's add-devices map: search, pick a camera, tap its marker, done
        OurHouseUi.waitFor(activity) { "Кухня" in ComposeTaps.texts() }
        ComposeTaps.click("Кухня")
        ComposeTaps.click(activity.getString(R.string.add_devices_to_folder))
        val onMap = activity.getString(R.string.cameras_on_map)
        OurHouseUi.waitFor(activity) { onMap in ComposeTaps.texts() }
        ComposeTaps.click(onMap)
        OurHouseUi.waitFor(activity) { find(activity.window.decorView)?.overlays?.filterIsInstance<Marker>()?.size == 2 }
        ComposeTaps.click(activity.getString(R.string.map_search))
        ComposeTaps.type(0, "zzz")
        OurHouseUi.waitFor(activity) { activity.getString(R.string.search_nothing_found) in ComposeTaps.texts() }
        ComposeTaps.type(0, "набер")
        OurHouseUi.waitFor(activity) { "Набережная" in ComposeTaps.texts() && "Площадь Ленина" !in ComposeTaps.texts() }
        ComposeTaps.click("Набережная")
        var folderMap = find(activity.window.decorView)
        // back on the map, which centres on the picked camera
        OurHouseUi.waitFor(activity) { find(activity.window.decorView).also { folderMap = it }?.mapCenter?.let { Math.abs(it.latitude - 54.74) < 1e-4 } == true }
        val embankment = folderMap!!.overlays.filterIsInstance<Marker>().first { Math.abs(it.position.latitude - 54.74) < 1e-4 }
        tap(activity, folderMap!!, embankment)
        OurHouseUi.waitFor(activity) { activity.getString(R.string.selected_value, 1) in ComposeTaps.texts() }
        ComposeTaps.click(activity.getString(R.string.done))
        OurHouseUi.waitFor(activity) {
            stub.find("folders", "id", 2).getAsJsonArray("devices").any { it.asJsonObject.get("id").asString == "city-2" }
        }

        // the Smarties tab's cameras on map, with no data connection for the map's tiles
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED))
        val nav = Navigation.findNavController(activity, R.id.my_nav_host_fragment)
        nav.popBackStack(R.id.mainFragment, false)
        val smarties = activity.getString(R.string.smarties)
        OurHouseUi.waitFor(activity) { smarties in ComposeTaps.texts() }
        ComposeTaps.click(smarties)
        OurHouseUi.waitFor(activity) { onMap in ComposeTaps.texts() }
        ComposeTaps.click(onMap)
        OurHouseUi.waitFor(activity) { nav.currentDestination?.id == R.id.osmFragment }
        val osm = activity.supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment as OsmFragment
        // no city chosen yet: the city dialog
        OurHouseUi.waitFor(activity) { osm.childFragmentManager.findFragmentByTag("CitySelectionDialogFragment")?.view != null }
        val cities = (osm.childFragmentManager.findFragmentByTag("CitySelectionDialogFragment") as CitySelectionDialogFragment).requireView().findViewById<RecyclerView>(R.id.rvCities)
        row(cities, "Уфа").performClick()
        val map = osm.requireView().findViewById<MapView>(R.id.mapView)
        fun shown(): List<String> {
            AppStart.screenshot(activity, "city-cameras-map")
            val cluster = map.overlays.filterIsInstance<Cluster>().singleOrNull() ?: return emptyList()
            return cluster.reversedClusters().flatMap { c -> (0 until c.size).map { c.getItem(it).title } }.sorted()
        }
        idleUntil { shown() == listOf("city-1", "city-2") }
        assertEquals(listOf("city-1", "city-2"), shown())
        AppStart.screenshot(activity, "city-cameras-osm")

        // the search by name, and one that matches nothing
        val toolbar = osm.requireView().findViewById<Toolbar>(R.id.osmToolbar)
        OurHouseUi.waitFor(activity) { toolbar.menu.findItem(R.id.menuItemSearch) != null }
        views(toolbar).single { it.id == R.id.menuItemSearch }.performClick()
        AppStart.idle(1)
        val search = toolbar.menu.findItem(R.id.menuItemSearch).actionView as SearchView
        search.setQuery("площадь", false)
        idleUntil { shown() == listOf("city-1") }
        search.setQuery("zzz", false)
        AppStart.idle(1)
        assertEquals(activity.getString(R.string.search_nothing_found), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("city-1"), shown())
        // the query cleared and the search closed: the city's cameras again
        search.findViewById<View>(androidx.appcompat.R.id.search_close_btn).performClick()
        views(toolbar).single { it.contentDescription == activity.getString(androidx.appcompat.R.string.abc_toolbar_collapse_description) }.performClick()
        idleUntil { shown() == listOf("city-1", "city-2") }
        assertEquals(listOf("city-1", "city-2"), shown())

        // the group dialog: only the embankment group
        osm.requireView().findViewById<View>(R.id.ivMapLayout).performClick()
        AppStart.idle(1)
        val groups = osm.childFragmentManager.fragments.filterIsInstance<GroupSelectionDialogFragment>().single().requireView()
        row(groups.findViewById(R.id.rvGroups), "Уфа").performClick()
        groups.findViewById<View>(R.id.btnApplyGroups).performClick()
        idleUntil { shown() == listOf("city-2") }
        assertEquals(listOf("city-2"), shown())

        // its marker's window lists the camera; a tap opens the player on it
        tap(activity, map, map.overlays.filterIsInstance<Cluster>().single().reversedClusters().single().marker)
        val window = find(activity.window.decorView)!!.let { views(it) }.filterIsInstance<RecyclerView>().single { it.id == R.id.rvCamerasInfoWindow }
        OurHouseUi.waitFor(activity) { window.childCount == 1 }
        AppStart.screenshot(activity, "city-cameras-window")
        row(window, "Набережная").performClick()
        val started = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, started.component?.className)
        val player = Robolectric.buildActivity(PlayerActivity::class.java, started).setup().get()
        // the player loads the public camera from the cams server and shows it
        OurHouseUi.waitFor(player) { player.supportFragmentManager.fragments.any { it is PlayerLiveFragment } && "Набережная" in AppStart.texts(player) }
        assertTrue(!player.isFinishing)
    }

    /** Find me on a device whose network and GPS providers are both off tells the user so. */
    @Test
    fun findMeWithNoLocationProviderReportsAnError() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val platform = app.getSystemService(android.location.LocationManager::class.java)
        for (p in listOf(android.location.LocationManager.NETWORK_PROVIDER, android.location.LocationManager.GPS_PROVIDER)) shadowOf(platform).setProviderEnabled(p, false)
        var error: String? = null
        ru.sybetra.smarthome.services.cameras.map.openStreetMap.helpers.LocationManager(app).apply {
            setLocationListener(object : ru.sybetra.smarthome.services.cameras.map.openStreetMap.helpers.ILocationListener {
                override fun onLocationChanged(latitude: Double, longitude: Double) = Unit
                override fun onError(message: String) { error = message }
            })
        }.getLastLocation()
        assertEquals("Ошибка определения местоположения", error)
    }

    @Test
    fun clearedSearchListsNoCameras() {
        StandInLogin.start()
        val user = UserManager.get()!!.activeUser!!
        UcamsManager.create(ApplicationProvider.getApplicationContext(), UserManager.get()!!.getProviderByUser(user.login)!!.cams_server)
        UcamsManager.get().withUser().authByTokenBlockingNoResult(user.tokenAccess)
        val vm = MapViewModel(folderId = null, hasGmsServices = false)
        vm.onIntent(CityCamerasMapIntent.OnStartedCityCamera)
        vm.onIntent(CityCamerasMapIntent.OnMapReadyChanged(true))
        idleUntil { vm.state.value.markersMap.size == 2 }
        vm.onIntent(CityCamerasMapIntent.OnQueryChange("набер"))
        idleUntil { vm.stateSearchCameras.value.searchResult.size == 1 }
        // the query cleared: the prompt, not every camera
        vm.onIntent(CityCamerasMapIntent.OnQueryChange(""))
        AppStart.idle(1)
        assertEquals(0, vm.stateSearchCameras.value.searchResult.size)
    }
}
