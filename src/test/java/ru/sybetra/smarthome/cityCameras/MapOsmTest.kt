/*
 * Hosts the Compose MapOSM screen in a bare ComponentActivity with a fixed MapState of two
 * markers, recording every value passed to onMapReadyChanged. After the main looper is drained, it
 * checks that readiness was reported exactly once as true and that the osmdroid MapView in the
 * view tree carries one Marker overlay per marker of the state.
 */
package ru.sybetra.smarthome.cityCameras

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import kotlinx.coroutines.flow.MutableSharedFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.sybetra.smarthome.cityCameras.presentation.event.CityCamerasMapEvent
import ru.sybetra.smarthome.cityCameras.presentation.model.MarkerMapOsm
import ru.sybetra.smarthome.cityCameras.presentation.state.MapState
import ru.sybetra.smarthome.cityCameras.presentation.ui.MapOSM

/**
 * City cameras map without Google services: the OSM map reports itself ready and draws one
 * marker for each camera of the state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MapOsmTest {

    @Test
    fun readyAndMarkersDrawn() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val ready = mutableListOf<Boolean>()
        // Nothing is emitted on this flow; it only fills the parameter.
        val events = MutableSharedFlow<CityCamerasMapEvent>()
        activity.setContent {
            MapOSM(
                mapState = MapState(
                    isMapReady = true,
                    markersMap = setOf(
                        MarkerMapOsm("c1", 54.73, 55.95, false),
                        MarkerMapOsm("c2", 54.74, 55.96, true),
                    ),
                ),
                cityCamerasMapEvent = events,
                onCameraIdle = {},
                onUserLocationChanged = { _, _ -> },
                onMarkerClick = {},
                onMapReadyChanged = { ready += it },
                onErrorGetUserLocation = {},
                onChangeLocationPermissionStatus = {},
            )
        }
        // Five main-looper passes give the composition, the map view's creation and posted
        // callbacks a chance to run; it is a fixed count, not a wait on a condition.
        repeat(5) { ShadowLooper.idleMainLooper() }
        // Recording a list rather than a flag means a repeated or false report also fails this
        // check.
        assertEquals(listOf(true), ready)
        // Depth-first search for the first MapView in the tree, null if there is none; the !!
        // below then fails the test.
        fun find(v: android.view.View): MapView? = when (v) {
            is MapView -> v
            is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        val map = find(activity.window.decorView)!!
        assertTrue(map.overlays.filterIsInstance<Marker>().size == 2)
    }
}
