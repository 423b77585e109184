/*
 * Routes of the old access tab's screens (IntercomListFragment, IntercomChoiceFragment,
 * IntercomSharingKeysFragment, SmartEntryByFaceFragment, ChooseIntercomForPhotoFragment, the
 * access copies of the free-hands screens, CamerasAndBarriersListFragment), moved here from
 * NavigationAccess.kt unchanged. Those screens exist nowhere or are older copies kept out;
 * smarties/intercoms, videoMonitoring and navigation/NavigationIntercoms.kt replace them.
 */
package ru.sybetra.smarthome

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import ru.sybetra.skudmodule.Models.SkudRequestModel
import ru.sybetra.smarthome.access.intercom.fragments.IntercomListFragment
import ru.sybetra.smarthome.access.intercom.intercomBleKeys.chooseBleIntercom.presentation.ChooseBleIntercomFragment
import ru.sybetra.smarthome.access.intercom.intercomBleKeys.chooseBleIntercom.presentation.ChooseBleIntercomFragmentDirections
import ru.sybetra.smarthome.access.intercom.intercomBleKeys.freeHands.presentation.BleIntercomKeyFragment
import ru.sybetra.smarthome.access.intercom.intercomBleKeys.freeHands.presentation.BleIntercomKeyFragmentDirections
import ru.sybetra.smarthome.access.intercom.intercomSharing.presenter.IntercomChoiceFragment
import ru.sybetra.smarthome.access.intercom.intercomSharing.presenter.IntercomChoiceFragmentDirections
import ru.sybetra.smarthome.access.intercom.intercomSharing.presenter.IntercomSharingKeysFragment
import ru.sybetra.smarthome.access.intercom.intercomSharing.presenter.IntercomSharingKeysFragmentDirections
import ru.sybetra.smarthome.access.intercom.intercomSharing.presenter.model.IntercomSharingKeysArgs
import ru.sybetra.smarthome.access.intercom.smartEntryByFace.addPhotoFromCamera.takePhoto.TakeRecognizablePhotoFragment
import ru.sybetra.smarthome.access.intercom.smartEntryByFace.addPhotoFromCamera.takePhoto.TakeRecognizablePhotoFragmentDirections
import ru.sybetra.smarthome.access.intercom.smartEntryByFace.addPhotoFromIntercom.chooseIntercom.ChooseIntercomForPhotoFragment
import ru.sybetra.smarthome.access.intercom.smartEntryByFace.addPhotoFromIntercom.chooseIntercom.ChooseIntercomForPhotoFragmentDirections
import ru.sybetra.smarthome.access.intercom.smartEntryByFace.photosList.SmartEntryByFaceFragment
import ru.sybetra.smarthome.access.intercom.smartEntryByFace.photosList.SmartEntryByFaceFragmentDirections
import ru.sybetra.smarthome.main.MainFragmentDirections
import ru.sybetra.smarthome.access.cameras.ucamsSharing.fragments.CamerasAndBarriersListFragment
import ru.sybetra.ucamsmodule.Models.Barrier.Barrier

/**
 * Passes the request under "application"; bundleOf accepts it only if SkudRequestModel is a type a
 * Bundle can hold, and popUpInclusive is false for accessMainFragment here.
 */
fun IntercomListFragment.navigateToApplicationDetailsFragment(application: SkudRequestModel){
    findMasterNavController(this).navigate(
        R.id.action_mainFragment_to_applicationDetailsFragment,
        bundleOf("application" to application),
        navOptions = popupTo(R.id.accessMainFragment, popUpInclusive = false)
    )
}

/**
 * Unlike the route above, popUpInclusive is true for accessMainFragment, and no argument bundle is
 * sent.
 */
fun IntercomListFragment.navigateToAddIntercomFragment(){
    findMasterNavController(this).navigate(
        R.id.action_mainFragment_to_addIntercomFragment,
        null,
        navOptions = popupTo(R.id.accessMainFragment, popUpInclusive = true)
    )
}

/**
 * The MainFragment directions carry the contract id; navigate throws IllegalArgumentException when
 * the master controller's current destination and its graph have no such action.
 */
fun IntercomListFragment.navigateToIntercomChoiceFragment(contractID: Int){
    findMasterNavController(this).navigate(
        MainFragmentDirections.actionMainFragmentToIntercomChoiceFragment(contractID)
    )
}

/**
 * Goes to the face-entry photo list with no arguments, through MainFragment's directions like the
 * intercom choice route.
 */
fun IntercomListFragment.navigateToSmartEntryByFaceFragment(){
    findMasterNavController(this).navigate(
        MainFragmentDirections.actionMainFragmentToSmartEntryByFaceFragment()
    )
}

/**
 * The listener for "take_photo_request_key" is registered before navigating so the camera screen's
 * result comes back; the saved path under "take_photo_request_saved_path_arg" is handed to
 * onTakePhoto.
 */
fun SmartEntryByFaceFragment.navigateToTakeRecognizablePhotoFragment(
    onTakePhoto: (photoPath: String) -> Unit
) {
    val action = SmartEntryByFaceFragmentDirections.actionSmartEntryByFaceFragmentToTakeRecognizablePhotoFragment()
    setFragmentResultListener(
        "take_photo_request_key",
    ) { _, result -> onTakePhoto.invoke(result.getString("take_photo_request_saved_path_arg").toString()) }
    findMasterNavController(this).navigate(action)
}

/**
 * Any result posted under "data_updated" triggers the callback; its bundle is ignored, so the
 * confirm screen only signals a change.
 */
