/*
 * Shows the screen for one active call by binding two call_nav_graph-scoped view models into the
 * layout and setting the remote name from LinphoneApplication.address. Observers then react to
 * three sources: the opening flag dims or enables the open button, call updates dismiss the dialog
 * once streams run, and preview updates move the shared player view into the avatar container.
 * When the fragment is destroyed, SipManager's lifecycle callbacks get OnStop unless the call
 * state is StreamsRunning.
 */
package org.linphone.activities.voip.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.navGraphViewModels
import org.linphone.LinphoneApplication
import org.linphone.activities.GenericFragment
import org.linphone.activities.voip.viewmodels.CallsViewModel
import org.linphone.activities.voip.viewmodels.ControlsViewModel
import org.linphone.core.Call
import org.linphone.core.tools.Log
import ru.sybetra.skudmodule.Helpers.Utils
import ru.sybetra.skudmodule.R
import ru.sybetra.skudmodule.SipManager
import ru.sybetra.skudmodule.databinding.VoipSingleCallFragmentBinding

class SingleCallFragment : GenericFragment<VoipSingleCallFragmentBinding>() {
    var dialog: Dialog? = null

    override fun onStop() {
        super.onStop()

    }

    /**
     * Both view models are scoped to the call_nav_graph back stack entry, so fragments in that
     * graph share the same instances.
     */
    private val controlsViewModel: ControlsViewModel by navGraphViewModels(R.id.call_nav_graph)
    private val callsViewModel: CallsViewModel by navGraphViewModels(R.id.call_nav_graph)

    override fun getLayoutId(): Int = R.layout.voip_single_call_fragment

    override fun onStart() {
        // Set before super.onStart() so the value is already in place when the base class's
        // onStart runs.
        useMaterialSharedAxisXForwardAnimation = false
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        controlsViewModel.hideCallStats()

        // Using the view lifecycle owner lets the layout's LiveData bindings update and stops them
        // when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.controlsViewModel = controlsViewModel
        binding.callsViewModel = callsViewModel
        binding.remoteName.text = LinphoneApplication.address

        // The open button is dimmed and disabled while opening is in progress
        controlsViewModel.isOpening.observe(viewLifecycleOwner) { b ->
            var floatVal = 0.0f
            // While opening, the button gets alpha 0.5 and is disabled; otherwise it gets alpha
            // 1.0 and is enabled.
            val open = binding.primaryButtons.open
            if (b) {
                floatVal = 0.5f
                open.alpha = floatVal
                open.isEnabled = false
            } else {
                floatVal = 1.0f
                open.alpha = floatVal
                open.isEnabled = true
            }
        }


        callsViewModel.callUpdateEvent.observe(viewLifecycleOwner) {
            it.consume { call ->
                if (call.state == Call.State.StreamsRunning) {
                    // Dismisses the dialog once media streams are running; the safe call does
                    // nothing when no dialog is set.
                    dialog?.dismiss()
                } else if (call.state == Call.State.UpdatedByRemote) {
                    if (LinphoneApplication.coreContext.core.isVideoEnabled) {
                        call.remoteParams?.isVideoEnabled
                        call.currentParams.isVideoEnabled
                    } else {
                        Log.w("[Single Call] Video display & capture are disabled, don't show video dialog")
                    }
                }
            }
        }

        val fragment = this
        // The stubs inflate lazily, so each inflated layout is bound here and given the view
        // lifecycle owner; the fragment is captured in a val because this inside apply refers to
        // the binding.
        binding.stubbedAudioRoutes.setOnInflateListener { _, inflated ->
            DataBindingUtil.bind<ViewDataBinding>(inflated)?.apply {
                lifecycleOwner = fragment.viewLifecycleOwner
            }
        }

        binding.stubbedPausedCall.setOnInflateListener { _, inflated ->
            DataBindingUtil.bind<ViewDataBinding>(inflated)?.apply {
                lifecycleOwner = fragment.viewLifecycleOwner
            }
        }

        binding.stubbedRemotelyPausedCall.setOnInflateListener { _, inflated ->
            DataBindingUtil.bind<ViewDataBinding>(inflated)?.apply {
                lifecycleOwner = fragment.viewLifecycleOwner
            }
        }

        // The speaker is forced as the audio route each time the view is created.
        controlsViewModel.forceSpeakerAudioRoute()
    }

    override fun onResume() {
        super.onResume()

        // Removing existing observers first keeps repeated onResume calls from stacking observers
        // on the same owner.
        LinphoneApplication.coreContext.isPreviewUpdated.removeObservers(viewLifecycleOwner)
        LinphoneApplication.coreContext.isPreviewUpdated.observe(viewLifecycleOwner) { isUpdated ->
            updatePreview()
        }
    }

    /**
     * Moves the shared player view into the avatar container and does nothing when it is null; the
     * old parent must be emptied first because Android throws when a view that already has a
     * parent is added elsewhere.
     */
    fun updatePreview() {
        if (LinphoneApplication.playerView != null) {
            binding.voipContactAvatar.removeAllViews()
            // Detach the player view from its previous container before re-adding it
            if (LinphoneApplication.playerView?.parent != null) {
                (LinphoneApplication.playerView?.parent as ViewGroup).removeAllViews()
            }
            binding.voipContactAvatar.addView(LinphoneApplication.playerView)
        }
    }

    override fun onDestroy() {
        // OnStop is sent only when the call is not streaming at destruction, and the safe call
        // skips it when no callbacks are set.
        if(SipManager.currentState != Call.State.StreamsRunning)
        {
            Utils.printInfo(" Ondestr sing call trgrd")
            SipManager.lifecycleCallbacks?.OnStop()
        }

        super.onDestroy()
    }
}
