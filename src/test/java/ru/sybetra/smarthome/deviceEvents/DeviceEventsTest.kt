package ru.sybetra.smarthome.deviceEvents

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.sybetra.skudmodule.SkudManager
import ru.sybetra.smarthome.StandInLogin
import ru.sybetra.smarthome.deviceEvents.presentation.model.EventListItem
import ru.sybetra.smarthome.deviceEvents.presentation.ui.DeviceEventsViewModel
import ru.sybetra.smarthome.network.ServerSetting

/**
 * Events tab feed from the stand-in's call history: the calls come newest first, each with its
 * address, camera and preview, grouped under one date header per day.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceEventsTest {

    @Test
    fun callHistoryListedByDay() {
        StandInLogin.start()
        // SkudManager must exist before the view model is built; it is created here on the setting
        // returned by ServerSetting.rebase.
        SkudManager.create(ApplicationProvider.getApplicationContext(), ServerSetting.rebase("https://smarthome.example"))
        val viewModel = DeviceEventsViewModel()
        // Up to 100 passes 50 ms apart, about five seconds; return@repeat only ends the current
        // pass, so once loading stops the remaining passes do nothing.
        repeat(100) {
            if (!viewModel.state.value.isLoading) return@repeat
            ShadowLooper.idleMainLooper(); Thread.sleep(50)
        }
        val state = viewModel.state.value
        assertEquals(false, state.isError)
        val events = state.events.filterIsInstance<EventListItem.EventItem>().map { it.event }
        assertEquals(listOf("call-2", "call-1"), events.map { it.id })
        assertEquals("cam-101", events[0].cameraNum)
        assertEquals("ул. Тестовая, 36п.2кв.15", events[0].address)
        assertEquals(true, events[0].previewUrl.endsWith("/stub-media/event-2.png"))
        // Every item that is not an EventItem counts here, and two are expected.
        assertEquals(2, state.events.count { it !is EventListItem.EventItem })
    }
}
