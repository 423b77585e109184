/*
 * Drives the app's activity against a stub server that records what the app sends. One test
 * creates a tenant plea with one photo and an overlong text, checks the recorded plea, then opens
 * it from the list and cancels it. The other adds two photos to the create screen's view model
 * back to back and waits until both are kept. Both tests reach the create screen the same way and
 * get its view model from the primary navigation fragment.
 */
package ru.sybetra.smarthome.ourHouse

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.sybetra.smarthome.AppStart
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.create.CreateTenantPleaViewModel
import stubserver.StubServers

/**
 * In the app's activity on the stand-in: tenant pleas listed by category, one created with a
 * photo (its text cut to the limit) and recorded by the stand-in, then listed, opened and cancelled.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1600dp")
class TenantPleaTest {

    /**
     * Each step waits on the screen's texts or on the stub's records, so the steps must run in
     * this order.
     */
    @Test
    fun pleaCreatedWithPhotoThenCancelled() {
        // `start` hands back the activity together with its navigation controller, which is used
        // to check destinations.
        val (activity, nav) = OurHouseUi.start()
        val stub = StubServers.get()
        // The home screen's text appears only once the stub's data has loaded, so nothing is
        // tapped before that.
        OurHouseUi.waitFor(activity) { "УК Садовая" in AppStart.texts(activity) }
        OurHouseUi.click(activity, "Tenant pleas")
        OurHouseUi.waitFor(activity) { "Сантехника" in AppStart.texts(activity) }
        OurHouseUi.click(activity, "Сантехника")
        // Tapping a category opens the create screen directly.
        assertEquals(R.id.ourHouseCreateTenantPleaFragment, nav.currentDestination?.id)

        // the gallery's answer: one picture, as the picker hands it to the screen
        val photo = File(activity.cacheDir, "leak.png")
        // A real 4×4 PNG is written to the cache directory, so the file Uri handed to the view
        // model points to an existing file.
        photo.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The create screen is the host's primary navigation fragment, and using its store gives
        // the same view model instance the screen uses.
        val host = activity.supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment) as NavHostFragment
        val create = ViewModelProvider(host.childFragmentManager.primaryNavigationFragment!!)[CreateTenantPleaViewModel::class.java]
        // `addMediaFiles` is fed the Uri as the photo picker would feed it.
        create.addMediaFiles(listOf(Uri.fromFile(photo)))
        // The photo appears in the state only after the view model has handled it, so the wait
        // must come before sending.
        OurHouseUi.waitFor(activity) { create.state.value.mediaFiles.size == 1 }
        OurHouseUi.type(activity, "Течёт кран. " + "x".repeat(600))
        OurHouseUi.click(activity, "Send request")

        // Both conditions are needed: the stub has recorded the plea and the app has gone back to
        // the list.
        OurHouseUi.waitFor(activity) { stub.list("pleas").size() == 1 && nav.currentDestination?.id == R.id.ourHouseTenantPleasFragment }
        val sent = stub.list("pleas").single().asJsonObject
        assertEquals(499, sent.get("description").asString.length)
        // The photo's file name reappears in the media URL the stub hands back for it.
        assertEquals("https://api.example/media/leak.png", sent.getAsJsonArray("media_files")[0].asString)

        // A list entry starting with this prefix shows that the new plea is listed.
        OurHouseUi.waitFor(activity) { AppStart.texts(activity).any { it.startsWith("Tenant plea: ") } }
        OurHouseUi.click(activity, "Сантехника")
        // On the list, the same category text opens the plea's info screen.
        assertEquals(R.id.ourHouseTenantPleaInfoFragment, nav.currentDestination?.id)
        OurHouseUi.click(activity, "Cancel request")
        OurHouseUi.click(activity, "Confirm cancel request")
        // The wait reads the object taken from the stub's list, so it passes only once the stub
        // has updated that same object.
        OurHouseUi.waitFor(activity) { sent.get("status").asInt == 4 }
    }

    /**
     * Adds two photos in separate calls, each one started before the previous one has finished.
     */
    @Test
    fun twoQuickBatchesBothKept() {
        val (activity, _) = OurHouseUi.start()
        OurHouseUi.waitFor(activity) { "УК Садовая" in AppStart.texts(activity) }
        OurHouseUi.click(activity, "Tenant pleas")
        OurHouseUi.waitFor(activity) { "Сантехника" in AppStart.texts(activity) }
        OurHouseUi.click(activity, "Сантехника")
        val photos = listOf("tap.png", "pipe.png").map { name ->
            File(activity.cacheDir, name).also { f -> f.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        }
        val host = activity.supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment) as NavHostFragment
        val create = ViewModelProvider(host.childFragmentManager.primaryNavigationFragment!!)[CreateTenantPleaViewModel::class.java]
        // the second batch comes before the first is ready
        photos.forEach { create.addMediaFiles(listOf(Uri.fromFile(it))) }
        OurHouseUi.waitFor(activity) { create.state.value.mediaFiles.size == 2 }
        AppStart.controller.destroy() // no frame left pending for the class's next test
        AppStart.idle(1)
    }
}
