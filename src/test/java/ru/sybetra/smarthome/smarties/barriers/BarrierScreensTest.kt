/*
 * Tests the smart barrier screens. BarrierScreens launches the app, logs in with an optional seed
 * applied to the stub data, signs the cams module in with the user's access token, and opens the
 * barrier graph. BarrierScreensTest presses the card's inner button and checks the open request
 * the stub recorded, then taps the card and checks the player intent. BarrierDisabledCardTest
 * draws SmartBarrierScreen alone from a fixed state and counts dark pixels in the disabled button.
 * BarrierCardCamerasTest seeds a camera with an inactivity period and checks which camera the card
 * starts.
 */
package ru.sybetra.smarthome.smarties.barriers

import android.app.Activity
import android.graphics.BitmapFactory
import android.graphics.Color
import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.children
import androidx.navigation.Navigation
import androidx.paging.LoadState.NotLoading
import androidx.paging.LoadStates
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.AppStart
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.StandInLogin
import ru.sybetra.smarthome.authorization.ComposeTaps
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.renderEffect.EffectCaches
import ru.sybetra.smarthome.compose.renderEffect.LocalEffectCaches
import ru.sybetra.smarthome.compose.renderEffect.progressiveBlur.LocalProgressiveBlurRenderEffect
import ru.sybetra.smarthome.compose.renderEffect.progressiveBlur.ProgressiveBlurRenderEffect
import ru.sybetra.smarthome.ourHouse.OurHouseUi
import ru.sybetra.smarthome.player.PlayerActivity
import ru.sybetra.smarthome.smarties.barriers.main.presentation.SmartBarrierScreen
import ru.sybetra.smarthome.smarties.barriers.main.presentation.models.BarrierDialogState
import ru.sybetra.smarthome.smarties.barriers.main.presentation.models.SmartBarrierState
import ru.sybetra.smarthome.smarties.barriers.main.presentation.models.SmartBarrierUi
import ru.sybetra.ucamsmodule.Helpers.BarrierTypeControlEnum
import ru.sybetra.ucamsmodule.Helpers.StateOpenButton
import ru.sybetra.ucamsmodule.UcamsManager
import stubserver.StubServers

/** The launcher, the log-in (with the cams sign-in its screen makes), then the barriers screen. */
internal object BarrierScreens {
    /**
     * The seed is passed on to StandInLogin.start and can change the stub data. It defaults to no
     * change.
     */
    fun open(seed: (StubServers) -> Unit = {}): Pair<Activity, StubServers> {
        val activity = AppStart.launch()
        val stub = StandInLogin.start(seed = seed)
        val user = UserManager.get()!!.activeUser!!
        // The cams client is created on the active user's provider's cams_server, and the blocking
        // token sign-in finishes before the barrier graph is opened.
        UcamsManager.create(ApplicationProvider.getApplicationContext(), UserManager.get()!!.getProviderByUser(user.login)!!.cams_server)
        UcamsManager.get().withUser().authByTokenBlockingNoResult(user.tokenAccess)
        Navigation.findNavController(activity, R.id.my_nav_host_fragment).navigate(R.id.nav_graph_smarties_smart_barrier)
        // Waits for the seeded barrier's title, so callers get a screen that already lists it.
        OurHouseUi.waitFor(activity) { "Шлагбаум во двор" in shown(activity) }
        return activity to stub
    }

    /** The texts on screen (AppStart.texts lays Compose out first: a lazy list composes its items then). */
    fun shown(activity: Activity): List<String> = AppStart.texts(activity)

    fun tap(activity: Activity, text: String) {
        // Called only for its side effect: the layout pass composes lazy items, so the text to
        // click exists.
        shown(activity)
        OurHouseUi.click(activity, text)
    }
}

