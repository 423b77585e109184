/*
 * Extension functions on four intercom-setup fragments, each firing one navigation action. The
 * handset path runs from entering handset info, through starting a call, to code verification and
 * the added screen. The first two functions navigate with the controller from
 * findMasterNavController. The last two use the fragment's own findNavController.
 */
package ru.sybetra.smarthome

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import ru.sybetra.smarthome.access.intercom.addIntercom.byAddress.ApplyByAddressFragment
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.enterAddress.presentation.EnterHandsetInfoFragment
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.enterAddress.presentation.EnterHandsetInfoFragmentDirections
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.startCall.presentation.StartHandsetCallFragment
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.startCall.presentation.StartHandsetCallFragmentDirections
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.startCall.presentation.model.StartHandsetCallArgs
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.verifyCode.presentation.VerifyCodeFragment
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.verifyCode.presentation.VerifyCodeFragmentDirections

/**
 * Arguments travel in a plain bundle under the keys "hasSybetraOrProvider" and "phone", so the
 * target must read exactly these strings, and phone may be null.
 */
fun ApplyByAddressFragment.navigateToSybetraContactsFragment(hasSybetraOrProvider: Boolean, phone: String?) {
    findMasterNavController(this).navigate(
        R.id.action_applyByAddressFragment_to_sybetraContactsFragment,
        bundleOf(
            "hasSybetraOrProvider" to hasSybetraOrProvider,
            "phone" to phone
        ),
        navOptions = popupTo(R.id.accessMainFragment, popUpInclusive = true)
    )
}

/**
 * The generated direction carries handsetInfo into the handset call graph as a typed argument.
 */
internal fun EnterHandsetInfoFragment.navigateToStartHandsetCallFragment(handsetInfo: StartHandsetCallArgs){
    findMasterNavController(this).navigate(
        EnterHandsetInfoFragmentDirections.actionEnterHandsetInfoFragmentToHandsetCallGraph(handsetInfo)
    )
}

/**
 * No arguments are passed.
 */
internal fun StartHandsetCallFragment.navigateToVerifyCodeFragment(){
    findNavController().navigate(
        StartHandsetCallFragmentDirections.actionStartHandsetCallFragmentToVerifyCodeFragment()
    )
}

/**
 * This is the final step of the handset path and passes no arguments.
 */
fun VerifyCodeFragment.navigateToHandsetAddedFragment(){
    findNavController().navigate(
        VerifyCodeFragmentDirections.actionVerifyCodeFragmentToHandsetAddedFragment()
    )
}
