package ru.sybetra.smarthome.smarties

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
import ru.sybetra.smarthome.network.ServerSetting
import ru.sybetra.smarthome.smartieStore.data.SmartieStoreRepositoryImpl
import ru.sybetra.smarthome.smarties.main.presentation.mapper.storeLinksByType
import stubserver.StubServers

/**
 * Smartie store links of the Smarties tab (J21) from the stand-in: a store link is offered only for
 * a service the user has not connected.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SmartieStoreTest {

    @Test
    fun storeLinksOnlyForServicesNotConnected() = runBlocking {
        StubServers.start().also { it.reset() }
        val manager = UserManager.create(ApplicationProvider.getApplicationContext(), ServerSetting.rebase("https://smarthome.example"))
        UserManager.get()
        val done = CountDownLatch(1)
        manager.authorizeByLoginPassword("100200", "secret", object : Callback.UserAuthResult {
            override fun OnSuccess(u: UserModel) { done.countDown() }
            override fun OnFail(code: Int, c: String) { done.countDown() }
        })
        assertTrue(done.await(20, TimeUnit.SECONDS))

        val store = SmartieStoreRepositoryImpl().getStoreInfo().getOrThrow()
        assertEquals("https://products.example/", store.generalStoreUrl)
        val cameras = store.smartieStoreGroups.single().serviceType
        assertEquals(mapOf(cameras to "https://products.example/products/cameras"), store.storeLinksByType(emptyList()))
        assertEquals(emptyMap<Any, String>(), store.storeLinksByType(listOf(cameras)))
    }
}