/** In the app's activity: the barriers screen lists the stand-in's barrier, opens it and watches its camera. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class BarrierScreensTest {

    @Test
    fun barrierListedOpenedAndItsCameraWatched() {
        val (activity, stub) = BarrierScreens.open()
        // Walks up from a node to the nearest ancestor that has a click action, which is the
        // barrier card holding the title.
        fun clickable(n: SemanticsNode): SemanticsNode = if (SemanticsActions.OnClick in n.config) n else clickable(n.parent!!)
        // Collects every clickable descendant, depth first, including clickables nested inside
        // other clickables.
        fun buttons(n: SemanticsNode): List<SemanticsNode> = n.children.flatMap { listOfNotNull(it.takeIf { SemanticsActions.OnClick in it.config }) + buttons(it) }
        val card = clickable(ComposeTaps.nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Шлагбаум во двор" } == true })
        // The card must hold exactly one inner button, the open button. Its action is invoked
        // directly, without a touch event.
        buttons(card).single().config[SemanticsActions.OnClick].action!!.invoke()
        // Waits until the stub has recorded one open request, and then checks which barrier it was
        // for.
        OurHouseUi.waitFor(activity) { stub.list("barrier_opens").size() == 1 }
        assertEquals(401, stub.list("barrier_opens")[0].asJsonObject.get("barrier").asInt)

        // The card's own click opens the camera player, not the barrier.
        card.config[SemanticsActions.OnClick].action!!.invoke()
        AppStart.idle()
        // nextStartedActivity hands back the latest intent started from the application context.
        val player = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, player.component?.className)
        assertEquals(listOf("cam-102"), player.getStringArrayListExtra("cameras"))
    }
}

/** The barriers screen drawn alone with a disabled barrier (own class: apart from the app's start above). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class BarrierDisabledCardTest {

    /** A disabled barrier's open button is drawn inactive: its barrier mark, not the dark retry mark. */
    @Test
    fun disabledBarrierShownInactive() {
        // A bare ComponentActivity shows the screen without the app's navigation or log-in.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // A single barrier whose open button state is DISABLED.
        val barrier = SmartBarrierUi(1, emptyList(), StateOpenButton.DISABLED, "Шлагбаум", BarrierTypeControlEnum.DEVICE)
        val state = SmartBarrierState(false, false, emptyMap(), BarrierDialogState.NONE, BarrierDialogState.NONE)
        // All three load states are NotLoading with the end reached, so the paging list shows this
        // one item and asks for no more.
        val barriers = flowOf(PagingData.from(listOf(barrier), LoadStates(NotLoading(true), NotLoading(true), NotLoading(true))))
        activity.setContent {
            // Supplies the effect caches and blur effect that the screen's composables read from
            // composition locals.
            CompositionLocalProvider(LocalEffectCaches provides EffectCaches, LocalProgressiveBlurRenderEffect provides remember { ProgressiveBlurRenderEffect() }) {
                SmarthomeTheme(darkTheme = false) { SmartBarrierScreen(state, barriers.collectAsLazyPagingItems(), {}, {}) }
            }
        }
        // Waits until some node carries the Disabled semantics, which is the open button.
        OurHouseUi.waitFor(activity) { ComposeTaps.nodes().any { SemanticsProperties.Disabled in it.config } }
        val b = ComposeTaps.nodes().first { SemanticsProperties.Disabled in it.config }.boundsInWindow
        val shot = BitmapFactory.decodeFile(AppStart.screenshot(activity, "barrier_disabled").path)
        // Counts pixels inside the button's bounds whose red, green and blue add up to less than
        // 150. Black (0) counts, while mid grey (128 × 3 = 384) does not, so no dark mark may be
        // drawn.
        val dark = (b.left.toInt() until b.right.toInt()).sumOf { x ->
            (b.top.toInt() until b.bottom.toInt()).count { y -> shot.getPixel(x, y).let { Color.red(it) + Color.green(it) + Color.blue(it) < 150 } }
        }
        assertEquals(0, dark)
    }
}

/** The barriers screen with a barrier whose first camera has no preview: the card shows and opens the camera that has one (own class: one screen start per JVM). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class BarrierCardCamerasTest {

    @Test
    fun aCameraWithoutPreviewFirstLeavesTheCardOnTheCameraWithOne() {
        // The seed gives cam-101 an inactivity period and lists cam-101 then cam-102 as barrier
        // 401's cameras.
        val (activity, _) = BarrierScreens.open { stub ->
            stub.find("cameras", "number", "cam-101").add("inactivity_period", JsonParser.parseString("{\"start\": \"2026-01-01T00:00:00Z\"}"))
            stub.find("barriers", "id", 401).add("camera_numbers", JsonParser.parseString("[\"cam-101\", \"cam-102\"]"))
        }
        // Tapping the card starts the player, which must start on the second camera, skipping the
        // one listed first.
        BarrierScreens.tap(activity, "Шлагбаум во двор")
        val player = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals("cam-102", player.getStringExtra("start_camera"))
    }
}
