package ru.sybetra.smarthome

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): `mvn -q test -Dtest=StartApp` launches the app's launcher activity
 * under Robolectric, prints the texts on screen and saves target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartApp {
    @Test
    fun start() {
        val activity = AppStart.launch()
        AppStart.idle(3)
        println("started ${activity.javaClass.name}")
        AppStart.texts(activity).forEach { println("  text: $it") }
        println("screenshot: ${AppStart.screenshot(activity, "start")}")
    }
}
