/*
 * Shows the about-app screen: the app version, the provider logo, and entries that lead to offices
 * and to the user agreement. onViewCreated fills the views first and then attaches the click
 * listeners. setRuntimePadding applies system-bar insets to the toolbar and the scroll view.
 * Provider data comes from a ProfileViewModel obtained with viewModels(), so it is scoped to this
 * fragment.
 */
package ru.sybetra.smarthome.profile.about_app

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.databinding.FragmentAboutAppBinding
import ru.sybetra.smarthome.helpers.baseFragment.BaseFragment
import ru.sybetra.smarthome.helpers.baseFragment.FragmentViewBindingDelegate
import ru.sybetra.smarthome.helpers.extension.Inset
import ru.sybetra.smarthome.helpers.extension.loadImage
import ru.sybetra.smarthome.helpers.extension.openLink
import ru.sybetra.smarthome.helpers.extension.setSystemBarPaddings
import ru.sybetra.smarthome.navigateToOffice
import ru.sybetra.smarthome.popUp
import ru.sybetra.smarthome.profile.profile.presenter.viewModel.ProfileViewModel

internal class AboutAppFragment : BaseFragment(R.layout.fragment_about_app) {

    private val binding: FragmentAboutAppBinding by FragmentViewBindingDelegate(FragmentAboutAppBinding::class.java, this)
    private val profileViewModel by viewModels<ProfileViewModel>()

    override fun setRuntimePadding() {
        setSystemBarPaddings(binding.toolbar)
        binding.svAboutApp.apply {
            // Turning off clipToPadding lets the content scroll under the bottom inset padding
            // instead of being cut off at it.
            clipToPadding = false
            setSystemBarPaddings(this, Inset.Bottom())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initListeners()
    }

    private fun initViews() {
        with(binding) {
            with(tvAppVersion) {
                // The version name is read from this app's own package info; flag 0 asks for no
                // extra fields.
                text = requireContext().getString(
                    R.string.app_vers,
                    requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName
                )
            }
            // When provider is null, the logo and the offices entry keep their layout defaults.
            profileViewModel.provider?.let {
                with(ivLogo) {
                    loadImage(it.logoUrl, true)
                }
                with(lbOffices) {
                    // Hidden when there are no contacts or the default contact is absent or has no
                    // offices; a null defaultContact makes the second check true.
                    isGone = it.contacts.isNullOrEmpty() || it.defaultContact?.offices.isNullOrEmpty()
                }
            }
        }
    }

    private fun initListeners() {
        with(binding) {
            toolbar.setOnBackButtonClickListener {
                popUp()
            }
            lbOffices.setOnClickListener {
                navigateToOffice()
            }
            lbUserAgreement.setOnClickListener {
                openLink("https://www.provider.example/pages/mobile-app-agreement/")
            }
        }
    }
}
