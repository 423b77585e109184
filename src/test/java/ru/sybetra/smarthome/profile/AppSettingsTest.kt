package ru.sybetra.smarthome.profile

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.sybetra.authmodule.UserManager
import ru.sybetra.skudmodule.SkudManager
import ru.sybetra.smarthome.AppStart
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.NavMainDirections
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.StandInLogin
import ru.sybetra.smarthome.helpers.ThemeUtils
import ru.sybetra.smarthome.profile.settings.presentation.AppSettingsFragmentDirections
import ru.sybetra.smarthome.profile.settings.presentation.settingsPermissions.SettingsAllPermissionsFragment
import ru.sybetra.smarthome.profile.settings.presenter.settingsPermissions.PermissionType

/**
 * Through MainActivity: from the profile's app settings, the stand-in's intercoms are offered as
 * call exceptions and the picked one lands in the call blacklist, switching calls off sets the
 * silent flags, the permissions overview lists the permissions, and the language and theme picks
 * are applied and stored.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class AppSettingsTest {

    @Test
    fun settingsChangeCallsLanguageAndTheme() {
        val locale = Locale.getDefault()
        try {
            // the host's start runs the module initializer (SkudManager holds the call settings); the
            // logged-in start settles on the main tabs, so no late step of the splash races the navigation
            val activity = StandInLogin.launchToMainTab()
            val nav = Navigation.findNavController(activity, R.id.my_nav_host_fragment)
            nav.navigate(NavMainDirections.actionGlobalProfileFragment())
            idleUntil { activity.getString(R.string.app_settings) in AppStart.texts(activity) }
            assertTrue(tap(activity, activity.getString(R.string.app_settings)))
            assertTrue(tap(activity, activity.getString(R.string.notifications_and_calls)))
            assertTrue(tap(activity, activity.getString(R.string.intercom_calls)))

            // the exceptions offer the stand-in's intercoms of the user's house
            val addExceptions = activity.getString(R.string.add_exceptions)
            idleUntil { addExceptions in AppStart.texts(activity) }
            assertTrue(tap(activity, addExceptions))
            idleUntil { "Калитка" in AppStart.texts(activity) }
            assertTrue(AppStart.texts(activity).toString(), "Подъезд 1" in AppStart.texts(activity))
            assertTrue(tap(activity, "Калитка"))
            assertTrue(tap(activity, activity.getString(R.string.done)))
            assertTrue("Калитка" in AppStart.texts(activity))
            val login = UserManager.get().activeUser.login
            assertNotNull(SkudManager.get().withSkud().getSkudFromBl(login, 7, "10"))

            // the switch turns intercom calls off
            click(activity) { SemanticsProperties.ToggleableState in it.config }
            AppStart.idle(1)
            assertTrue(SkudManager.get().settings.isDisableCalls && SkudManager.get().settings.silentMode)

            nav.popBackStack(R.id.appSettingsFragment, false)
            AppStart.idle(1)
            // the permissions overview lists the app's permissions
            assertTrue(tap(activity, activity.getString(R.string.app_permissions)))
            assertTrue(AppStart.texts(activity).toString(), activity.getString(R.string.permission_microphone) in AppStart.texts(activity))
            nav.popBackStack()
            AppStart.idle(1)
            assertTrue(tap(activity, activity.getString(R.string.app_language)))
            assertTrue(tap(activity, activity.getString(R.string.lang_ru)))
            assertEquals("ru", BaseApp.sharedPreferences.getString("local_language", null))

            // the settings screen has no theme row; its action opens the theme screen
            nav.popBackStack(R.id.appSettingsFragment, false)
            nav.navigate(AppSettingsFragmentDirections.actionAppSettingsFragmentToAppThemeFragment())
            AppStart.idle(1)
            // the pick recreates the activity, which Robolectric's controller can't do here: no idle after it
            click(activity) { SemanticsProperties.Text in it.config && it.config[SemanticsProperties.Text].any { t -> t.text == activity.getString(R.string.theme_dark) } }
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
            assertEquals(ThemeUtils.ThemeMode.DARK, ThemeUtils.getPrefNightMode())
        } finally {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            Locale.setDefault(locale)
        }
    }

    @Test
    fun grantedBackgroundLocationOpensNoAppSettings() {
        val activity = AppStart.launch() as FragmentActivity
        StandInLogin.start()
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        Navigation.findNavController(activity, R.id.my_nav_host_fragment).navigate(R.id.settingsAllPermissionsFragment)
        AppStart.idle(1)
        val host = activity.supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment)!!
        (host.childFragmentManager.primaryNavigationFragment as SettingsAllPermissionsFragment).requestPermission(PermissionType.BACKGROUND_LOCATION)
        AppStart.idle(1)
        val request = shadowOf(activity).lastRequestedPermission
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        AppStart.idle(1)
        assertTrue(generateSequence { shadowOf(activity).nextStartedActivity }.none { it.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS })
    }

    /** Clicks the first node on screen that [matches], or its nearest clickable ancestor. */
    private fun click(activity: Activity, matches: (SemanticsNode) -> Boolean) {
        val roots = mutableListOf<SemanticsNode>()
        fun walk(v: View) {
            if (v is ViewRootForTest) roots += v.semanticsOwner.unmergedRootSemanticsNode
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        fun find(n: SemanticsNode): SemanticsNode? =
            if (matches(n)) n else n.children.firstNotNullOfOrNull { find(it) }
        var node: SemanticsNode? = roots.firstNotNullOf { find(it) }
        while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
