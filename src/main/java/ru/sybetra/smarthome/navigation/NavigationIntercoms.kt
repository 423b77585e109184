/*
 * Extension functions that move the user between the intercom screens. Each one builds a
 * navigation action, either from a generated Directions class or as a raw action id, and hands it
 * with its arguments to a NavController. Most use the fragment's own findNavController; the
 * shared-keys, taken-photo-result, BLE key and Bluetooth-permission steps use
 * findMasterNavController instead. The receiver type ties each function to the screen it is called
 * from, because NavController.navigate throws IllegalArgumentException when the action is not
 * defined for the controller's current destination. The flows chain: main screen to keys list,
 * connect key and key details; main screen to entry-by-face, photo source and photo capture; main
 * screen to temporary access, intercom choice and creation.
 */
package ru.sybetra.smarthome.navigation

import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions

import ru.sybetra.skudmodule.Models.SkudKey
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.findMasterNavController
import ru.sybetra.smarthome.popupTo
import ru.sybetra.smarthome.access.intercom.intercomSharing.presenter.model.IntercomSharingKeysArgs
import ru.sybetra.smarthome.models.Intercom
import ru.sybetra.smarthome.smarties.intercoms.entryByFace.addPhotoFromCamera.takePhoto.TakeRecognizablePhotoFragment
import ru.sybetra.smarthome.smarties.intercoms.entryByFace.addPhotoFromCamera.takePhoto.TakeRecognizablePhotoFragmentDirections
import ru.sybetra.smarthome.smarties.intercoms.entryByFace.addPhotoFromIntercom.chooseIntercom.presentation.EntryByFaceChooseIntercomFragment
import ru.sybetra.smarthome.smarties.intercoms.entryByFace.addPhotoFromIntercom.chooseIntercom.presentation.EntryByFaceChooseIntercomFragmentDirections
import ru.sybetra.smarthome.smarties.intercoms.entryByFace.main.presentation.EntryByFaceMainFragment
import ru.sybetra.smarthome.smarties.intercoms.entryByFace.main.presentation.EntryByFaceMainFragmentDirections
import ru.sybetra.smarthome.smarties.intercoms.entryByFace.sourceOptions.presentation.PhotoSourceOptionsFragment
import ru.sybetra.smarthome.smarties.intercoms.entryByFace.sourceOptions.presentation.PhotoSourceOptionsFragmentDirections
import ru.sybetra.smarthome.smarties.intercoms.freeHands.chooseBleIntercom.presentation.ChooseBleIntercomFragment
import ru.sybetra.smarthome.smarties.intercoms.freeHands.chooseBleIntercom.presentation.ChooseBleIntercomFragmentDirections
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.presentation.BleIntercomKeyFragment
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.presentation.BleIntercomKeyFragmentDirections
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.presentation.model.BleIntercomDisplayData
import ru.sybetra.smarthome.smarties.intercoms.keys.connectKey.presentation.ConnectKeyFragment
import ru.sybetra.smarthome.smarties.intercoms.keys.connectKey.presentation.ConnectKeyFragmentDirections
import ru.sybetra.smarthome.smarties.intercoms.keys.keysList.presentation.KeysListFragment
import ru.sybetra.smarthome.smarties.intercoms.keys.keysList.presentation.KeysListFragmentDirections
import ru.sybetra.smarthome.smarties.intercoms.keys.main.presentation.IntercomKeysMainFragment
import ru.sybetra.smarthome.smarties.intercoms.keys.main.presentation.IntercomKeysMainFragmentDirections
import ru.sybetra.smarthome.smarties.intercoms.main.presentation.IntercomsMainFragment
import ru.sybetra.smarthome.smarties.intercoms.main.presentation.IntercomsMainFragmentDirections
import ru.sybetra.smarthome.smarties.intercoms.personal.details.domain.PersonalIntercomDetails
import ru.sybetra.smarthome.smarties.intercoms.personal.details.presentation.PersonalIntercomDetailsFragment
import ru.sybetra.smarthome.smarties.intercoms.personal.main.domain.PersonalIntercomsNavArgs
import ru.sybetra.smarthome.smarties.intercoms.personal.main.presentation.PersonalIntercomsFragment
import ru.sybetra.smarthome.smarties.intercoms.personal.main.presentation.PersonalIntercomsFragmentDirections
import ru.sybetra.smarthome.smarties.intercoms.shareAccess.presentation.ShareAccessFragment
import ru.sybetra.smarthome.smarties.intercoms.shareAccess.presentation.ShareAccessFragmentDirections
import ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.chooseIntercom.presentation.TempAccessChooseIntercomFragment
import ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.chooseIntercom.presentation.TempAccessChooseIntercomFragmentDirections
import ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.createTempAccess.presentation.CreateTempAccessFragment
import ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.createTempAccess.presentation.CreateTempAccessFragmentDirections
import ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.main.domain.TemporaryAccess
import ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.main.presentation.TemporaryAccessFragment
import ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.main.presentation.TemporaryAccessFragmentDirections

