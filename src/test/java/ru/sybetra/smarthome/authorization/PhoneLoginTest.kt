package ru.sybetra.smarthome.authorization

import android.graphics.PixelFormat
import android.view.View
import android.widget.TextView
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.AppStart
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.helpers.PhoneVisualTransformation
import ru.sybetra.smarthome.views.SelectContractDialog
import ru.sybetra.smarthome.views.customView.pinCodeView.PinCodeView
import stubserver.StubServers

/** Through the launcher activity: log in by phone with an SMS code; a wrong code gets the app's message, the right one offers the phone's two contracts and logs into the one chosen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(application = ru.sybetra.smarthome.BaseApp::class)
class PhoneLoginTest {

    @Test
    fun aTapBeforeTheSecondDigitGroupPutsTheCursorBeforeItsFirstDigit() {
        // "9123456789" shows as "+7 912 345-67-89". Shown offset 7 is the '3' after the space,
        // which maps back to original offset 3, where the same '3' starts "3456789".
        val shown = PhoneVisualTransformation("+7").filter(AnnotatedString("9123456789"))
        assertEquals("+7 912 345-67-89", shown.text.text)
        assertEquals(3, shown.offsetMapping.transformedToOriginal(7))
    }

    @Test
    fun theSystemCanRebuildTheContractPickerAfterARotation() {
        // instantiate builds the class by reflection through its no-argument constructor, which is
        // what the system uses to restore a dialog after rotation.
        val rebuilt = FragmentFactory().instantiate(javaClass.classLoader!!, SelectContractDialog::class.java.name)
        assertEquals(SelectContractDialog::class.java, rebuilt.javaClass)
    }

    @Test
    fun smsCodeLogsIntoTheChosenContract() {
        // the country logs in by SMS only
        StubServers.start().also { it.reset() }.data.getAsJsonObject("auth_types").getAsJsonObject("1").add("call_auth", JsonNull.INSTANCE)
        val activity = ComposeTaps.launchToCountrySelect() as FragmentActivity
        val nav = Navigation.findNavController(activity, R.id.my_nav_host_fragment)
        ComposeTaps.click(activity.getString(R.string.login))
        ComposeTaps.type(0, "9001234567")
        ComposeTaps.click(activity.getString(R.string.next))
        // With call_auth null, the app goes to the SMS screen rather than the call screen
        // CallLoginTest reaches.
        assertEquals(R.id.smsAuthorizationFragment, nav.currentDestination?.id)
        AppStart.screenshot(activity, "sms-code")

        // The NavHostFragment's primaryNavigationFragment is the fragment of the current
        // destination, here the SMS screen.
        val sms = activity.supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!
        val pin = sms.requireView().findViewById<PinCodeView>(R.id.pinCodeView)
        fun enter(code: String) {
            // Each cell gets the code's character at its own index, so the code needs at least as
            // many characters as there are cells, or substring throws.
            pin.pinViews.forEachIndexed { i, p -> p.editText.setText(code.substring(i, i + 1)) }
            sms.requireView().findViewById<View>(R.id.nextBtn).performClick()
            AppStart.idle()
        }
        enter("0000")
        assertEquals(activity.getString(R.string.wrong_pin), sms.requireView().findViewById<TextView>(R.id.wrongCodeMessage).text)
        enter("1234")
        // The picker lives in the SMS fragment's child manager; single fails when it is missing or
        // shown twice.
        val picker = sms.childFragmentManager.fragments.filterIsInstance<SelectContractDialog>().single()
        // the rows lie on the picker's own panel, not straight over the dimmed SMS screen
        assertNotEquals(PixelFormat.TRANSPARENT, picker.requireView().background.opacity)
        // The dialog draws in a window of its own, so its decor view is captured rather than the
        // activity.
        AppStart.screenshot(picker.requireDialog().window!!.decorView, "sms-contract-picker")
        val contracts = picker.requireView().findViewById<RecyclerView>(R.id.contracts_rv)
        (0 until contracts.childCount).map(contracts::getChildAt)
            .first { it.findViewById<TextView>(R.id.contractID).text == "100201" }.performClick()
        // Idles up to five times while the SMS screen is still current.
        repeat(5) { if (nav.currentDestination?.id == R.id.smsAuthorizationFragment) AppStart.idle() }
        assertEquals("100201", UserManager.get().activeUser?.login)
        assertEquals(R.id.agreementsFragment, nav.currentDestination?.id)
    }
}
