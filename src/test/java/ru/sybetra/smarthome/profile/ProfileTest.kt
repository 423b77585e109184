package ru.sybetra.smarthome.profile

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.StandInLogin
import ru.sybetra.smarthome.profile.profile.presenter.viewModel.ProfileViewModel
import ru.sybetra.smarthome.userAgreements.presentation.LoggedOutViewModel

/** J43 through the profile tab's view models on the stand-in: the user's login and unpaid invoices, then log-out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class ProfileTest {

    @Test
    fun profileShowsTheUserAndLogsOut() {
        StandInLogin.start()
        val viewModel = ProfileViewModel()
        val deadline = System.currentTimeMillis() + 20_000
        while (!viewModel.state.value.isPaymentEnabled && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        val state = viewModel.state.value
        assertEquals("100200", state.login)
        // the seed's one invoice in progress (the paid one is not counted)
        assertEquals("350,00", state.pendingInvoicesSum)

        viewModel.showAlertDialog(isShown = true)
        assertTrue(viewModel.state.value.isShowLogoutDialog)
        val loggedOut = LoggedOutViewModel()
        loggedOut.logoutUser()
        val result = runBlocking {
            withTimeout(20_000) {
                var value: Boolean? = null
                while (value == null) {
                    ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
                    value = kotlinx.coroutines.withTimeoutOrNull(50) { loggedOut.hasUserLoggedOut.first() }
                }
                value
            }
        }
        assertTrue(result!!)
        assertNull(UserManager.get().activeUser)
    }
}