// переход с фрагмента IntercomsMainFragment в PersonalIntercomsFragment из вкладки intercoms
fun IntercomsMainFragment.navigateToPersonalIntercomsFragment(args: PersonalIntercomsNavArgs) {
    // The args object travels as the action's single argument, so PersonalIntercomsNavArgs must be
    // a type the navigation graph can carry in a Bundle.
    findNavController().navigate(
        IntercomsMainFragmentDirections.actionIntercomsMainFragmentToPersonalIntercomsFragment(
            args
        )
    )
}

// переход с фрагмента PersonalIntercomsFragment в PersonalIntercomDetailsFragment на вкладке "Домофоны"
fun PersonalIntercomsFragment.navigateToPersonalIntercomDetailsFragment(details: PersonalIntercomDetails) {
    // The whole details object is passed forward, so the details screen gets its data from this
    // argument.
    findNavController().navigate(
        PersonalIntercomsFragmentDirections
            .actionPersonalIntercomsFragmentToPersonalIntercomDetailsFragment(
                details
            )
    )
}

// возврат из PersonalIntercomDetailsFragment в IntercomsMainFragment на вкладке "Домофоны"
fun PersonalIntercomDetailsFragment.popUpToIntercomsMainFragment() {
    // Pops every destination above intercomsMainFragment and keeps that screen itself (inclusive =
    // false). If intercomsMainFragment is not on this controller's back stack, popBackStack
    // returns false and nothing is popped.
    findNavController().popBackStack(R.id.intercomsMainFragment, false)
}

/**
 * Navigates by raw action id with no arguments (null) and the options from popupTo(); the
 * expression body returns navigate's Unit result.
 */
fun IntercomsMainFragment.navigateToShareAccessFragment() =
    findNavController().navigate(
        R.id.action_intercomsMainFragment_to_shareAccessFragment,
        null,
        popupTo()
    )

fun ShareAccessFragment.navigateToIntercomSharingKeysFragment(intercomId: Int, address: String) {
    // Uses findMasterNavController rather than the fragment's own controller, so this action must
    // be defined where that controller currently is. The id and address are wrapped into one
    // IntercomSharingKeysArgs value.
    findMasterNavController().navigate(
        ShareAccessFragmentDirections.actionShareAccessFragmentToIntercomSharingKeysFragment(
            IntercomSharingKeysArgs(
                intercomId = intercomId,
                address = address
            )
        )
    )
}

/**
 * Same pattern as navigateToShareAccessFragment: raw action id, no arguments, popupTo() options.
 */
fun IntercomsMainFragment.navigateToTemporaryAccessFragment() =
    findNavController().navigate(
        R.id.action_intercomsMainFragment_to_temporaryAccessFragment,
        null,
        popupTo()
    )

fun TemporaryAccessFragment.navigateToChooseIntercomFragment() {
    // Takes no arguments; the chosen intercom comes back through
    // navigateToCreateTempAccessFragment further down this flow.
    findNavController().navigate(
        TemporaryAccessFragmentDirections.actionTemporaryAccessFragmentToTempAccessChooseIntercomFragment()
    )
}

