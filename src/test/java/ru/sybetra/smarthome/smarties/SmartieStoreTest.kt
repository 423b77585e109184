package ru.sybetra.smarthome.smarties

import android.app.Application
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.sybetra.smarthome.StandInLogin
import ru.sybetra.smarthome.smartieStore.data.SmartieStoreRepositoryImpl
import ru.sybetra.smarthome.smarties.main.presentation.mapper.storeLinksByType

/**
 * Smartie store links of the Smarties tab from the stand-in: a store link is offered only for
 * a service the user has not connected.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SmartieStoreTest {

    @Test
    fun storeLinksOnlyForServicesNotConnected() = runBlocking {
        StandInLogin.start()

        val store = SmartieStoreRepositoryImpl().getStoreInfo().getOrThrow()
        assertEquals("https://products.example/", store.generalStoreUrl)
        val cameras = store.smartieStoreGroups.single().serviceType
        assertEquals(mapOf(cameras to "https://products.example/products/cameras"), store.storeLinksByType(emptyList()))
        assertEquals(emptyMap<Any, String>(), store.storeLinksByType(listOf(cameras)))
    }
}
