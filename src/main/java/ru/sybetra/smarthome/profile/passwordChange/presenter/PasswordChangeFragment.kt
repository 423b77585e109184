/*
 * Checks the three fields when the button is pressed, then asks PasswordChangeViewModel to change
 * the password and reacts to changePasswordResponse. The button is disabled while the request is
 * LOADING. SUCCESS shows a toast and closes the screen, and ERROR puts the
 * password_change_wrong_current message on the current-password field.
 */
package ru.sybetra.smarthome.profile.passwordChange.presenter

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.databinding.FragmentPasswordChangeBinding
import ru.sybetra.smarthome.helpers.Status
import ru.sybetra.smarthome.helpers.UtilsUI
import ru.sybetra.smarthome.helpers.baseFragment.BaseFragment
import ru.sybetra.smarthome.helpers.baseFragment.FragmentViewBindingDelegate
import ru.sybetra.smarthome.popUp
import ru.sybetra.smarthome.profile.passwordChange.presenter.viewModel.PasswordChangeViewModel

/** Change of the account's password: the current one, the new one twice. */
class PasswordChangeFragment : BaseFragment(R.layout.fragment_password_change) {

    private val binding by FragmentViewBindingDelegate(FragmentPasswordChangeBinding::class.java, this)
    private val viewModel by viewModels<PasswordChangeViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.title = getString(R.string.password_change_title)
        binding.toolbar.setOnBackButtonClickListener { popUp() }
        binding.mbChangePassword.setOnClickListener { changePassword() }
        // Observed with viewLifecycleOwner, so the observer stops when the view is destroyed and
        // doesn't touch a dead binding.
        viewModel.changePasswordResponse.observe(viewLifecycleOwner) { event ->
            binding.mbChangePassword.isEnabled = event.status != Status.LOADING
            when (event.status) {
                Status.SUCCESS -> {
                    UtilsUI.coolToast(getString(R.string.password_change_done))
                    popUp()
                }
                Status.ERROR -> binding.tilCurrentPassword.error = getString(R.string.password_change_wrong_current)
                Status.LOADING -> Unit
            }
        }
    }

    private fun changePassword() {
        val current = binding.tetCurrentPassword.text?.toString().orEmpty()
        val new = binding.tetNewPassword.text?.toString().orEmpty()
        val confirm = binding.tetConfirmNewPassword.text?.toString().orEmpty()
        // Each field's error is set or cleared on every press, so an old message goes away once
        // its field is fixed. Example: current empty, new "a", confirm "b" shows password_empty on
        // current and the mismatch message on confirm.
        binding.tilCurrentPassword.error = if (current.isEmpty()) getString(R.string.password_empty) else null
        binding.tilNewPassword.error = if (new.isEmpty()) getString(R.string.password_empty) else null
        binding.tilConfirmNewPassword.error = if (confirm != new) getString(R.string.password_change_mismatch) else null
        // The request is sent only when all three checks pass.
        if (current.isEmpty() || new.isEmpty() || confirm != new) return
        viewModel.changePassword(current, new)
    }
}