/**
 * Opens the details of an existing temporary access picked from the list; CreateTempAccessFragment
 * reaches the same details screen through its own action after creating one.
 */
fun TemporaryAccessFragment.navigateToTempAccessDetailsFragment(temporaryAccess: TemporaryAccess) =
    findNavController().navigate(
        TemporaryAccessFragmentDirections.actionTemporaryAccessFragmentToTempAccessDetailsFragment(
            temporaryAccess
        )
    )

/**
 * The selected Intercom is passed whole to the creation screen, which needs it to build the new
 * temporary access.
 */
fun TempAccessChooseIntercomFragment.navigateToCreateTempAccessFragment(intercom: Intercom) =
    findNavController().navigate(
        TempAccessChooseIntercomFragmentDirections.actionTempAccessChooseIntercomFragmentToCreateTempAccessFragment(
            intercom
        )
    )

/**
 * A second route into the temporary-access details screen, taken after creation, so the details
 * screen can be reached both from the list and from the create form.
 */
fun CreateTempAccessFragment.navigateToTempAccessDetailsFragment(temporaryAccess: TemporaryAccess) =
    findNavController().navigate(
        CreateTempAccessFragmentDirections.actionCreateTempAccessFragmentToTempAccessDetailsFragment(
            temporaryAccess
        )
    )

// на фрагмент Ключи в домофоны
fun IntercomsMainFragment.navigateToIntercomKeysMainFragment() {
    // The keys flow starts here with no arguments; the intercom is chosen later and passed to
    // navigateToKeysListFragment.
    findNavController().navigate(
        IntercomsMainFragmentDirections.actionIntercomsMainFragmentToIntercomKeysMainFragment()
    )
}

// на фрагмент Список Ключей
fun IntercomKeysMainFragment.navigateToKeysListFragment(intercom: Intercom) {
    // The chosen Intercom becomes the keys list's argument, and the list later forwards its id to
    // the connect and details screens.
    findNavController().navigate(
        IntercomKeysMainFragmentDirections.actionIntercomKeysMainFragmentToKeysListFragment(intercom)
    )
}

// на фрагмент Подключить ключ уже из фргмента Список Ключей
fun KeysListFragment.navigateToConnectKeyFragment(intercomId: Int) {
    // Only the intercom id is passed on, not the Intercom object.
    findNavController().navigate(
        KeysListFragmentDirections.actionKeysListFragmentToConnectKeyFragment(
            intercomId
        )
    )
}

// на фрагмент Управление Ключом уже из списка Ключей
fun KeysListFragment.navigateToKeyDetailsFragment(intercomId: Int, skudKey: SkudKey) {
    // Passes the key's id and name separately rather than the SkudKey object, so the details
    // screen gets only these two fields.
    findNavController().navigate(
        KeysListFragmentDirections.actionKeysListFragmentToKeyDetailsFragment(
            intercomId,
            skudKey.id,
            skudKey.name
        )
    )
}

// на фрагмент Управление Ключом из фрагмента Подключить Ключ
fun ConnectKeyFragment.navigateToKeyDetailsFragment(keyId: Int) {
    // Unlike the keys-list route, this passes -1 in the intercom id position and null for the key
    // name, because only the key id is known here.
    findNavController().navigate(
        ConnectKeyFragmentDirections.actionConnectKeyFragmentToKeyDetailsFragment(
            -1,
            keyId,
            null
        ),
        navOptions {
            // Before pushing key details, everything above keysListFragment is popped. Example: a
            // back stack of [..., keysList, connectKey] becomes [..., keysList, keyDetails], so
            // Back from details returns to the list instead of the connect form.
            popUpTo(R.id.keysListFragment) {
                // Keeps the saved state of the popped destinations, so a later navigation with
                // restoreState can bring them back.
                saveState = true
                // keysListFragment itself stays on the stack; only the destinations above it are
                // removed.
                inclusive = false
            }
        }
    )
}

