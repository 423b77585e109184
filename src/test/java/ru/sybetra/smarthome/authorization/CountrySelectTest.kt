package ru.sybetra.smarthome.authorization

import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.authorization.viewModels.CountrySelectViewModel
import ru.sybetra.smarthome.network.ServerSetting
import stubserver.StubServers

/**
 * Through the country view model on the stand-in: the countries come with Russia chosen, the
 * list opens when asked, and going on asks the log-in methods of the country: phone (call first)
 * with its prefix, switchable to login and password, and whether stored accounts exist.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class CountrySelectTest {

    /**
     * The same polling loop as elsewhere, but it asserts at the end, so a timeout fails right
     * here.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    @Test
    fun countriesAndLogInMethods() {
        StubServers.start().reset()
        UserManager.create(ApplicationProvider.getApplicationContext(), ServerSetting.rebase("https://smarthome.example"))
        UserManager.get()

        val viewModel = CountrySelectViewModel()
        // Countries arrive asynchronously, so the state is polled until the list fills.
        idleUntil { viewModel.state.value.countries.isNotEmpty() }
        assertEquals(listOf("Russia", "Kazakhstan"), viewModel.state.value.countries.map { it.name_en })
        // Russia (id 1) is chosen by default, and shouldShowDialogAfterLoad stays false until the
        // list is asked for.
        assertEquals(1, viewModel.state.value.currentCountry?.id)
        assertFalse(viewModel.state.value.shouldShowDialogAfterLoad)
        viewModel.showCountryListDialog()
        assertTrue(viewModel.state.value.isShowListCountryDialog && viewModel.state.value.shouldShowDialogAfterLoad)

        viewModel.getAuthTypes()
        var event: CountrySelectEvent? = null
        // events.first() suspends, so it waits on a separate thread while this thread keeps
        // running the main looper. A timeout leaves event null, and the cast below then fails.
        val waiter = Thread { event = runBlocking { withTimeout(20_000) { viewModel.events.first() } } }.apply { start() }
        idleUntil { !waiter.isAlive }
        val navigate = event as CountrySelectEvent.NavigateToAuth
        // Phone log-in by call comes first, with "+7" as the only prefix and switching to login
        // and password allowed.
        assertEquals(AuthorizationType.PHONE, navigate.authFragmentArg.authType)
        assertEquals(AuthorizationPhoneType.PHONE, navigate.authFragmentArg.phoneAuthType)
        assertEquals(listOf("+7"), navigate.authFragmentArg.phonePrefixes)
        assertTrue(navigate.authFragmentArg.canChangeAuthType)
        // Compared with whatever UserManager holds, not with a fixed value.
        assertEquals(UserManager.get().storedUsers.isNotEmpty(), navigate.hasStoredAccounts)
    }
}
