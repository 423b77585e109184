/*
 * Runs the balance flow of MainActivity for the second seed account, whose provider is the app's
 * own. It checks the contract's balance and an active service. It switches to the other contract
 * through the contract list and checks that one's balance and service. It then tops it up, and
 * expects the payment screen after an out-of-range amount has been refused. The stub records the
 * payment request, and the payment page's URL is checked against the stub's origin. A second test
 * checks that an account with no contracts leaves the view model's loading state.
 */
package ru.sybetra.smarthome.profile

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import ru.sybetra.smarthome.AppStart
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.StandInLogin
import ru.sybetra.smarthome.authorization.ComposeTaps
import ru.sybetra.smarthome.profile.balance.presentation.EnterAmountProfileFragment
import ru.sybetra.smarthome.profile.balance.presentation.viewModel.BalanceViewModel
import stubserver.StubServers

/**
 * The balance through MainActivity, from the Profile tab's payments item (a user of the app's own providers, the
 * second seed account): the contract's balance and services, "Change" to the account's other contract
 * and its balance, then a top-up of it after an amount out of range opens the stand-in's payment page.
 */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@Config(application = BaseApp::class, qualifiers = "h1600dp")
class BalanceTest {

    @Test
    fun balanceServicesChangeAndTopUp() {
        // This is the second seed account with its own provider, which is what makes the payments
        // item lead to this balance.
        val activity = StandInLogin.launchToMainTab("100201", "secret2", StandInLogin.ownProviderOf("100201")) as FragmentActivity
        val stub = StubServers.get()
        val nav = Navigation.findNavController(activity, R.id.my_nav_host_fragment)
        ComposeTaps.click(activity.getString(R.string.nav_profile))
        assertTrue(tap(activity, activity.getString(R.string.sybetra_payment)))
        // The amount is formatted by the app's own price string, with a comma decimal, so it
        // matches what the screen shows.
        val balance = activity.getString(R.string.price_format_rub, "120,00")
        // a service by its name, active (paid until its date)
        val active = activity.getString(R.string.until_date, "").trim()
        // `until_date` with an empty date, trimmed, leaves the fixed prefix. A service counts as
        // shown when its name is on screen and the very next text starts with that prefix.
        fun shown(service: String) = AppStart.texts(activity).let { t -> service in t && t.getOrNull(t.indexOf(service) + 1)?.startsWith(active) == true }
        idleUntil { balance in AppStart.texts(activity) && shown("Видеонаблюдение") }
        assertTrue(AppStart.texts(activity).toString(), balance in AppStart.texts(activity) && shown("Видеонаблюдение"))

        assertTrue(tap(activity, activity.getString(R.string.change)))
        // The row is required too, because the destination switches before the list has its rows.
        idleUntil { nav.currentDestination?.id == R.id.contractListFragment && contractRow(activity, "100203") != null }
        AppStart.screenshot(activity, "contracts")
        contractRow(activity, "100203")!!.performClick()
        val other = activity.getString(R.string.price_format_rub, "35,50")
        // Picking a row goes back to the balance screen, which then loads the picked contract's
        // balance.
        idleUntil { other in AppStart.texts(activity) }
        assertEquals(R.id.balanceFragment, nav.currentDestination?.id)
        assertTrue(AppStart.texts(activity).toString(), other in AppStart.texts(activity) && shown("Домофон"))

        assertTrue(tap(activity, activity.getString(R.string.deposit)))
        val host = activity.supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment) as NavHostFragment
        val sheet = host.childFragmentManager.primaryNavigationFragment!!.childFragmentManager
            .findFragmentByTag(EnterAmountProfileFragment::class.java.name)!!.requireView()
        // The amount field is filled in asynchronously, and typing before that would be
        // overwritten.
        idleUntil { sheet.findViewById<EditText>(R.id.etAmount).text.isNotEmpty() }
        // 20000 lies outside the accepted range, so paying must only show the range toast.
        sheet.findViewById<EditText>(R.id.etAmount).setText("20000")
        sheet.findViewById<View>(R.id.mbPay).performClick()
        AppStart.idle(1)
        assertEquals(activity.getString(R.string.input_sum_range_1_15000), ShadowToast.getTextOfLatestToast())
        sheet.findViewById<EditText>(R.id.etAmount).setText("430")
        sheet.findViewById<EditText>(R.id.etEmail).setText("user@example.com")
        sheet.findViewById<View>(R.id.mbPay).performClick()
        // The email is filled as well before paying with an amount inside the range, which leads
        // on to the payment screen.
        idleUntil { nav.currentDestination?.id == R.id.ucamsPaymentFragment }
        AppStart.idle(1)

        // Exactly one payment request must have reached the stub, for the amount typed and the
        // picked contract.
        val request = stub.list("balance_payments").single().asJsonObject
        assertEquals(430.0, request.get("amount").asDouble, 0.0)
        assertEquals(503, request.get("contract_id").asInt)
        // `loadedUrl` reads what the payment screen loaded, which is the stub's page for that
        // contract.
        assertEquals(stub.origin("smarthome.example") + "/pay/503?isPaid=true", loadedUrl(activity))
    }

    @Test
    fun emptyContractListEndsLoading() {
        StandInLogin.start("100201", "secret2") { stub ->
            val billing = stub.list("billing")
            // Walks backwards so that removing an entry does not shift the indices still to be
            // visited: with 3 entries, removing index 2 leaves indices 1 and 0 unchanged.
            for (i in billing.size() - 1 downTo 0) if (billing[i].asJsonObject["login"].asString == "100201") billing.remove(i)
        }
        val viewModel = BalanceViewModel(-1)
        // With no billing entries left, loading must still end, and otherwise this wait never
        // ends.
        idleUntil { !viewModel.state.value.isLoading }
        assertFalse(viewModel.state.value.isLoading)
    }

    /** The row of the contract list titled [title]. */
    private fun contractRow(activity: android.app.Activity, title: String): View? {
        // Returns null while the list is not on screen, which lets the `idleUntil` caller keep
        // polling.
        val list = activity.findViewById<RecyclerView>(R.id.rvContracts) ?: return null
        // Only rows currently attached to the RecyclerView are searched.
        return (0 until list.childCount).map(list::getChildAt).firstOrNull { it.findViewById<TextView>(R.id.tvTitle).text == title }
    }
}
