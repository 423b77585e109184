/*
 * Covers the invoices feature through MainActivity's navigation graph, plus a formatting check on
 * the presentation mapper. The first test resets the stub server before the activity is built and
 * logs in afterwards. It then navigates to the profile and taps into the invoices list. Paying
 * takes two taps on the pay label with an e-mail typed in between. The outcome is read back from
 * the server's recorded payment requests, the URL loaded on screen and the invoice's stored
 * status.
 */
package ru.sybetra.smarthome.invoicesPayment

import androidx.navigation.Navigation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.joda.time.DateTime
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.sybetra.smarthome.AppStart
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.NavMainDirections
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.StandInLogin
import ru.sybetra.smarthome.invoicesPayment.domain.model.Invoice
import ru.sybetra.smarthome.invoicesPayment.presentation.mapper.toPendingInvoices
import ru.sybetra.smarthome.profile.idleUntil
import ru.sybetra.smarthome.profile.loadedUrl
import ru.sybetra.smarthome.profile.tap
import ru.sybetra.smarthome.profile.type
import ru.sybetra.smarthome.root.presentation.ui.MainActivity
import stubserver.StubServers

/**
 * Through MainActivity: the profile's invoices item lists the pending and the paid invoice; paying the
 * pending one with an e-mail opens its payment page, which leaves it unpaid.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class InvoicesTest {

    @Test
    fun listAndPayInvoice() {
        // The reset comes before the activity is built, so the activity starts against the
        // server's initial data.
        StubServers.start().reset()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val stub = StandInLogin.start()
        val nav = Navigation.findNavController(activity, R.id.my_nav_host_fragment)
        nav.navigate(NavMainDirections.actionGlobalProfileFragment())
        // idleUntil repeats the tap until it succeeds, since the profile's item need not be laid
        // out right after navigate.
        idleUntil { tap(activity, activity.getString(R.string.invoices_payment)) }
        idleUntil { "Intercom service, November" in AppStart.texts(activity) }
        // The screen's texts serve as the assertion message, so a failure shows what was listed.
        assertTrue(AppStart.texts(activity).toString(), "Intercom service, December" in AppStart.texts(activity))

        // The pay label is tapped before and after typing the address; a payment request is only
        // awaited after the second tap.
        assertTrue(tap(activity, activity.getString(R.string.pay_make_a_payment)))
        assertTrue(type(activity, "user@mail.example"))
        assertTrue(tap(activity, activity.getString(R.string.pay_make_a_payment)))
        // Waits for both the move to the payment fragment and at least one request recorded on the
        // server.
        idleUntil { nav.currentDestination?.id == R.id.invoicePaymentFragment && stub.list("invoice_payment_requests").size() > 0 }
        AppStart.idle(1)

        // The last recorded request must carry the address typed above.
        assertEquals("user@mail.example", stub.list("invoice_payment_requests").last().asJsonObject.get("email").asString)
        assertEquals(stub.origin("smartmoney.example") + "/pay/701", loadedUrl(activity))
        // The invoice keeps the status "in_progress", because opening the payment page alone does
        // not pay it.
        assertEquals("in_progress", stub.find("invoices", "id", 701).get("status").asString)
    }

    @Test
    fun amountWithCentsIsShownExactly() {
        val invoice = Invoice(1, "Fee", "", 10.29f, Invoice.Status.IN_PROGRESS, DateTime(), null, null)
        // 10.29f goes through float and must still format as exactly "10,29 ₽", with a comma
        // separator and no rounding down to 10,28.
        assertEquals("10,29 ₽", listOf(invoice).toPendingInvoices().single().amount)
    }
}
