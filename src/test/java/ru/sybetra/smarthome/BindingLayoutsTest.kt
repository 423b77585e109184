/*
 * Finds every generated ViewBinding class in four databinding packages by listing class files on
 * the test classpath, then calls each class's static inflate through an inflater whose factory
 * builds fragment containers as plain views. Failures are gathered per class with their root
 * cause, so one run reports every broken layout. The landscape test repeats the same pass under
 * the land qualifier.
 */
package ru.sybetra.smarthome

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.FragmentContainerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/**
 * Every ViewBinding class in the build inflates its layout through its own static inflate and so
 * finds each view it binds (bind throws on a missing id or a view of the wrong class).
 */
@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {
    private val packages = listOf(
        "ru.sybetra.smarthome.databinding", "ru.sybetra.skudmodule.databinding",
        "ru.sybetra.partnerspromotions.databinding", "com.example.providerStories.databinding",
    )

    /**
     * Only directory resources (protocol "file") are listed, so classes packed in jars are
     * skipped; distinct drops a class that is found twice when a package path appears more than
     * once on the classpath.
     */
    private fun bindingClasses(): List<Class<*>> = packages.flatMap { pkg ->
        javaClass.classLoader!!.getResources(pkg.replace('.', '/')).toList()
            .filter { it.protocol == "file" }
            .flatMap { File(it.toURI()).list()!!.toList() }
            .filter { it.endsWith("Binding.class") }
            .map { Class.forName("$pkg.${it.removeSuffix(".class")}") }
            .filter { ViewBinding::class.java.isAssignableFrom(it) }
    }.distinct()

    @Test
    fun everyBindingInflatesItsLayout() = inflateAll()

    @Test
    @Config(qualifiers = "land")
    fun everyBindingInflatesItsLandscapeLayout() = inflateAll()

    private fun inflateAll() {
        // The app theme is applied so that theme attributes used by the layouts resolve while
        // inflating.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Context>(), R.style.AppTheme)
        // Outside a FragmentActivity a FragmentContainerView may not name its fragment (nav hosts
        // do), so it is made here as a plain container with the layout's id.
        val inflater = LayoutInflater.from(context).cloneInContext(context).apply {
            factory2 = object : LayoutInflater.Factory2 {
                override fun onCreateView(parent: View?, name: String, ctx: Context, attrs: AttributeSet): View? =
                    if (name == FragmentContainerView::class.java.name) FragmentContainerView(ctx).apply {
                        // With no android:id attribute this falls back to NO_ID.
                        id = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "id", View.NO_ID)
                    } else null

                // Returning null for any other tag lets the inflater create that view in its usual
                // way.
                override fun onCreateView(name: String, ctx: Context, attrs: AttributeSet): View? = onCreateView(null, name, ctx, attrs)
            }
        }
        val failures = mutableListOf<String>()
        val classes = bindingClasses()
        for (cls in classes) {
            try {
                // The three-argument inflate is tried first, with attachToParent false; a binding
                // that has only the two-argument form (as generated for a merge root) is called
                // with a fresh FrameLayout as its parent.
                val binding = cls.methods.firstOrNull { it.name == "inflate" && it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)) }
                    ?.invoke(null, inflater, FrameLayout(context), false)
                    ?: cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, inflater, FrameLayout(context))
                (binding as ViewBinding).root
            } catch (e: Throwable) {
                // Reflection wraps the exception thrown by inflate or bind, so the last cause in
                // the chain is reported.
                failures += "${cls.simpleName}: ${generateSequence(e) { it.cause }.last()}"
            }
        }
        // Without this check an empty scan would pass.
        assertTrue("no binding classes found", classes.isNotEmpty())
        // Comparing against an empty string puts every failure line into the assertion message.
        assertEquals("", failures.joinToString("\n"))
    }
}
