/*
 * The result of taking an access by QR (an intercom or a hub): success or failure with its picture.
 * Its button goes back to the main screen, or starts the app again where the new access asks for
 * it. Written from its callers: nav_main's accessStatusFragment with the arguments "status" and
 * "need_to_restart" (AddIntercomFragment, CamerasAndBarriersListFragment), on fragment_gain_access;
 * the share link's result screen (ShareByLinkResultActivity) shows the same.
 */
package ru.sybetra.smarthome.access.intercom.addIntercom

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.databinding.FragmentGainAccessBinding
import ru.sybetra.smarthome.helpers.Utils
import ru.sybetra.smarthome.helpers.baseFragment.BaseFragment
import ru.sybetra.smarthome.helpers.baseFragment.FragmentViewBindingDelegate

class AccessStatusFragment : BaseFragment(R.layout.fragment_gain_access) {

    private val binding by FragmentViewBindingDelegate(FragmentGainAccessBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val isSuccess = requireArguments().getBoolean("status")
        val needRestart = requireArguments().getBoolean("need_to_restart")
        binding.tvStatus.setText(if (isSuccess) R.string.success_gaining_access else R.string.error_gaining_access)
        binding.ivPreviewStatus.setImageResource(if (isSuccess) R.drawable.ic_add_object_status_success else R.drawable.ic_add_object_status_fail)
        binding.mbAction.setText(R.string.ok)
        binding.mbAction.setOnClickListener {
            if (needRestart) Utils.restartApp(requireContext())
            else findNavController().popBackStack(R.id.mainFragment, false)
        }
    }
}
