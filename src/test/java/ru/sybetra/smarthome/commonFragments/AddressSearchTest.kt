package ru.sybetra.smarthome.commonFragments

import android.app.Application
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.sybetra.smarthome.StandInLogin
import ru.sybetra.smarthome.commonFragments.searchAddress.domain.useCase.GetValidAddressesUseCase

/**
 * Address suggestions through the app's use case against the stand-in: a blank query asks
 * nothing, entries without a street are dropped, repeats are joined and the short form is street
 * and house.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddressSearchTest {

    @Test
    fun suggestionsAreFilteredAndJoined() = runBlocking {
        val stub = StandInLogin.start()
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