// на фрагмент Вход по Лицу
fun IntercomsMainFragment.navigateToEntryByFaceFragment() {
    // Entry point of the entry-by-face flow; it takes no arguments.
    findNavController().navigate(
        IntercomsMainFragmentDirections.actionIntercomsMainFragmentToEntryByFaceMainFragment()
    )
}

// из фрагмента Вход по Лицу в фрагмент Добавить Фото
fun EntryByFaceMainFragment.navigateToPhotoSourceOptionsFragment() {
    // Leads to the photo source choice, which then branches to the phone camera or to an intercom
    // camera.
    findNavController().navigate(
        EntryByFaceMainFragmentDirections.actionEntryByFaceMainFragmentToPhotoSourceOptionsFragment()
    )
}

// из фрагмента Добавить Фото в TakeRecognizablePhotoFragment
fun PhotoSourceOptionsFragment.navigateToTakeRecognizablePhotoFragment() {
    // The action's requestKey argument is set to the fixed string "take_photo_request_key", and
    // the capture screen receives it as its requestKey argument.
    findNavController().navigate(
        PhotoSourceOptionsFragmentDirections
            .actionPhotoSourceOptionsFragmentToTakeRecognizablePhotoFragment()
            .setRequestKey("take_photo_request_key")
    )
}

// из TakeRecognizablePhotoFragment в TakenPhotoResultFragment на распозналку лица
fun TakeRecognizablePhotoFragment.navigateToTakenPhotoResultFragment(photoPath: String) {
    // The taken-photo result screen is opened through findMasterNavController, not the capture
    // screen's own controller; the photo is handed over as a file path string.
    findMasterNavController().navigate(
        TakeRecognizablePhotoFragmentDirections
            .actionTakeRecognizablePhotoFragmentToTakenPhotoResultFragment(photoPath)
    )
}

// из фрагмента Добавить Фото в EntryByFaceChooseIntercomFragment
fun PhotoSourceOptionsFragment.navigateToEntryByFaceChooseIntercomFragment() {
    // The second photo source: the user picks an intercom first instead of taking a photo with the
    // phone camera.
    findNavController().navigate(
        PhotoSourceOptionsFragmentDirections.actionPhotoSourceOptionsFragmentToEntryByFaceChooseIntercomFragment()
    )
}

// из EntryByFaceChooseIntercomFragment в TakePhotoFromIntercomFragment
internal fun EntryByFaceChooseIntercomFragment.navigateToTakePhotoFromIntercomFragment(cameraNumber: String) {
    // The chosen intercom's camera is identified by cameraNumber, passed as a String.
    findNavController().navigate(
        EntryByFaceChooseIntercomFragmentDirections.actionEntryByFaceChooseIntercomFragmentToTakePhotoFromIntercomFragment(
            cameraNumber
        )
    )
}

// на фрагмент Безруких домофонов
fun IntercomsMainFragment.navigateToChooseBleIntercomFragment() {
    // Starts the BLE intercom flow with no arguments.
    findNavController().navigate(
        IntercomsMainFragmentDirections.actionIntercomsMainFragmentToChooseBleIntercomFragment()
    )
}

// из списка выбора домофона в фрагмент ключа / открывания домофонной двери
fun ChooseBleIntercomFragment.navigateToBleIntercomKeyFragment(
    intercomId: Int,
    intercomDisplayData: BleIntercomDisplayData?
) {
    // Opens the key screen through findMasterNavController. intercomDisplayData may be null, so
    // the key screen must handle an intercom id without display data.
    findMasterNavController().navigate(
        ChooseBleIntercomFragmentDirections
            .actionChooseBleIntercomFragmentToBleIntercomKeyFragment(intercomId, intercomDisplayData)
    )
}

// в фрагмент разрешений bluetooth из фрагмента открытия doorphone/ключа
fun BleIntercomKeyFragment.navigateToBlePermissionsFragment() {
    // Leaves the key screen for the Bluetooth permissions screen through findMasterNavController.
    // The action id has no source screen in its name, so BleIntercomKeyFragmentDirections exposes
    // it.
    findMasterNavController().navigate(
        BleIntercomKeyFragmentDirections.actionToBlePermissionsFragment()
    )
}
