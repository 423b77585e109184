/*
 * Builds the settings screen by stacking child fragments into one container, choosing them from
 * the active user's provider and service list. onViewCreated applies system bar paddings and back
 * navigation, then observes the active user. Each new non-null user that differs from the cached
 * one runs loadFragments, which builds an ordered list and passes it to createFragmentTransaction.
 * The first fragment replaces whatever the container holds and the rest are added after it, so a
 * user change rebuilds the whole stack.
 */
package ru.sybetra.smarthome.profile.settings.presentation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import ru.sybetra.authmodule.Models.UserModel
import ru.sybetra.authmodule.UserManager
import ru.sybetra.skudmodule.Callback
import ru.sybetra.skudmodule.Models.SkudModel
import ru.sybetra.skudmodule.SkudManager
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.databinding.FragmentSettingsAllBinding
import ru.sybetra.smarthome.helpers.Utils
import ru.sybetra.smarthome.helpers.baseFragment.BaseFragment
import ru.sybetra.smarthome.helpers.baseFragment.FragmentViewBindingDelegate
import ru.sybetra.smarthome.helpers.extension.Inset
import ru.sybetra.smarthome.helpers.extension.setSystemBarPaddings
import ru.sybetra.smarthome.popUp
import ru.sybetra.smarthome.settings.SettingsAdditionalServicesFragment
import ru.sybetra.smarthome.settings.SettingsFragment
import ru.sybetra.smarthome.settings.SettingsSkudFragment
import ru.sybetra.smarthome.settings.SettingsSmarthomeFragment

class AllSettingsFragment : BaseFragment(R.layout.fragment_settings_all) {

    private val binding by FragmentViewBindingDelegate(FragmentSettingsAllBinding::class.java, this)

    private var user: UserModel? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initListeners()
        runObservers()
    }


    private fun initViews() = with(binding) {
        setSystemBarPaddings(tbSettings)
        setSystemBarPaddings(llSettings, Inset.Bottom())
    }


    private fun initListeners() = with(binding) {
        tbSettings.setOnBackButtonClickListener { popUp() }
    }


    /**
     * If UserManager.get() or its activeUserLD is null, no observer is registered and the screen
     * stays empty; observing with viewLifecycleOwner ends delivery when the view is destroyed.
     */
    private fun runObservers() = UserManager.get()?.activeUserLD?.observe(viewLifecycleOwner) { user ->
        if (user != null) {
            // Equal repeated emissions are skipped so the child fragments are not recreated; the
            // cache is updated before rebuilding.
            if (this.user != user) {
                this.user = user
                loadFragments(user)
            }
        }
    }


    private fun loadFragments(user: UserModel) {
        val list = mutableListOf<Fragment>()

        // This fragment is only added when the provider exists and its mobileContent is exactly
        // "VIDEO_WATCH", and it then comes first in the list.
        if (getProvider(user) != null && getProvider(user)?.mobileContent == "VIDEO_WATCH") {
            list.add(SettingsAdditionalServicesFragment())
        }

        val provider = UserManager.get()?.getProviderById(user.providerId)

        // The == true check treats a missing provider or a null flag as not allowed.
        val isPasswordAllowed = provider?.isUserCanChangePassword == true
        // Создаем бандл и добавляем туда данные
        val bundle = Bundle().apply {
            putBoolean(ALLOWED_CHANGE_PASSWORD, isPasswordAllowed)
        }

        val settingsFragment: SettingsFragment = SettingsFragment()
        // Передаем бандл в настройки
        settingsFragment.arguments = bundle

        list.add(settingsFragment)

        // A null services value counts as having no services, so none of the optional fragments
        // are added.
        if (user.services?.contains("skud") == true) {
            list.add(SettingsSkudFragment())
            // The request uses the user's access token; a failure only logs its code and cause and
            // does not affect the fragments already listed.
            SkudManager.get().withSkud().loadSkudObjects(
                user.tokenAccess, object : Callback.SkudListResult {
                    override fun OnSuccess(skudList: List<SkudModel>) {
                        // Результат не используется, СКУДы только запрашиваются
                    }

                    override fun OnFail(code: Int, cause: String) {
                        Utils.printError(":: Settings - loadSkudObjects :: Ошибка загрузки СКУДов, code: $code, cause: $cause")
                    }
                }
            )
        }

        if (user.services?.contains("smart_home") == true) {
            list.add(SettingsSmarthomeFragment())
        }

        createFragmentTransaction(list)
    }


    private fun createFragmentTransaction(fragments: List<Fragment?>) {
        val transaction: FragmentTransaction = childFragmentManager.beginTransaction()

        // Order of the list is the order on screen; for example [additional services, settings,
        // skud] replaces with the first and adds the other two in turn. Null entries are skipped.
        for ((index, fragment) in fragments.withIndex()) {
            if (fragment != null) {
                if (index == 0)
                    transaction.replace(R.id.ll_settings, fragment)
                else
                    transaction.add(R.id.ll_settings, fragment)
            }
        }

        // Allowing state loss lets the commit run even after the fragment's state was saved, at
        // the cost that this change can be lost if the state is restored.
        transaction.commitAllowingStateLoss()
    }


    private fun getProvider(user: UserModel) = UserManager.get()?.getProviderById(user.providerId)


    companion object{
        // Bundle key under which loadFragments stores the password-change permission for
        // SettingsFragment.
        const val ALLOWED_CHANGE_PASSWORD = "password_allowed"
    }

}
