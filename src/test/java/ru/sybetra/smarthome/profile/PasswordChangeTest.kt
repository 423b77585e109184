/*
 * Drives the password change screen through the real navigation graph. The test resets the stub
 * servers, logs in, navigates to the password route and binds to the view of the fragment now
 * shown. Submitting a wrong current password must set the error on the current password field and
 * keep every field masked. Submitting the right one must leave the screen, and the stub server's
 * account record must then hold the new password. idleUntil pumps the main looper between the
 * steps.
 */
package ru.sybetra.smarthome.profile

import android.text.method.PasswordTransformationMethod
import androidx.navigation.fragment.NavHostFragment
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.NavMainDirections
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.StandInLogin
import ru.sybetra.smarthome.databinding.FragmentPasswordChangeBinding
import ru.sybetra.smarthome.root.presentation.ui.MainActivity
import stubserver.StubServers

/** Through the password screen, opened by its route in the app's activity: a wrong old password gets the app's error (the typed fields hidden), the right one changes it on the stand-in. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@Config(application = BaseApp::class)
class PasswordChangeTest {

    /**
     * Runs main-looper tasks in 50 ms slices until the condition holds or 20 seconds pass. It
     * never fails by itself.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    @Test
    fun changePassword() {
        // Reset first so the account starts with the seed password "secret", which the second
        // submit relies on.
        StubServers.start().reset()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        StandInLogin.start()
        val host = activity.supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment) as NavHostFragment
        host.navController.navigate(NavMainDirections.actionGlobalPasswordChangeFragment())
        // Navigation has to settle before the binding below, because primaryNavigationFragment
        // must already be the password fragment and its view must exist, or the !! and requireView
        // throw.
        ShadowLooper.idleMainLooper()
        ru.sybetra.smarthome.AppStart.screenshot(activity, "password-change")
        val screen = FragmentPasswordChangeBinding.bind(host.childFragmentManager.primaryNavigationFragment!!.requireView())

        // Fills the confirm field with the new value as well, so the only thing that can make the
        // first submit fail is the current password.
        fun submit(old: String, new: String) {
            screen.tetCurrentPassword.setText(old)
            screen.tetNewPassword.setText(new)
            screen.tetConfirmNewPassword.setText(new)
            screen.mbChangePassword.performClick()
        }
        submit("wrong", "newsecret")
        idleUntil { screen.tilCurrentPassword.error != null }
        assertEquals(activity.getString(R.string.password_change_wrong_current), screen.tilCurrentPassword.error)
        for (field in listOf(screen.tetCurrentPassword, screen.tetNewPassword, screen.tetConfirmNewPassword))
            // After the error is shown, each of the three fields must still use password masking.
            assertTrue(field.transformationMethod is PasswordTransformationMethod)
        ru.sybetra.smarthome.AppStart.screenshot(activity, "password-change-typed")

        submit("secret", "newsecret")
        // Leaving the password destination is taken as the sign that the change succeeded.
        idleUntil { host.navController.currentDestination?.id != R.id.passwordChangeFragment }
        // Reads the stub server's accounts record whose login is "100200" and checks that its
        // password field now holds the new value.
        assertEquals("newsecret", StubServers.get().find("accounts", "login", "100200")!!.get("password").asString)
    }
}
