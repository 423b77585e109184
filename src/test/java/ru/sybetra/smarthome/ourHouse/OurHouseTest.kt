package ru.sybetra.smarthome.ourHouse

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.PagingData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.test.core.app.ApplicationProvider
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.sybetra.smarthome.StandInLogin
import ru.sybetra.smarthome.ourHouse.data.OurHouseRepositoryImpl
import ru.sybetra.smarthome.ourHouse.data.OurHouseTenantPleaRepositoryImpl
import ru.sybetra.smarthome.ourHouse.domain.models.toUi
import ru.sybetra.smarthome.ourHouse.presentation.models.SubmitButtonState
import ru.sybetra.smarthome.ourHouse.presentation.models.toUi
import ru.sybetra.smarthome.ourHouse.presentation.screens.main.mapper.NewsItemMapperImpl
import ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.create.CreateTenantPleaViewModel
import ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.create.mapper.MediaItemMapperImpl
import ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.create.mvi.CreateTenantPleaIntent
import ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.create.provider.ImageUriProviderImpl
import ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.info.TenantPleaInfoViewModel
import ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.info.model.TenantPleaInfoDialogState
import ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.info.mvi.TenantPleaInfoIntent

/**
 * Our house tab on the stand-in: J41 company, news and chats through the repository the tab uses;
 * J42 a plea created with a photo from the create screen's view model (its text cut to the limit),
 * listed, then cancelled from the info screen's view model.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OurHouseTest {

    private fun <T : Any> items(flow: Flow<PagingData<T>>): List<T> = runBlocking {
        val differ = AsyncPagingDataDiffer(object : DiffUtil.ItemCallback<T>() {
            override fun areItemsTheSame(a: T, b: T) = a == b
            override fun areContentsTheSame(a: T, b: T) = a == b
        }, object : ListUpdateCallback {
            override fun onInserted(p: Int, c: Int) {}
            override fun onRemoved(p: Int, c: Int) {}
            override fun onMoved(f: Int, t: Int) {}
            override fun onChanged(p: Int, c: Int, x: Any?) {}
        }, Dispatchers.Unconfined, Dispatchers.Unconfined)
        val job = launch(Dispatchers.IO) { differ.submitData(flow.first()) }
        repeat(100) { if (differ.itemCount == 0) Thread.sleep(50) }
        job.cancel()
        differ.snapshot().items
    }

    private fun waitFor(what: () -> Boolean) {
        repeat(200) { if (!what()) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
        assertTrue(what())
    }

    @Test
    fun companyNewsAndChats() = runBlocking {
        StandInLogin.start()
        OurHouseRepositoryImpl.loadCompanies().getOrThrow()
        val company = OurHouseRepositoryImpl.getCompanies().first().single().toUi()
        assertEquals("УК Садовая", company.title)
        assertEquals("https://sadovaya.example", company.site)
        assertTrue(company.isShowAbout)

        val news = items(OurHouseRepositoryImpl.getNews(company.id, company.houseId, company.porchId, company.flatId))
        assertEquals("Отключение воды", news.single().title)
        val newsUi = NewsItemMapperImpl(android.media.MediaMetadataRetriever()).map(news.single())
        assertEquals(news.single().description, newsUi.description)

        val chats = items(OurHouseRepositoryImpl.getChats(company.id, company.houseId))
        assertEquals("https://chat.example/house-7", chats.single().toUi().url)
    }

    @Test
    fun pleaCreatedWithPhotoThenCancelled() {
        val stub = StandInLogin.start()
        val context = ApplicationProvider.getApplicationContext<Application>()
        runBlocking { OurHouseRepositoryImpl.loadCompanies().getOrThrow() }
        val company = OurHouseRepositoryImpl.getCompanies().value.single()
        val category = runBlocking { OurHouseTenantPleaRepositoryImpl.getTenantPleaCategories(company.id) }.getOrThrow().first()

        val photo = File(context.cacheDir, "leak.png")
        photo.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val create = CreateTenantPleaViewModel(
            OurHouseTenantPleaRepositoryImpl, MediaItemMapperImpl(context), ImageUriProviderImpl(context),
            category.toUi(), company.toUi(),
        )
        create.addMediaFiles(listOf(Uri.fromFile(photo)))
        waitFor { create.state.value.mediaFiles.size == 1 }
        create.onIntent(CreateTenantPleaIntent.AddDescription("Течёт кран. " + "x".repeat(600)))
        create.onIntent(CreateTenantPleaIntent.CreateTenantPlea)
        waitFor { create.state.value.buttonState == SubmitButtonState.SUCCESS }

        val sent = stub.list("pleas").single().asJsonObject
        assertEquals(499, sent.get("description").asString.length)
        assertEquals("https://api.example/media/leak.png", sent.getAsJsonArray("media_files")[0].asString)

        val plea = runBlocking { OurHouseTenantPleaRepositoryImpl.getTenantPleas(company) }.getOrThrow().single()
        assertEquals(category.title, plea.categoryTitle)
        val info = TenantPleaInfoViewModel(plea.toUi(), OurHouseTenantPleaRepositoryImpl)
        info.onIntent(TenantPleaInfoIntent.CANCEL)
        assertEquals(TenantPleaInfoDialogState.CANCEL_DIALOG, info.state.value.dialogState)
        info.onIntent(TenantPleaInfoIntent.CONFIRM_CANCEL)
        waitFor { sent.get("status").asInt == 4 }
    }
}
