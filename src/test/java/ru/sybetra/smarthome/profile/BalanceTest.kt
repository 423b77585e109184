package ru.sybetra.smarthome.profile

import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.StandInLogin
import ru.sybetra.smarthome.helpers.Status
import ru.sybetra.smarthome.profile.balance.presentation.viewModel.BalanceViewModel

/** J44 through the balance screen's view model on the stand-in: the contract's balance and services, then a top-up's payment page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class BalanceTest {

    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    @Test
    fun balanceServicesAndTopUp() {
        StandInLogin.start()
        val viewModel = BalanceViewModel(501)
        idleUntil { viewModel.state.value.balance.isNotEmpty() }
        val state = viewModel.state.value
        assertEquals("50,00", state.balance)
        assertEquals(listOf("skud"), state.preparedServices.map { it.name })
        // recommended 450 is more than the 50 left
        assertEquals(false, state.isBalanceSufficient)

        viewModel.getPaymentUrl(501, "B-100200", 450f, "user@example.com")
        idleUntil { viewModel.paymentUrlResponse.value?.status == Status.SUCCESS }
        assertEquals("https://pay.example/pay/501?isPaid=true", viewModel.paymentUrlResponse.value?.data)
    }
}
