/*
 * Shows the current app language and lets the user pick another from a dialog, with the language
 * itself read and stored through ProfileViewModel. When the view is created, the saved language
 * code is matched against UtilsKt.languages to fill the summary. A click on the row opens a list
 * of language names, and the chosen position is mapped back to that same list to get the code that
 * is saved.
 */
package ru.sybetra.smarthome.settings

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.databinding.FragmentSettingsOtherBinding
import ru.sybetra.smarthome.helpers.UtilsKt
import ru.sybetra.smarthome.helpers.baseFragment.BaseFragment
import ru.sybetra.smarthome.helpers.baseFragment.FragmentViewBindingDelegate
import ru.sybetra.smarthome.profile.profile.presenter.viewModel.ProfileViewModel

class SettingsOtherFragment : BaseFragment(R.layout.fragment_settings_other) {

    private val binding by FragmentViewBindingDelegate(FragmentSettingsOtherBinding::class.java, this)
    private val profileViewModel: ProfileViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initListeners()
    }

    private fun initViews() {
        // If no entry's local equals the saved code, the summary text is left as the layout
        // defines it.
        UtilsKt.languages.firstOrNull { it.local == profileViewModel.getLanguage() }?.let {
            binding.tvLanguageSummary.text = it.language
        }
    }

    private fun initListeners() {
        binding.clSelectLanguage.setOnClickListener {
            val languages = UtilsKt.languages
            // The dialog items are built from the same list that is indexed in the callback, so
            // pos always points at the language whose name was tapped.
            MaterialAlertDialogBuilder(requireContext()).setItems(languages.map { it.language }.toTypedArray()) { dialogInterface, pos ->
                profileViewModel.setLanguage(languages[pos].local)
                dialogInterface.dismiss()
            }
                .show()
        }
    }

    override fun setTransitions(enterTransitionRes: Int, exitTransitionRes: Int) {
    }
}
