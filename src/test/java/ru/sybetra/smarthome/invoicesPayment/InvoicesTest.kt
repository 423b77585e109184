package ru.sybetra.smarthome.invoicesPayment

import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLooper
import kotlinx.coroutines.flow.first
import ru.sybetra.smarthome.invoicesPayment.presentation.invoicesList.InvoicesListViewModel
import ru.sybetra.smarthome.invoicesPayment.presentation.invoicesList.mvi.InvoicesListEvent
import ru.sybetra.smarthome.invoicesPayment.presentation.invoicesList.mvi.InvoicesListIntent
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.sybetra.authmodule.Callback
import ru.sybetra.authmodule.Models.UserModel
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.invoicesPayment.data.InvoicesRepositoryImpl
import ru.sybetra.smarthome.invoicesPayment.domain.model.Invoice
import ru.sybetra.smarthome.invoicesPayment.domain.useCase.GetInvoicesUseCase
import ru.sybetra.smarthome.invoicesPayment.domain.useCase.GetPaymentUrlUseCase
import ru.sybetra.smarthome.network.ServerSetting
import stubserver.StubServers

/**
 * J45 through the invoices list's view model and the payment use case, on the stand-in: pending and paid
 * invoices are listed, a bad email is told apart, and paying opens the invoice's page, which leaves it unpaid.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class InvoicesTest {

    @Test
    fun listAndPayInvoice() = runBlocking {
        StubServers.start().reset()
        val manager = UserManager.create(ApplicationProvider.getApplicationContext(), ServerSetting.rebase("https://smarthome.example"))
        UserManager.get()
        val done = CountDownLatch(1)
        manager.authorizeByLoginPassword("100200", "secret", object : Callback.UserAuthResult {
            override fun OnSuccess(user: UserModel) = done.countDown()
            override fun OnFail(code: Int, cause: String) = done.countDown()
        })
        assertTrue(done.await(20, TimeUnit.SECONDS))

        val list = InvoicesListViewModel()
        val deadline = System.currentTimeMillis() + 20_000
        while (list.state.value.isLoading && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        assertEquals(listOf(701), list.state.value.pendingInvoices!!.map { it.id })
        assertEquals(listOf(702), list.state.value.paidInvoices.map { it.id })
        val pending = list.state.value.pendingInvoices!!.first()
        list.onIntent(InvoicesListIntent.SelectInvoiceToPay(pending))
        list.onIntent(InvoicesListIntent.EnterEmail("not-an-email"))
        list.onIntent(InvoicesListIntent.ConfirmInvoicePayment(pending))
        ShadowLooper.idleMainLooper()
        assertTrue(list.state.value.isEmailWarningShown)
        list.onIntent(InvoicesListIntent.EnterEmail("user@mail.example"))
        list.onIntent(InvoicesListIntent.ConfirmInvoicePayment(pending))
        ShadowLooper.idleMainLooper()
        assertEquals(InvoicesListEvent.ProceedToPayment(pending, "user@mail.example"), list.events.first())

        val repository = InvoicesRepositoryImpl()

        val pay = GetPaymentUrlUseCase(repository)
        assertTrue(pay(701, "not-an-email").exceptionOrNull() is IllegalArgumentException)
        val url = pay(701, "user@mail.example").getOrThrow()
        assertTrue(url, url.startsWith(StubServers.get().origin("smartmoney.example")))
        assertEquals(Invoice.Status.IN_PROGRESS, GetInvoicesUseCase(repository)().getOrThrow().first { it.id == 701 }.status)
    }
}
