package ru.sybetra.smarthome.smarties.intercoms

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonObject
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import java.io.File
import java.net.URL
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.sybetra.authmodule.UserManager
import ru.sybetra.skudmodule.SkudManager
import ru.sybetra.smarthome.AppStart
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.StandInLogin
import ru.sybetra.smarthome.authorization.ComposeTaps
import ru.sybetra.smarthome.navigation.navigateToTakenPhotoResultFragment
import ru.sybetra.smarthome.ourHouse.OurHouseUi
import ru.sybetra.smarthome.push.PushBase
import ru.sybetra.smarthome.push.PushService
import ru.sybetra.smarthome.smarties.intercoms.common.presentation.IntercomsMainViewModel
import ru.sybetra.smarthome.smarties.intercoms.entryByFace.addPhotoFromCamera.analyzePhoto.domain.getOrCreateTempImageFolder
import ru.sybetra.smarthome.smarties.intercoms.entryByFace.addPhotoFromCamera.takePhoto.TakeRecognizablePhotoFragment
import ru.sybetra.smarthome.smarties.intercoms.entryByFace.main.presentation.EntryByFaceMainViewModel
import stubserver.StubServers

/**
 * The intercom hub and the screens its menu opens, through MainActivity against the
 * stand-in; one test a class, as each class gets its own JVM (the app's clients and queues are per JVM).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
abstract class IntercomScreens {

    lateinit var activity: Activity
    lateinit var nav: NavController
    lateinit var stub: StubServers

    fun hub() {
        activity = AppStart.launch()
        stub = StandInLogin.start()
        nav = Navigation.findNavController(activity, R.id.my_nav_host_fragment)
        nav.navigate(R.id.intercomsMainFragment)
        see("Подъезд 1", "Калитка")
    }

    fun see(vararg text: String) = waitFor { ComposeTaps.texts().containsAll(text.toList()) }
    fun waitFor(what: () -> Boolean) = OurHouseUi.waitFor(activity, what)
    fun s(id: Int) = activity.getString(id)
}

class IntercomsHubTest : IntercomScreens() {
    @Test
    fun listsIntercomsAndOpensADoor() {
        // a phone with BLE: the hub offers free hands (its remote flag is on in the stand-in's seed)
        shadowOf(ApplicationProvider.getApplicationContext<Application>().packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        hub()
        // the main tab (MainViewModel) keeps the SKUD objects that opening a door reads
        SkudManager.get().withSkud().loadSkudObjects(UserManager.get().activeUser.tokenAccess, null)
        // the round open button of the card titled "Калитка"
        var card: SemanticsNode? = ComposeTaps.nodes().first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Калитка" } == true }
        while (card!!.config.getOrNull(SemanticsActions.OnClick) == null) card = card.parent
        fun clickables(n: SemanticsNode): List<SemanticsNode> = n.children.flatMap { listOfNotNull(it.takeIf { c -> c.config.getOrNull(SemanticsActions.OnClick) != null }) + clickables(it) }
        clickables(card).first().config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { stub.list("door_opens").size() == 1 }
        assertEquals(102, stub.list("door_opens")[0].asJsonObject.get("intercom").asInt)
        tap(s(R.string.free_hands))
        waitFor { nav.currentDestination?.id == R.id.chooseBleIntercomFragment }
    }
}

/** The hub's list, for a screen that starts collecting only after the features came (its own JVM, as hub() runs once a JVM). */
class IntercomsHubLateListTest : IntercomScreens() {
    @Test
    fun listLoadsForAScreenThatCollectsAfterTheFeaturesCame() {
        hub()
        val vm = IntercomsMainViewModel()
        waitFor { vm.state.value.features.isNotEmpty() }
        var listed = false
        vm.viewModelScope.launch { vm.intercomsPagingFlow.first(); listed = true }
        waitFor { listed }
    }
}

class PersonalIntercomsTest : IntercomScreens() {
    @Test
    fun listedOpenedAndDeleted() {
        hub()
        tap(s(R.string.intercom_management))
        see(s(R.string.choose_intercom), "Подъезд 1")
        assertEquals(false, "Калитка" in ComposeTaps.texts()) // its own intercoms only
        tap("Подъезд 1")
        tap(s(R.string.delete))
        tap(s(R.string.delete)) // the dialog's
        waitFor { stub.list("camagent_devices").none { it.asJsonObject.get("number").asString == "IN-2000" } }
    }
}