fun SmartEntryByFaceFragment.navigateToConfirmPhotosFragment(onDataUpdated: () -> Unit) {
    val action = SmartEntryByFaceFragmentDirections.actionSmartEntryByFaceFragmentToConfirmPhotosFragment()
    setFragmentResultListener(
        "data_updated",
    ) { _, _ -> onDataUpdated.invoke() }
    findMasterNavController(this).navigate(action)
}

fun SmartEntryByFaceFragment.navigateToChooseIntercomForPhotoFragment(){
    val action = SmartEntryByFaceFragmentDirections.actionSmartEntryByFaceFragmentToChoosePhotoFragment()
    findMasterNavController(this).navigate(action)
}

fun ChooseIntercomForPhotoFragment.navigateToTakePhotoFromIntercomFragment(cameraNumber: String) {
    val action =
        ChooseIntercomForPhotoFragmentDirections.actionChooseIntercomPhotoFragmentToTakePhotoFromIntercomFragment(
            cameraNumber
        )
    findMasterNavController(this).navigate(action)
}

/**
 * The saved photo's path goes on as the result screen's only argument.
 */
fun TakeRecognizablePhotoFragment.navigateToTakenPhotoResultFragment(photoPath: String) {
    val action =
        TakeRecognizablePhotoFragmentDirections.actionTakeRecognizablePhotoFragmentToTakenPhotoResultFragment(
            photoPath
        )
    findMasterNavController(this).navigate(action)
}

/**
 * Unlike the other routes here it uses this fragment's own findNavController, and skudID is
 * required, whereas the list route below accepts a null one; both wrap the ids in
 * IntercomSharingKeysArgs.
 */
fun IntercomChoiceFragment.navigateToIntercomSharingKeysFragment(contractID: Int, skudID: Int) {
    findNavController().navigate(IntercomChoiceFragmentDirections.intercomChoiceFragmentToIntercomSharingKeysFragment(
        IntercomSharingKeysArgs(
            contractID = contractID,
            skudID = skudID
        )
    ))
}

fun IntercomListFragment.navigateToIntercomSharingKeysFragment(
    contractID: Int,
    skudID: Int?
){
    findMasterNavController(this).navigate(
        MainFragmentDirections.actionMainFragmentToIntercomSharingKeysFragment(
            IntercomSharingKeysArgs(
                contractID = contractID,
                skudID = skudID
            )
        )
    )
}

/**
 * Needs no arguments: the intercom is picked on ChooseBleIntercomFragment, whose route to the key
 * screen follows.
 */
fun IntercomListFragment.navigateToChooseBleIntercomFragment() {
    findMasterNavController(this).navigate(
        MainFragmentDirections.actionMainFragmentToChooseBleIntercomFragment()
    )
}

/**
 * BleIntercomKeyFragment is reached both from here and from the sharing-keys screen below, each
 * passing a skud id.
 */
fun ChooseBleIntercomFragment.navigateToBleIntercomKeyFragment(skudId: Int) {
    findMasterNavController(this).navigate(
        ChooseBleIntercomFragmentDirections.actionChooseBleIntercomFragmentToBleIntercomKeyFragment(skudId)
    )
}

fun BleIntercomKeyFragment.navigateToBlePermissionsFragment() {
    findMasterNavController(this).navigate(
        BleIntercomKeyFragmentDirections.actionToBlePermissionsFragment()
    )
}

fun IntercomSharingKeysFragment.navigateToBleIntercomKeyFragment(skudId: Int) {
    findMasterNavController(this).navigate(
        IntercomSharingKeysFragmentDirections.intercomSharingKeysFragmentToBleIntercomKeyFragment(skudId)
    )
}

fun IntercomSharingKeysFragment.navigateToKeyCollectionFragment(
    skudID: Int
){
    findMasterNavController(this).navigate(
        IntercomSharingKeysFragmentDirections.intercomSharingKeysFragmentToIntercomKeysCollectionFragment(skudID)
    )
}

/**
 * The listener sits on the activity's supportFragmentManager, not this fragment's parent, so the
 * QR screen must post "QR_FIND_RESULT" there; tied to viewLifecycleOwner, it is dropped when this
 * view is destroyed and must be set while the view exists, since viewLifecycleOwner throws
 * otherwise; a missing "PARAM_BARCODE" reaches onScannedQR as null.
 */
fun CamerasAndBarriersListFragment.navigateToReaderQRFragment(onScannedQR: (barcode: String?) -> Unit) {
    requireActivity().supportFragmentManager.setFragmentResultListener(
        "QR_FIND_RESULT", viewLifecycleOwner
    ) { _, bundle ->
        onScannedQR.invoke(bundle.getString("PARAM_BARCODE"))
    }

    findMasterNavController(this).navigate(
        R.id.action_mainFragment_to_qrReaderFragment
    )
}

/**
 * The flags go under "status" and "need_to_restart", the same keys
 * AddIntercomFragment.navigateToAccessStatusFragment sends, and no navOptions are given.
 */
fun CamerasAndBarriersListFragment.navigateToAccessStatusFragment(status: Boolean, needToRestart: Boolean) {
    findMasterNavController(this).navigate(
        R.id.action_mainFragment_to_accessStatusFragment,
        bundleOf(
            "status" to status,
            "need_to_restart" to needToRestart
        )

    )
}

/**
 * The barrier is put under "barrier"; as with every bundleOf value, its type must be one a Bundle
 * can hold or bundleOf throws.
 */
fun CamerasAndBarriersListFragment.navigateToAccessBarrierKeysFragment(barrier: Barrier) {
    findMasterNavController(this).navigate(
        R.id.action_mainFragment_to_barrierTemporaryKeysFragment,
        bundleOf("barrier" to barrier)

    )
}
