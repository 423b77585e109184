/*
 * Exercises the folders repository against a stub server started through StandInLogin, and adds
 * one Gson parsing case. The round-trip test chains calls on shared server state in a fixed order.
 * It reads the seeded folder's devices first because later steps pass them back as arguments. It
 * checks edits by reading the server's stored "folders" list directly, and it deletes twice to
 * check failure on a missing id. The second test builds its own Gson with the custom deserializer
 * registered, so it needs no server.
 */
package ru.sybetra.smarthome.folders

import android.app.Application
import com.google.gson.GsonBuilder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.sybetra.smarthome.StandInLogin
import ru.sybetra.smarthome.folders.data.FoldersRepositoryImpl
import ru.sybetra.smarthome.folders.data.model.AvailableFolderDeviceDto
import ru.sybetra.smarthome.folders.data.network.AvailableFolderDeviceDeserializer
import ru.sybetra.smarthome.folders.domain.model.FolderDevice
import ru.sybetra.smarthome.folders.domain.model.FolderDeviceType
import stubserver.StubServers

/**
 * Folders of devices through the app's repository against the stand-in: list, create, rename,
 * reorder, remove a device and delete, each change visible on the stand-in; a missing folder fails.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FoldersRepositoryTest {

    /**
     * Reads the folder from the server's own stored list rather than through the repository, so
     * assertions see what the server kept; first throws if no folder has that exact name.
     */
    private fun stubFolder(stub: StubServers, name: String) =
        stub.list("folders").map { it.asJsonObject }.first { it.get("name").asString == name }

    @Test
    fun foldersRoundTrip() = runBlocking {
        val stub = StandInLogin.start()
        val repo = FoldersRepositoryImpl

        // single() requires the logged-in account to start with exactly one folder.
        val home = repo.getFolders().getOrThrow().single()
        assertEquals("Дом", home.name)
        val devices = repo.getAllDevicesInFolder(home.id).getOrThrow()
        // The seeded order, intercom then camera, is what the move below is checked against.
        assertEquals(listOf("101", "cam-101"), devices.map { it.id })
        assertTrue(devices[0] is FolderDevice.Intercom && devices[1] is FolderDevice.Camera)

        repo.createFolder("Кухня", listOf(devices[1])).getOrThrow()
        val kitchen = repo.getFolders().getOrThrow().first { it.name == "Кухня" }
        repo.editFolder(kitchen.id, "Кухня 2", listOf(devices[1])).getOrThrow()
        assertEquals("cam-101", stubFolder(stub, "Кухня 2").getAsJsonArray("devices")[0].asJsonObject.get("id").asString)

        // In a two-device folder, moving index 0 to index 1 swaps them: "101", "cam-101" becomes
        // "cam-101", "101".
        repo.moveDeviceToPosition(home.id, 0, 1).getOrThrow()
        assertEquals(listOf("cam-101", "101"), repo.getAllDevicesInFolder(home.id).getOrThrow().map { it.id })
        repo.removeDeviceFromFolder(home.id, "101", FolderDeviceType.INTERCOM).getOrThrow()
        // After the removal, only cam-101 is left in the server's copy of the folder.
        assertEquals(1, stubFolder(stub, "Дом").getAsJsonArray("devices").size())

        repo.deleteFolder(kitchen.id).getOrThrow()
        assertEquals(listOf("Дом"), repo.getFolders().getOrThrow().map { it.name })
        // The second delete of the same id must come back as a failed Result instead of throwing,
        // since getOrThrow is not called here.
        assertTrue(repo.deleteFolder(kitchen.id).isFailure)
    }

    @Test
    fun availableCameraWithNullSubtypeParses() {
        val gson = GsonBuilder().registerTypeAdapter(AvailableFolderDeviceDto::class.java, AvailableFolderDeviceDeserializer()).create()
        // The subtype is an explicit JSON null; the cast below throws unless the deserializer
        // still maps type "camera" to the Camera subclass.
        val device = gson.fromJson("""{"type": "camera", "subtype": null, "id": "cam-101", "is_added": true}""", AvailableFolderDeviceDto::class.java)
        assertEquals("cam-101", (device as AvailableFolderDeviceDto.Camera).id)
    }
}
