/*
 * Base class for the app's screens. It inflates a given layout, sets enter and exit transitions,
 * and pads a top app bar or toolbar for the system bars. Each time the view is created,
 * orientation is unlocked, and on every resume the keyboard is hidden. It also offers helpers to
 * take over the back button with a suspend action, to reach the host as MainActivity or
 * BaseActivity, and to show that host's wait indicator. Subclasses can override the padding,
 * activity lookup, wait and orientation hooks.
 */
package ru.sybetra.smarthome.helpers.baseFragment

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.activity.OnBackPressedCallback
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.launch
import ru.sybetra.smarthome.BaseActivity
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.helpers.AnimationActions
import ru.sybetra.smarthome.helpers.extension.hideKeyboard
import ru.sybetra.smarthome.helpers.extension.setSystemBarPaddings
import ru.sybetra.smarthome.root.presentation.ui.MainActivity

abstract class BaseFragment(
    val contentLayoutId: Int,
    val frTag: String = DefTag
) : Fragment(), AnimationActions {

    companion object {
        private const val DefTag: String = "defaultTag"
    }

    @JvmField
    var fragmentCreated: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the transitions are in place before the fragment is first shown.
        setTransitions(
            enterTransitionRes = R.transition.slide_right,
            exitTransitionRes = R.transition.fade_out
        )
    }

    /**
     * The callback is enabled from the start and is removed when the given owner is destroyed.
     * While it is registered, the default back handling does not run. The job runs in this
     * fragment's lifecycleScope, so it is cancelled if this fragment is destroyed, even when a
     * different owner was passed.
     */
    fun overrideBackClick(fragment: LifecycleOwner, job: suspend () -> Unit) {
        val callBack = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                lifecycleScope.launch {
                    job.invoke()
                }
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(fragment, callBack)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Undoes any orientation lock a previous screen left on the activity.
        unlockOrientation()
        return inflater.inflate(contentLayoutId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after inflation so the root's children can be searched.
        setRuntimePadding()
    }

    inline fun <reified T : ViewBinding> Fragment.viewBinding() =
        FragmentViewBindingDelegate(T::class.java, this)

    override fun onResume() {
        super.onResume()
        hideKeyboard()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun setTransitions(enterTransitionRes: Int, exitTransitionRes: Int) {
        TransitionInflater.from(requireContext()).also { inflater ->
            enterTransition = inflater.inflateTransition(enterTransitionRes)
            exitTransition = inflater.inflateTransition(exitTransitionRes)
        }
    }

    // First AppBarLayout or Toolbar among the root's direct children
    private fun getViewForStatusPadding(): View? {
        // Only the root's direct children are searched, and the first match wins. A root that is
        // not a ViewGroup, or a fragment with no view, ends in the catch and gives null.
        return try {
            val rootView = requireView() as ViewGroup
            for (i in 0 until rootView.childCount) {
                rootView.getChildAt(i).run {
                    when (this) {
                        is AppBarLayout -> return rootView.getChildAt(i)
                        is Toolbar -> return rootView.getChildAt(i)
                    }
                }
            }
            null
        } catch (e: Throwable) {
            null
        }
    }

    open fun setRuntimePadding() {
        // Layouts with no app bar or toolbar at the top level get no padding here.
        getViewForStatusPadding()?.let { setSystemBarPaddings(it) }
    }

    /**
     * isAdded is checked first because requireActivity throws when the fragment is detached. The
     * result is null when detached or when the host is another activity.
     */
    open fun getMainActivity() = if (isAdded && requireActivity() is MainActivity) {
        requireActivity() as MainActivity
    } else null

    val mainActivity: MainActivity?
        @JvmName("mainActivity") get() = getMainActivity()

    open fun showWait(toShow: Boolean) {
        // requireActivity throws if the fragment is detached. A host that is not a BaseActivity
        // makes this do nothing.
        val activity = if (requireActivity() is BaseActivity) requireActivity() as BaseActivity else null
        activity?.showWait(toShow)
    }

    open fun unlockOrientation() {
        try {
            if (isAdded) {
                // FULL_USER lets the sensor rotate the screen to any orientation unless the user
                // has locked rotation.
                requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER
            }
        } catch (e: Exception) {
            //ignored
        }
    }
}
