package ru.sybetra.smarthome.folders

import android.app.Application
import android.os.Looper
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.sybetra.smarthome.StandInLogin
import ru.sybetra.smarthome.folders.data.FoldersRepositoryImpl
import ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.event.AddDevicesInFolderEvent
import ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.intent.AddDevicesInFolderIntent
import ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.model.AddDevicesInFolderArgs
import ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.model.SelectableFolderDeviceUi
import ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.viewmodel.AddDevicesInFolderViewModel
import ru.sybetra.smarthome.folders.presentation.editfolder.event.EditFolderEvent
import ru.sybetra.smarthome.folders.presentation.editfolder.intent.EditFolderIntent
import ru.sybetra.smarthome.folders.presentation.editfolder.model.EditFolderArgs
import ru.sybetra.smarthome.folders.presentation.editfolder.viewmodel.EditFolderViewModel
import ru.sybetra.smarthome.folders.presentation.model.ChangedDevices
import ru.sybetra.smarthome.folders.presentation.model.toUi

/**
 * Editing a folder through the edit screen's view model on the stand-in: the folder's devices
 * load, one is removed, the folder renamed and saved; the stand-in holds the new name and the one
 * device left, and the screen is told to close and reload the folders.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditFolderViewModelTest {

    /**
     * Idles the main looper between checks of cond, 20 ms apart, and fails naming what after 15
     * seconds; cond is tested first, so a condition already true returns at once.
     */
    private fun waitUntil(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!cond()) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    @Test
    fun renameAndRemoveDevice() {
        val stub = StandInLogin.start()
        val home = stub.list("folders").map { it.asJsonObject }.first { it.get("name").asString == "Дом" }
        // The 2 agrees with the two devices the folder is expected to load below.
        val args = EditFolderArgs(home.get("id").asInt, "Дом", 2, false)

        val vm = EditFolderViewModel(args)
        val events = mutableListOf<EditFolderEvent>()
        // Collection starts before any intent is sent, so no event emitted while saving is missed;
        // it runs in viewModelScope, which is cancelled when the view model is cleared.
        vm.viewModelScope.launch { vm.event.collect { events += it } }

        // Loading being done is not enough on its own; the size check also waits until both
        // devices are there.
        waitUntil("the folder's devices") { !vm.state.value.isLoading && vm.state.value.addedDevices.size == 2 }
        assertEquals(listOf("101", "cam-101"), vm.state.value.addedDevices.map { it.id })
        assertFalse(vm.state.value.isCreateNewFolder)

        vm.onIntent(EditFolderIntent.OnDeleteDeviceClick(vm.state.value.addedDevices.first { it.id == "101" }))
        vm.onIntent(EditFolderIntent.OnFolderNameChange("Дом 2"))
        // countDevices must fall from 2 to 1 before the save is requested.
        waitUntil("the edited state") { vm.state.value.folderName == "Дом 2" && vm.countDevices == 1 }
        vm.onIntent(EditFolderIntent.OnAcceptChangeFolderBtnClick)

        waitUntil("the screen to close") { EditFolderEvent.BackOnPreviousScreenAndLoadAllFolders in events }
        val saved = stub.list("folders").map { it.asJsonObject }.first { it.get("id").asInt == home.get("id").asInt }
        assertEquals("Дом 2", saved.get("name").asString)
        // 101 is gone and cam-101 is the only device left.
        assertEquals(listOf("cam-101"), saved.getAsJsonArray("devices").map { it.asJsonObject.get("id").asString })
    }

    @Test
    fun deviceUnselectedOnAddScreenLeavesFolder() {
        val stub = StandInLogin.start()
        val homeId = stub.list("folders").map { it.asJsonObject }.first { it.get("name").asString == "Дом" }.get("id").asInt
        // Starts with empty ChangedDevices lists, so every change comes from the intents below.
        val vm = AddDevicesInFolderViewModel(AddDevicesInFolderArgs(homeId, 2, ChangedDevices(emptyList(), emptyList()), false))
        val events = mutableListOf<AddDevicesInFolderEvent>()
        vm.viewModelScope.launch { vm.event.collect { events += it } }
        // Waits until a device type is selected before any intent is sent.
        waitUntil("the device types") { vm.state.value.devicesTypesSelector.selectedFolderDeviceType != null }

        // the folder's camera, shown selected, is tapped off and the choice applied
        val camera = runBlocking { FoldersRepositoryImpl.getAllDevicesInFolder(homeId).getOrThrow() }.first { it.id == "cam-101" }
        vm.onIntent(AddDevicesInFolderIntent.OnDeviceClick(SelectableFolderDeviceUi(camera.toUi(), isSelected = true)))
        vm.onIntent(AddDevicesInFolderIntent.ApplySelected)
        // The event carries the folder id, so only this folder's update matches.
        waitUntil("the screen to close") { AddDevicesInFolderEvent.BackWithFolderUpdate(homeId) in events }
        val saved = stub.list("folders").map { it.asJsonObject }.first { it.get("id").asInt == homeId }
        // The deselected camera is removed from the stored folder, and 101 stays.
        assertEquals(listOf("101"), saved.getAsJsonArray("devices").map { it.asJsonObject.get("id").asString })
    }
}
