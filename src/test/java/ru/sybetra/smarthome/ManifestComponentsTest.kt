package ru.sybetra.smarthome

import android.app.Activity
import android.app.Service
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.lang.reflect.Modifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.sybetra.smarthome.root.presentation.ui.MainActivity

/**
 * The manifest declares what the built code asks of it: every activity, service and receiver that the code names as
 * a class (X::class.java, X.class: to start or bind it, or aim a PendingIntent at it), and every permission it asks
 * for. A phone refuses an undeclared one (ActivityNotFoundException, a denied permission); Robolectric does not, so
 * no other test sees it.
 */
@RunWith(RobolectricTestRunner::class)
class ManifestComponentsTest {

    @Test
    fun everyComponentTheCodeNamesIsDeclared() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val named = sortedSetOf<String>()
        for (file in sources()) {
            val text = file.readText()
            val pkg = Regex("""^package\s+([\w.]+)""", RegexOption.MULTILINE).find(text)?.groupValues?.get(1)
            val wildcards = Regex("""^import\s+([\w.]+)\.\*""", RegexOption.MULTILINE).findAll(text).map { it.groupValues[1] }
            for (name in Regex("""\b([A-Z]\w*)(::class\.java|\.class)\b""").findAll(text).map { it.groupValues[1] }.toSet()) {
                val imported = Regex("""^import\s+([\w.]+\.$name)\b""", RegexOption.MULTILINE).find(text)?.groupValues?.get(1)
                (listOfNotNull(imported) + (listOfNotNull(pkg) + wildcards).map { "$it.$name" })
                    .firstNotNullOfOrNull { runCatching { Class.forName(it, false, javaClass.classLoader) }.getOrNull() }
                    ?.takeIf { !Modifier.isAbstract(it.modifiers) && kindOf(it) != null }
                    ?.let { named += it.name }
            }
        }
        val pm = context.packageManager
        val undeclared = named.filter { name ->
            val component = ComponentName(context, name)
            runCatching {
                when (kindOf(Class.forName(name, false, javaClass.classLoader))) {
                    Activity::class.java -> pm.getActivityInfo(component, 0)
                    Service::class.java -> pm.getServiceInfo(component, 0)
                    else -> pm.getReceiverInfo(component, 0)
                }
            }.isFailure
        }
        assertTrue("found: $named", MainActivity::class.java.name in named) // the scan found the sources
        assertEquals(emptyList<String>(), undeclared)
    }

    /** A permission that the manifest does not declare is refused on a phone without asking the user. */
    @Test
    fun everyPermissionTheCodeAsksForIsDeclared() {
        val manifest = File("src/main/AndroidManifest.xml").readText()
        val named = sources().flatMap { Regex("""Manifest\.permission\.([A-Z_]+)""").findAll(it.readText()).map { m -> m.groupValues[1] } }.toSortedSet()
        assertTrue("found: $named", "CAMERA" in named)
        assertEquals(emptyList<String>(), named.filter { "\"android.permission.$it\"" !in manifest })
    }

    /** The sources of the build: tools/sources.py lays them out in target/build-src; the stand-ins of stubs/app. */
    private fun sources() = listOf("target/build-src", "stubs/app").flatMap { File(it).walk() }.filter { it.extension in setOf("kt", "java") }

    private fun kindOf(cls: Class<*>) =
        listOf(Activity::class.java, Service::class.java, BroadcastReceiver::class.java).firstOrNull { it.isAssignableFrom(cls) }
}
