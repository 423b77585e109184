/*
 * Covers the intercom, sharing, key, temporary-link and BLE-key parts of SkudManager against the
 * server that StubServers runs. The fields are initialised once per test instance: the servers are
 * reset, an access token is issued for login 100200, and the manager is created and then read back
 * through get(). Most calls go through the generic await helper, which hands ok and fail lambdas
 * to small callback adapters and blocks for up to 10 s. A null result therefore means failure, and
 * "!= null" on an await of Unit means success. Ids, links and tokens returned by one call feed the
 * next, and listings are fetched again after each change.
 */
package ru.sybetra.skudmodule

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import kotlinx.coroutines.runBlocking
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import ru.sybetra.skudmodule.Models.BleSkudKeyEntity
import ru.sybetra.skudmodule.Database.DbManager
import ru.sybetra.skudmodule.Models.PassageResponseDto
import ru.sybetra.skudmodule.Models.SkudHistory
import ru.sybetra.skudmodule.Models.PhotoModel
import ru.sybetra.skudmodule.Models.SkudKey
import ru.sybetra.skudmodule.Models.SkudModel
import ru.sybetra.skudmodule.Models.SkudShareGuestModel
import ru.sybetra.skudmodule.Models.TemporaryKey
import stubserver.StubServers

/**
 * The intercom module against the stand-in gateway, below the screens: the intercom list is loaded
 * and cached and a door is opened, a guest link is made and accepted, a temporary link
 * is created, listed and deleted, a key is
 * collected, renamed and deleted, passages are asked for by several keys, a face photo is uploaded,
 * confirmed and deleted;
 * custom names outlive reloads.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SkudManagerTest {

    /**
     * JUnit creates a new instance for each test, so every test starts from reset server data.
     */
    private val stub = StubServers.start().also { it.reset() }
    /**
     * This token is sent as the access token for login 100200 in every owner call. Only the
     * guest-link test issues a second one.
     */
    private val token = stub.issueTokens("100200").get("access").asString
    /**
     * The result of create is discarded; manager is the instance that get() returns afterwards.
     */
    private val manager = SkudManager.create(ApplicationProvider.getApplicationContext(), "https://smarthome.example/")
        .let { SkudManager.get() }

    /**
     * If the load fails, loaded stays empty, which makes the later assertions fail rather than
     * hang.
     */
    private fun loadIntercoms(): List<SkudModel> {
        val done = CountDownLatch(1)
        var loaded: List<SkudModel> = emptyList()
        manager.withSkud().loadSkudObjects(token, object : Callback.SkudListResult {
            override fun OnSuccess(skudList: List<SkudModel>) { loaded = skudList; done.countDown() }
            override fun OnFail(code: Int, cause: String?) = done.countDown()
        })
        assertTrue(done.await(10, TimeUnit.SECONDS))
        return loaded
    }

    @Test
    fun listsIntercomsAndOpensADoor() {
        val intercoms = loadIntercoms()
        assertEquals(listOf(101, 102), intercoms.map { it.id }.sorted())
        assertEquals("Москва, ул. Садовая, д. 1, подъезд 1", manager.withSkud().getSkudById(101).address)

        openDoor101()
    }

    @Test
    fun opensADoorNotYetCached() {
        // Clearing the cached intercoms means openSkudObject has to work with no local record of
        // intercom 101.
        DbManager.get()!!.skudClass.removeAllSkud()
        openDoor101()
    }

    private fun openDoor101() {
        val done = CountDownLatch(1)
        var opened = false
        // The arguments 101 and 0 are passed as they stand. Either callback opens the latch, but
        // only OnSuccess sets opened.
        manager.withSkud().openSkudObject(101, token, 0, object : Callback.Result {
            override fun OnSuccess() { opened = true; done.countDown() }
            override fun OnFail(code: Int, cause: String?) = done.countDown()
        })
        assertTrue(done.await(10, TimeUnit.SECONDS))
        assertTrue(opened)
        // The server's last door_opens record must name intercom 101, which shows the open
        // actually reached the server.
        assertEquals(101, stub.list("door_opens").last().asJsonObject.get("intercom").asInt)
    }

    @Test
    fun customNameSurvivesReloadForItsUserOnly() {
        loadIntercoms()
        // The custom name is saved under the current login, 100200.
        manager.setCurrentUserLoginInSP("100200")
        manager.withSkud().setCustomIntercomName(101, "Мой подъезд")
        assertEquals("Мой подъезд", loadIntercoms().first { it.id == 101 }.customName)

        // When the current login is switched to another value, a reload returns no custom name for
        // 101, so the name is kept per login.
        DbManager.get()!!.setCurrentUserLoginInSP("someone")
        assertEquals(null, loadIntercoms().first { it.id == 101 }.customName)
    }

    /** Runs a module call and waits for its callback: ok(value) or fail(). */
    private fun <T> await(call: (ok: (T) -> Unit, fail: () -> Unit) -> Unit): T? {
        val done = CountDownLatch(1)
        var result: T? = null
        call({ result = it; done.countDown() }, { done.countDown() })
        assertTrue(done.await(10, TimeUnit.SECONDS))
        return result
    }

    /**
     * Adapts Callback.Result to the await lambdas, passing Unit to ok.
     */
    private fun result(ok: (Unit) -> Unit, fail: () -> Unit) = object : Callback.Result {
        override fun OnSuccess() = ok(Unit)
        override fun OnFail(code: Int, cause: String?) = fail()
    }

    /**
     * Shaped as (ok, fail), so it can be handed to await directly as ::guests.
     */
    private fun guests(ok: (List<SkudShareGuestModel>) -> Unit, fail: () -> Unit) =
        manager.withShare().loadSharedGuests(token, object : Callback.GuestsResult {
            override fun OnSuccess(guests: List<SkudShareGuestModel>) = ok(guests)
            override fun OnFail(code: Int, cause: String?) = fail()
        })

    @Test
    fun guestLinkIsMadeAcceptedAndRevoked() {
        // The returned URL carries the share token after "token=", and the next call accepts that
        // token.
        val url = await<String> { ok, fail ->
            manager.withShare().createGuestShareToken(token, 101, object : Callback.InviteCallback {
                override fun onSuccess(url: String) = ok(url)
                override fun onError(code: Int, cause: String?) = fail()
            })
        }!!
        // The link is accepted with a token for 100201, so the invite is taken up by a second
        // account.
        val guestToken = stub.issueTokens("100201").get("access").asString
        val shared = await<List<SkudModel>> { ok, fail ->
            manager.withShare().skudAccessGetting(guestToken, url.substringAfter("token="), object : Callback.SkudQRListResult {
                override fun OnSuccess(skudList: List<SkudModel>, tokenAccess: String?, tokenRefresh: String?) = ok(skudList)
                override fun OnFail(code: Int, cause: String?) = fail()
            })
        }!!
        assertEquals(listOf(101), shared.map { it.id })
        assertTrue(shared.single().isShared)

        val guest = await(::guests)!!.single()
        // The guest's title is the login of the account that accepted.
        assertEquals("100201", guest.title)
        assertTrue(await<Unit> { ok, fail -> manager.withShare().deleteGuest(token, guest.id, result(ok, fail)) } != null)
        // After deleteGuest, the guest list is empty.
        assertEquals(0, await(::guests)!!.size)
    }

    /**
     * The !! turns a failed key load into a test failure.
     */
    private fun keys() = await<List<SkudKey>> { ok, fail ->
        manager.withSkudKeys().getAllKeys(token, object : Callback.ResultAllKeys {
            override fun onSuccess(keys: List<SkudKey>) = ok(keys)
            override fun onFail(code: Int, cause: String?) = fail()
        })
    }!!

    @Test
    fun keyIsCollectedRenamedAndDeleted() {
        // Enabling auto collection on intercom 102 produces a new key. Key 201 already exists,
        // which is why the single key with a different id is picked.
        assertTrue(await<Unit> { ok, fail -> manager.withSkudKeys().enableKeysAutoCollection(token, 102, result(ok, fail)) } != null)
        val key = keys().single { it.id != 201 }
        assertEquals(listOf("102"), key.devices)

        assertTrue(await<Unit> { ok, fail -> manager.withSkudKeys().renameKey(token, key.id, "Брелок", result(ok, fail)) } != null)
        assertEquals("Брелок", keys().single { it.id == key.id }.name)
        assertTrue(await<Unit> { ok, fail -> manager.withSkudKeys().deleteKey(token, key.id, 102, result(ok, fail)) } != null)
        // Deleting the collected key leaves only key 201.
        assertEquals(listOf(201), keys().map { it.id })
    }

    /** Passages asked for by two keys: the request's filter names both. */
    @Test
    fun passagesAreAskedForByEveryKey() {
        var filters: JsonObject? = null
        // This handler replaces the server's answer for the pass-history route. It records the
        // filters object from the request body and replies with an empty first page.
        stub.host("smarthome.example").on("POST", "/api/v4/key/skud/{id}/key/pass_history/") { r ->
            filters = r.json().getAsJsonObject("filters")
            StubServers.ok(JsonParser.parseString("""{"count":0,"current_page":1,"page_count":1,"page_size":20,"results":[]}"""))
        }
        await<PassageResponseDto> { ok, fail ->
            manager.withSkudKeys().getPassagesByKeys(token, 101, listOf("201", "202"), 1, 20, object : Callback.PassagesByKeyResult {
                override fun onSuccess(response: PassageResponseDto) = ok(response)
                override fun onFail(code: Int, cause: String?) = fail()
            })
        }!!
        // The filter's "key" array must list both key ids, in the order they were passed.
        assertEquals(listOf("201", "202"), filters!!.getAsJsonArray("key").map { it.asString })
    }

    private fun callPreview(uuid: String) = await<SkudHistory> { ok, fail ->
        manager.withSkud().loadSkudHistoryPreview(token, SkudHistory().also { it.uuid = uuid }, object : Callback.SkudHistoryResult {
            override fun OnSuccess(history: SkudHistory) = ok(history)
            override fun OnFail(code: Int, cause: String?) = fail()
        })
    }!!

    /** A call's preview asked for on its own: the caller is told, with the picture filled in. */
    @Test
    fun callPreviewIsReportedToTheCaller() {
        assertTrue(callPreview("call-2").preview.endsWith("/stub-media/event-2.png"))
    }

    /** A call the server has no picture for: preview comes back null, the caller is still told. */
    @Test
    fun callWithoutPictureIsReportedToTheCaller() {
        // Removing preview from the stored call record leaves the server with no picture for
        // call-1.
        stub.find("call_history", "uuid", "call-1").remove("preview")
        val call = callPreview("call-1")
        assertEquals(null, call.preview)
        assertTrue(call.url.endsWith("/stub-media/event-1.mp4"))
    }

    private fun photos() = await<List<PhotoModel>> { ok, fail ->
        manager.withShare().loadAllPhotos(token, object : Callback.PhotosResult {
            override fun OnSuccess(photos: List<PhotoModel>) = ok(photos)
            override fun OnFail(code: Int, cause: String?) = fail()
        })
    }!!

    @Test
    fun facePhotoIsUploadedConfirmedAndDeleted() {
        // A three-byte temporary file is enough to go through the upload.
        val file = File.createTempFile("face", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val photo = await<PhotoModel> { ok, fail ->
            manager.withShare().uploadPhoto(token, file, object : Callback.PhotoUploadResult {
                override fun onSuccess(photoModel: PhotoModel) = ok(photoModel)
                override fun onFail(code: Int, cause: String?) = fail()
            })
        }!!
        // A fresh upload waits for confirmation, and confirmPhoto turns it READY.
        assertEquals(PhotoModel.Status.AWAITING_CONFIRMATION, photo.status)

        assertTrue(await<Unit> { ok, fail -> manager.withShare().confirmPhoto(token, photo.id, result(ok, fail)) } != null)
        assertEquals(PhotoModel.Status.READY, photos().single().status)
        assertTrue(await<Unit> { ok, fail -> manager.withShare().deletePhoto(token, photo.id, result(ok, fail)) } != null)
        // After deletePhoto, the photo list is empty.
        assertEquals(0, photos().size)
    }

    private fun temporaryKeys() = await<List<TemporaryKey>> { ok, fail ->
        manager.withTemporaryKey().getAllTemporaryKeys(token, object : Callback.ResultAllTemporaryKeys {
            override fun OnSuccess(temporaryKeys: List<TemporaryKey>) = ok(temporaryKeys)
            override fun OnFail(code: Int, cause: String?) = fail()
        })
    }!!

    @Test
    fun temporaryLinkIsCreatedListedAndDeleted() {
        val link = await<String> { ok, fail ->
            manager.withTemporaryKey().createTemporaryKey("2026-12-31T23:00:00+03:00", 101, token, object : Callback.ResultTemporaryKey {
                override fun OnSuccess(link: String?) = ok(link!!)
                override fun OnFail(code: Int, cause: String?) = fail()
            })
        }!!
        // Filtered to intercom 101, the listing holds exactly the returned link.
        assertEquals(listOf(link), temporaryKeys().filter { it.skudId == 101 }.map { it.link })

        val deleted = await<Unit> { ok, fail ->
            manager.withTemporaryKey().deleteTemporaryKey(link.substringAfter("token="), 101, token, result(ok, fail))
        }
        assertTrue(deleted != null)
        assertEquals(0, temporaryKeys().size)
    }

    @Test
    fun bleKeyIsStoredPerLoginAndUpdatedInPlace() = runBlocking {
        val keys = manager.withSkudKeys().withBleDatabase()
        keys.upsertKey(BleSkudKeyEntity("100200", "u-1", 101, 7, "c0de", -70)).getOrThrow()
        // The same login and uuid are upserted a second time, replacing the first row, so only -60
        // remains.
        keys.upsertKey(BleSkudKeyEntity("100200", "u-1", 101, 7, "c0de", -60)).getOrThrow()
        // The same uuid under another login is a separate row, and it survives the deletion below.
        keys.upsertKey(BleSkudKeyEntity("100201", "u-1", null, 8, "beef", -80)).getOrThrow()

        assertEquals(listOf(-60), keys.getAllKeysByLogin("100200").getOrThrow().map { it.preferredRssi })
        keys.deleteKey("100200", "u-1").getOrThrow()
        assertEquals(null, keys.getKeyByLoginAndUuid("100200", "u-1").getOrThrow())
        assertEquals(8, keys.getKeyByLoginAndUuid("100201", "u-1").getOrThrow()!!.key)
    }
}
