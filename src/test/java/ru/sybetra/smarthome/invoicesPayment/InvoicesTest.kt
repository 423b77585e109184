package ru.sybetra.smarthome.invoicesPayment

import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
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
 * J45 through the use cases the invoices screens call, on the stand-in: pending and paid invoices are
 * listed, a bad email is told apart, and paying opens the invoice's page, which leaves it unpaid.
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

        val repository = InvoicesRepositoryImpl()
        val invoices = GetInvoicesUseCase(repository)().getOrThrow()
        assertEquals(mapOf(701 to Invoice.Status.IN_PROGRESS, 702 to Invoice.Status.EXECUTED), invoices.associate { it.id to it.status })

        val pay = GetPaymentUrlUseCase(repository)
        assertTrue(pay(701, "not-an-email").exceptionOrNull() is IllegalArgumentException)
        val url = pay(701, "user@mail.example").getOrThrow()
        assertTrue(url, url.startsWith(StubServers.get().origin("smartmoney.example")))
        assertEquals(Invoice.Status.IN_PROGRESS, GetInvoicesUseCase(repository)().getOrThrow().first { it.id == 701 }.status)
    }
}
