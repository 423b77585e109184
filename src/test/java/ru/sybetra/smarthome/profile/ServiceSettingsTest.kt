/*
 * Checks two preference screens by adding them straight into the activity's content view instead
 * of navigating to them. SettingsFragment gets "password_allowed" set to false, and its
 * change-password item must be hidden. Clicking the video-dozor switch in
 * SettingsAdditionalServicesFragment must change the flag held by UserManager, one click at a
 * time.
 */
package ru.sybetra.smarthome.profile

import androidx.core.os.bundleOf
import androidx.preference.Preference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.profile.settings.CustomSwitchPreference
import ru.sybetra.smarthome.root.presentation.ui.MainActivity
import ru.sybetra.smarthome.settings.SettingsAdditionalServicesFragment
import ru.sybetra.smarthome.settings.SettingsFragment

/** Through the service settings in the app's activity: the password item follows the provider's permission, the video-dozor switch reaches the accounts module. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class ServiceSettingsTest {

    @Test
    fun serviceSettings() {
        // The login has to happen before the fragments are added, because the switch writes to the
        // active user's settings.
        stubserver.StubServers.start().reset()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ru.sybetra.smarthome.StandInLogin.start()
        // With this argument set to false, the main_change_password preference must not be
        // visible.
        val settings = SettingsFragment().apply { arguments = bundleOf("password_allowed" to false) }
        val services = SettingsAdditionalServicesFragment()
        // commitNow attaches both fragments at once, so their preferences exist when
        // findPreference is called below.
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, settings)
            .add(android.R.id.content, services)
            .commitNow()
        ShadowLooper.idleMainLooper()
        assertFalse(settings.findPreference<Preference>("main_change_password")!!.isVisible)

        val dozor = services.findPreference<CustomSwitchPreference>("isEnableVideoDozor")!!
        // Each click flips the switch. The first click must read as true, so the flag is expected
        // to start out false after the reset and login.
        dozor.performClick()
        assertEquals(true, UserManager.get().isEnableVideoDozor)
        dozor.performClick()
        assertEquals(false, UserManager.get().isEnableVideoDozor)
    }
}
