/*
 * Routes into the folder screens (edit a folder, add devices to it) from the folders list, the
 * edit screen and the main tab. They use the folder screens' own argument bundles and deep link,
 * and those screens call these routes, so this file and the folder screens come into the build
 * together.
 */
package ru.sybetra.smarthome

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.model.AddDevicesInFolderArgs
import ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.screen.AddDevicesInFolderFragment
import ru.sybetra.smarthome.folders.presentation.editfolder.model.EditFolderArgs
import ru.sybetra.smarthome.folders.presentation.editfolder.screen.EditFolderFragment

// From the folders list; without args a new folder is made
@JvmName("navigateToEditFolderFromList")
fun Fragment.navigateToEditFolder(arg: EditFolderArgs? = null) {
    findNavController().navigate(
        R.id.action_allFoldersFragment_to_nav_graph_edit_folder,
        EditFolderFragment.getArgs(arg)
    )
}

// From the main tab, into the folder-editing graph of nav_main
fun navigateToEditFolder(fragment: Fragment, arg: EditFolderArgs) {
    fragment.findMasterNavController().navigate(R.id.nav_graph_edit_folder, EditFolderFragment.getArgs(arg))
}

fun Fragment.navigateToAddDevicesInFolder(args: AddDevicesInFolderArgs) {
    findNavController().navigate(
        R.id.action_editFolderFragment_to_addDevicesInFolderFragment,
        AddDevicesInFolderFragment.getArgs(args)
    )
}

// From the main tab the screen inside the folder graph is reached by its deep link
fun navigateToAddDeviceInFolder(fragment: Fragment, args: AddDevicesInFolderArgs) {
    fragment.findMasterNavController().navigate(AddDevicesInFolderFragment.getDeeplink(args))
}
