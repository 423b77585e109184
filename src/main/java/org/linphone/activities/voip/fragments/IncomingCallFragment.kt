/*
 * Shows the incoming-call screen and moves on to the active-call screen once the call connects or
 * ends. Call and controls state come from two view models bound into the layout. The fragment also
 * registers itself as an observer of its own lifecycle, so a pause or destroy calls SipManager's
 * OnStop callback. Before each navigation it removes that observer, so leaving through a call
 * event skips OnStop. The caller name comes from LinphoneApplication.address, and the shared
 * player view is moved into the avatar area on each preview update.
 */
package org.linphone.activities.voip.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.navGraphViewModels
import org.linphone.LinphoneApplication
import org.linphone.LinphoneApplication.Companion.coreContext
import org.linphone.activities.GenericFragment
import org.linphone.activities.navigateToActiveCall
import org.linphone.activities.voip.viewmodels.CallsViewModel
import org.linphone.activities.voip.viewmodels.ControlsViewModel
import org.linphone.core.tools.Log
import ru.sybetra.skudmodule.Helpers.Utils
import ru.sybetra.skudmodule.R
import ru.sybetra.skudmodule.SipManager
import ru.sybetra.skudmodule.databinding.VoipCallIncomingFragmentBinding

class IncomingCallFragment : GenericFragment<VoipCallIncomingFragmentBinding>(),
    DefaultLifecycleObserver {
    /**
     * Scoped to the call navigation graph, so other fragments in that graph get the same
     * instances.
     */
    private val controlsViewModel: ControlsViewModel by navGraphViewModels(R.id.call_nav_graph)
    private val callsViewModel: CallsViewModel by navGraphViewModels(R.id.call_nav_graph)

    override fun getLayoutId(): Int {
        return R.layout.voip_call_incoming_fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utils.printInfo("IncomingCallFragment : onCreate")
    }

    override fun onStart() {
        super.onStart()
        Utils.printInfo("IncomingCallFragment : onStart")
    }

    override fun onResume() {
        super.onResume()
        Utils.printInfo("IncomingCallFragment : onResume")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        Utils.printInfo("IncomingCallFragment : onCreateView")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * This is the DefaultLifecycleObserver callback, not Fragment.onDestroy(), so it runs only
     * while the observer added in onViewCreated is registered.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        Utils.printInfo("IncomingCallFragment : onDestroy")
        SipManager.lifecycleCallbacks?.OnStop()
    }

    /**
     * Like onDestroy, this calls OnStop, so the first pause while still registered already
     * notifies SipManager.
     */
    override fun onPause(owner: LifecycleOwner) {
        Utils.printInfo("IncomingCallFragment : onPause")
        SipManager.lifecycleCallbacks?.OnStop()
    }

    override fun onStop() {
        super.onStop()
        Utils.printInfo("IncomingCallFragment : onStop")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Utils.printInfo("IncomingCallFragment : onViewCreated")

        binding.lifecycleOwner = viewLifecycleOwner

        binding.controlsViewModel = controlsViewModel
        binding.callsViewModel = callsViewModel

        // The observer is removed before navigating so that the pause caused by navigation does
        // not reach SipManager's OnStop.
        callsViewModel.callConnectedEvent.observe(viewLifecycleOwner) {
            it.consume {
                lifecycle.removeObserver(this)
                Utils.printInfo("IncomingCallFragment : CallConnectedEvent Observed")
                navigateToActiveCall(this)
            }
        }

        // An ended call takes the same route as a connected one and also navigates to the
        // active-call screen.
        callsViewModel.callEndedEvent.observe(viewLifecycleOwner) {
            it.consume {
                lifecycle.removeObserver(this)
                Utils.printInfo("IncomingCallFragment : CallEndedEvent Observed")
                navigateToActiveCall(this)
            }
        }

        // While an open is in progress the open button is dimmed to half opacity and disabled,
        // which blocks repeated presses until isOpening turns false.
        controlsViewModel.isOpening.observe(viewLifecycleOwner) {
            val openButton: ImageView = binding.buttons.open
            if (it) {
                openButton.alpha = 0.5f
                openButton.isEnabled = false
            } else {
                openButton.alpha = 1.0f
                openButton.isEnabled = true
            }
        }

        // Registered after the call-event observers are set up, so the pause and destroy callbacks
        // start only from here.
        lifecycle.addObserver(this)

        binding.callerName.text = LinphoneApplication.address

        coreContext.isPreviewUpdated.observe(viewLifecycleOwner) {
            updatePreview()
            Utils.printInfo("IncomingCallFragment :: preview updated from viewLifecycleOwner")
        }

        // Defaults to false when there are no arguments or no such key, and a true value is only
        // logged.
        val earlyMediaWithVideo: Boolean = arguments?.getBoolean("earlyMediaVideo") ?: false
        if (earlyMediaWithVideo) {
            Log.i("[Incoming Call] Video early media detected, setting native window id")
        }
    }

    // Moves the shared player view into the avatar container, detaching it from any previous parent
    fun updatePreview() {
        if (LinphoneApplication.playerView != null) {
            // Every child of the old parent is removed, not just the player view, so the view can
            // be attached again without an existing-parent error.
            if (LinphoneApplication.playerView?.parent != null && LinphoneApplication.playerView?.parent is ViewGroup) {
                (LinphoneApplication.playerView?.parent as ViewGroup).removeAllViews()
                Utils.printInfo("IncomingCallFragment : playerView had a parent; all views removed")
            }

            // The avatar container is cleared first, so after this only the player view is in it.
            binding.avatar.removeAllViews()
            binding.avatar.addView(LinphoneApplication.playerView)

            Utils.printInfo("IncomingCallFragment : playerView added")
        }
        else Utils.printInfo("IncomingCallFragment : LinphoneApplication.playerView is null")
    }
}
