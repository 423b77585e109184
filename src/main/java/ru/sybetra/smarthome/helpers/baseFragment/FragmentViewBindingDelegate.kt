/*
 * Binds a fragment's view through the binding class's static bind(View), found by reflection, and
 * caches that binding until the view lifecycle ends. An observer set up in the constructor watches
 * each new view lifecycle from the fragment's onCreate on, and clears the cache when that view is
 * destroyed, so the next read binds the new view.
 */
package ru.sybetra.smarthome.helpers.baseFragment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * `val binding by FragmentViewBindingDelegate(XBinding::class.java, this)`: binds the fragment's
 * view with XBinding.bind(view) on first read and forgets it when the view is destroyed.
 */
class FragmentViewBindingDelegate<T : ViewBinding>(
    private val bindingClass: Class<T>,
    private val fragment: Fragment,
) : ReadOnlyProperty<Fragment, T> {

    private var binding: T? = null

    /**
     * Looked up once, on the first read that finds no cached binding.
     */
    private val bindMethod by lazy { bindingClass.getMethod("bind", View::class.java) }

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewOwner ->
                    viewOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            binding = null
                        }
                    })
                }
            }
        })
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        binding?.let { return it }
        // bind is static, so the receiver passed to invoke is null; requireView throws if the
        // fragment has no view yet or no longer has one.
        @Suppress("UNCHECKED_CAST")
        val bound = bindMethod.invoke(null, thisRef.requireView()) as T
        binding = bound
        return bound
    }
}
