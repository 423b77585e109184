package ru.sybetra.smarthome.commonFragments

import android.app.Application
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
import ru.sybetra.smarthome.commonFragments.searchAddress.domain.useCase.GetValidAddressesUseCase
import ru.sybetra.smarthome.network.ServerSetting
import stubserver.StubServers

/**
 * Address suggestions (J20) through the app's use case against the stand-in: a blank query asks
 * nothing, entries without a street are dropped, repeats are joined and the short form is street
 * and house.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddressSearchTest {

    @Test
    fun suggestionsAreFilteredAndJoined() = runBlocking {
        val stub = StubServers.start().also { it.reset() }
        val manager = UserManager.create(ApplicationProvider.getApplicationContext(), ServerSetting.rebase("https://smarthome.example"))
        UserManager.get()
        val done = CountDownLatch(1)
        manager.authorizeByLoginPassword("100200", "secret", object : Callback.UserAuthResult {
            override fun OnSuccess(u: UserModel) { done.countDown() }
            override fun OnFail(code: Int, c: String) { done.countDown() }
        })
        assertTrue(done.await(20, TimeUnit.SECONDS))
        val useCase = GetValidAddressesUseCase()

        val calls = stub.calls.size
        assertEquals(emptyList<Any>(), useCase("   "))
        assertEquals(calls, stub.calls.size)

        val found = useCase("тестов")
        assertEquals(
            listOf("Уфа, улица Тестовая, 36", "Уфа, улица Тестовая, 37", "Уфа, улица Тестовая"),
            found.map { it.full },
        )
        assertEquals("улица Тестовая, 36", found[0].shortened)
        assertEquals("Уфа", found[0].cityOrSettlement)
    }
}
