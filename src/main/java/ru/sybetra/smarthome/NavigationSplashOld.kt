/*
 * Routes of the old log-in screens of splash.presenter (SplashFragment, SelectAccountFragment,
 * SplashEnterAccFragment, SplashSmsAuthFragment), moved here from
 * NavigationSplash.kt unchanged. The authorization screens replace them.
 */
package ru.sybetra.smarthome

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import ru.sybetra.smarthome.splash.presenter.SelectAccountFragment
import ru.sybetra.smarthome.splash.presenter.SplashEnterAccFragment
import ru.sybetra.smarthome.splash.presenter.SplashFragment
import ru.sybetra.smarthome.splash.presenter.SplashSmsAuthFragment

/**
 * Picks the action by the type of thisNavHost but navigates with the receiver's own
 * findNavController; for any other type nothing happens, and "is_show_back" tells the account
 * screen whether to show its back button.
 */
fun Fragment.navigateToSplashEnterAcc(
    showBackBtn: Boolean,
    thisNavHost: Fragment
) {
    val bundle = Bundle().apply {
        putBoolean("is_show_back", showBackBtn)
    }
    when (thisNavHost) {
        is SplashFragment -> {
            // Only this branch names nav_main as the pop target, passing its flags by position.
            findNavController()
                .navigate(
                    R.id.action_splashFragment_to_splashEnterAccFragment,
                    bundle,
                    popupTo(R.id.nav_main, true, false)
                )
        }

        is SelectAccountFragment -> {
            findNavController()
                .navigate(
                    R.id.action_selectAccountFragment_to_splashEnterAccFragment,
                    bundle,
                    popupTo(popUpInclusive = true, singleTop = false)
                )
        }
    }
}

/**
 * Goes through the same action as navigateToSplashPhone below but with popUpInclusive true and no
 * "timeout", so the phone screen gets no timeout from this route.
 */
fun SplashEnterAccFragment.navigateToEnterPhoneSplash(phone: String, call: String, reqId: String) {
    findNavController()
        .navigate(
            R.id.action_splashEnterAccFragment_to_splashPhoneFragment,
            bundleOf("phone" to phone, "call" to call, "reqId" to reqId),
            popupTo(popUpInclusive = true, singleTop = false)
        )
}

fun SplashEnterAccFragment.navigateToEnterPassSplash(login: String) {
    findNavController()
        .navigate(
            R.id.action_splashEnterAccFragment_to_splashEnterPassFragment,
            bundleOf("login" to login),
            popupTo(popUpInclusive = true, singleTop = false)
        )
}

/**
 * The keys "phone", "call" and "reqId" match those of navigateToEnterPhoneSplash, "timeout" is
 * added, and popUpInclusive is false here.
 */
fun SplashEnterAccFragment.navigateToSplashPhone(
    userPhone: String,
    callPhone: String,
    reqId: String,
    timeout: Int
) {
    val bundle = Bundle().apply {
        putString("phone", userPhone)
        putString("call", callPhone)
        putString("reqId", reqId)
        putInt("timeout", timeout)
    }
    findNavController()
        .navigate(
            R.id.action_splashEnterAccFragment_to_splashPhoneFragment,
            bundle,
            popupTo(popUpInclusive = false)
        )
}

/**
 * Sends the phone and timeout to the SMS code screen, with the same non-inclusive pop as the phone
 * route.
 */
fun SplashEnterAccFragment.navigateToSplashSMS(
    userPhone: String,
    timeout: Int,
) {
    val bundle = Bundle().apply {
        putString("phone", userPhone)
        putInt("timeout", timeout)
    }
    findNavController()
        .navigate(
            R.id.action_splashEnterAccFragment_to_splashSmsAuthFragment,
            bundle,
            popupTo(popUpInclusive = false)
        )
}

/**
 * Pops back to splashEnterAccFragment and keeps it; if it is not on the stack, popBackStack
 * returns false and nothing is popped, a result ignored here.
 */
fun SplashSmsAuthFragment.navigateBackToSplashEnterAcc() {
    findNavController()
        .popBackStack(R.id.splashEnterAccFragment, false)
}
