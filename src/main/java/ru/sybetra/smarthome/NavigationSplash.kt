/*
 * Extensions that leave or restart the login flow, either in the outer navigation graph or by
 * relaunching MainActivity.
 */
package ru.sybetra.smarthome

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import ru.sybetra.smarthome.root.presentation.ui.MainActivity

fun Fragment.navigateToSelectAccSplash() {
    // Pops the whole nav_main graph, its root included, so back from account selection does not
    // return to splash.
    findMasterNavController()
        .navigate(
            R.id.action_splashFragment_to_selectAccountFragment,
            null,
            popupTo(R.id.nav_main, true, true)
        )
}

fun Fragment.navigateToSplash() {
    findMasterNavController().navigate(R.id.splashFragment)
}

fun Activity.startSplash() {
    // The flags clear the current task and start MainActivity fresh, with an action it can check.
    startActivity(
        Intent(this, MainActivity::class.java)
            .setAction("need_to_reauthorize")
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
    )
    finish()
}