@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EntryByFaceTest : IntercomScreens() {
    @Test
    fun photoAddedConfirmedAndDeclined() {
        hub()
        stub.list("intercoms")[0].asJsonObject.addProperty("has_frsi", true) // Подъезд 1, camera cam-101
        tap(s(R.string.entry_by_face))
        tap(s(R.string.set_up_entry_by_face))
        tap(s(R.string.photo_from_intercom))
        tap("Подъезд 1")
        waitFor { nav.currentDestination?.id == R.id.takePhotoFromIntercomFragment }
        activity.findViewById<View>(R.id.mb_take_photo).performClick()
        waitFor { nav.currentDestination?.id == R.id.entryByFaceMainFragment }
        assertEquals("camera cam-101", stub.list("photos").single().asJsonObject.get("source").asString)
        stub.list("photos").add(JsonObject().apply { // and one sent from the phone
            addProperty("id", 902); addProperty("login", "100200"); addProperty("status", "awaiting_confirmation")
            addProperty("url", "http://127.0.0.1:1/stub-media/face.jpg"); addProperty("created_at", "2026-12-01T10:00:00+03:00")
        })
        // the server asks for the photos' confirmation by a push, which reloads them
        Robolectric.buildService(PushService::class.java).get().onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com")
            .addData("reason", PushBase.PUSH_REASON_FACE).addData("title", "Вход по лицу").addData("body", "Подтвердите фото").build())
        tap(s(R.string.confirm_photo))
        tap(s(R.string.confirm_photo_button))
        waitFor { stub.list("photos").any { it.asJsonObject.get("status").asString == "ready" } }
        tap(s(R.string.decline_photo_button))
        waitFor { stub.list("photos").size() == 1 }

        // a photo from the phone: the face check (PhotoFaceAnalyzer through ML Kit's InputImage, which needs
        // the context that the manifest's MlKitInitProvider sets up) gives its result screen
        tap(s(R.string.add_photo))
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA) // the user has let the app use the camera
        tap(s(R.string.photo_from_phone))
        waitFor { nav.currentDestination?.id == R.id.takeRecognizablePhotoFragment }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick() // the hint on a good photo
        var picture = ByteArray(0)
        fun takePicture() { // a phone's camera saves the picture and the screen hands its file on; here the test does
            val camera = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment)!!
                .childFragmentManager.fragments.filterIsInstance<TakeRecognizablePhotoFragment>().single()
            val file = File(getOrCreateTempImageFolder(activity).getOrThrow(), "${System.nanoTime()}.jpg")
            file.outputStream().use { Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            picture = file.readBytes()
            camera.navigateToTakenPhotoResultFragment(file.path)
            waitFor { nav.currentDestination?.id == R.id.takenPhotoResultFragment && activity.findViewById<View>(R.id.placeholder_layout)?.isShown == false }
        }
        FaceDetection.facesInImage = emptyList() // the detector finds no face: the app's error, and back to the camera
        takePicture()
        val error = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(s(R.string.ph_view_face_no), error.findViewById<TextView>(android.R.id.message)!!.text.toString())
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { nav.currentDestination?.id == R.id.takeRecognizablePhotoFragment }
        FaceDetection.facesInImage = listOf(Face()) // one face: confirm, and the photo is uploaded
        takePicture()
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        AppStart.screenshot(activity, "face_photo_check")
        activity.findViewById<View>(R.id.iv_confirm_photo).apply { assertTrue(isShown) }.performClick()
        waitFor { nav.currentDestination?.id == R.id.entryByFaceMainFragment }
        waitFor { stub.list("photos").any { it.asJsonObject.get("source").asString == "upload" } }
        // shown back from the stand-in for confirmation: the picture sent, loaded from its url, and the photo dated today
        val uploaded = stub.list("photos").map { it.asJsonObject }.single { it.get("source").asString == "upload" }
        val url = uploaded.get("url").asString
        tap(s(R.string.confirm_photo))
        waitFor { "smarthome.example GET " + URL(url).path in stub.calls }
        assertTrue(URL(url).readBytes().contentEquals(picture))
        assertEquals(LocalDate.now().toString(), uploaded.get("created_at").asString.take(10))
    }
}

/** A photo whose deletion fails comes back, also after an earlier deletion went through. */
class EntryByFaceDeletionTest : IntercomScreens() {
    @Test
    fun aPhotoWhoseDeletionFailsComesBackAfterAnEarlierDeletion() {
        hub()
        fun awaiting(id: Int, day: Int) = stub.list("photos").add(JsonObject().apply {
            addProperty("id", id); addProperty("login", "100200"); addProperty("status", "awaiting_confirmation")
            addProperty("url", "http://127.0.0.1:1/stub-media/face.jpg"); addProperty("created_at", "2026-12-0${day}T10:00:00+03:00")
        })
        awaiting(901, 1); awaiting(902, 2)
        val vm = EntryByFaceMainViewModel()
        val awaitingIds = { vm.state.value.photosToConfirm.map { it.id } }
        waitFor { awaitingIds() == listOf(902, 901) }
        vm.deletePhoto(901)
        waitFor { stub.list("photos").size() == 1 }
        awaiting(903, 3) // a new photo comes, and is gone from the server when the user deletes it
        vm.loadData()
        waitFor { awaitingIds() == listOf(903, 902) }
        stub.list("photos").remove(stub.list("photos").first { it.asJsonObject.get("id").asInt == 903 })
        var failed = false
        vm.viewModelScope.launch { vm.errors.first(); failed = true }
        vm.deletePhoto(903)
        waitFor { failed }
        assertEquals(listOf(903, 902), awaitingIds())
    }
}

/** A photo whose upload the user cancels does not stay on the server. */
class EntryByFaceCancelledUploadTest : IntercomScreens() {
    @Test
    fun aCancelledUploadLeavesNoPhoto() {
        hub()
        val picture = File(activity.cacheDir, "face.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val vm = EntryByFaceMainViewModel()
        vm.uploadPhoto(picture.path)
        vm.cancelLoadingPhoto(-1, picture.path)
        waitFor { stub.calls.any { it.endsWith("/delete/") } }
        assertEquals(0, stub.list("photos").size())
    }
}
