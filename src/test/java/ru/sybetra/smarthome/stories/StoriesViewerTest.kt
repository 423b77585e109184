package ru.sybetra.smarthome.stories

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.Navigation
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.sybetra.smarthome.AppStart
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.StandInLogin
import ru.sybetra.smarthome.authorization.ComposeTaps
import ru.sybetra.smarthome.ourHouse.OurHouseUi

/** A story of the main tab's strip opens the viewer on its first page. */
@RunWith(RobolectricTestRunner::class)
class StoriesViewerTest {

    @Test
    fun storyOpensInTheViewer() {
        val activity = openStoryOfTheStrip()
        OurHouseUi.waitFor(activity) { ComposeTaps.texts().containsAll(listOf("Скидки партнёров", "Предложения для жителей дома")) }
        assertEquals(R.id.storyDialogFragment, Navigation.findNavController(activity, R.id.my_nav_host_fragment).currentDestination?.id)
    }
}

/** Signs in to the main tab and opens the strip's first story. */
internal fun openStoryOfTheStrip(): Activity {
    val activity = StandInLogin.launchToMainTab()
    OurHouseUi.waitFor(activity) { "Акции партнёров" in ComposeTaps.texts() }
    // the strip's items take taps by pointer input (no click action): a finger's down and up on the story
    val at = ComposeTaps.nodes().first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Акции партнёров" } == true }.boundsInWindow.center
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, at.x, at.y, 0))
        AppStart.step(50)
    }
    return activity
}
