package ru.sybetra.smarthome.profile

import android.view.View
import android.widget.EditText
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.sybetra.smarthome.AppStart
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.StandInLogin
import ru.sybetra.smarthome.profile.balance.presentation.EnterAmountProfileFragment
import ru.sybetra.smarthome.root.presentation.ui.MainActivity
import stubserver.StubServers

/** J44 through MainActivity: the contract's balance and services, then a top-up opens the stand-in's payment page for the amount entered. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class, qualifiers = "h900dp")
class BalanceTest {

    @Test
    fun balanceServicesAndTopUp() {
        StubServers.start().reset()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val stub = StandInLogin.start()
        val nav = Navigation.findNavController(activity, R.id.my_nav_host_fragment)
        // the profile shows its balance item to Sybetra's own providers only (the stand-in's is another): the app's global route
        nav.navigate(R.id.action_global_contractBalanceFragment)
        val balance = activity.getString(R.string.price_format_rub, "50,00")
        idleUntil { balance in AppStart.texts(activity) && "skud" in AppStart.texts(activity) }
        assertTrue(AppStart.texts(activity).toString(), balance in AppStart.texts(activity) && "skud" in AppStart.texts(activity))

        assertTrue(tap(activity, activity.getString(R.string.deposit)))
        val host = activity.supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment) as NavHostFragment
        val sheet = host.childFragmentManager.primaryNavigationFragment!!.childFragmentManager
            .findFragmentByTag(EnterAmountProfileFragment::class.java.name)!!.requireView()
        idleUntil { sheet.findViewById<EditText>(R.id.etAmount).text.isNotEmpty() }
        sheet.findViewById<EditText>(R.id.etAmount).setText("300")
        sheet.findViewById<EditText>(R.id.etEmail).setText("user@example.com")
        sheet.findViewById<View>(R.id.mbPay).performClick()
        idleUntil { nav.currentDestination?.id == R.id.ucamsPaymentFragment }
        AppStart.idle(1)

        val request = stub.list("balance_payments").last().asJsonObject
        assertEquals(300.0, request.get("amount").asDouble, 0.0)
        assertEquals(501, request.get("contract_id").asInt)
        assertEquals(stub.origin("smarthome.example") + "/pay/501?isPaid=true", loadedUrl(activity))
    }
}
