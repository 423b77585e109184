/*
 * Shows the offices of the active user's provider for one city. On creation it picks the contact
 * whose title matches the city saved in shared preferences, or else the provider's default
 * contact, and fills the OfficeAdapter. Tapping the city field opens the city picker. Its
 * "response_city" result replaces the current contact, saves that contact's title and refills the
 * list through setListAdapter, which also switches the empty-state view.
 */
package ru.sybetra.smarthome.profile.office.presenter

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import ru.sybetra.authmodule.Models.Contact
import ru.sybetra.authmodule.Models.Office
import ru.sybetra.authmodule.Models.ProviderModel
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.databinding.FragmentOfficesBinding
import ru.sybetra.smarthome.helpers.baseFragment.BaseFragment
import ru.sybetra.smarthome.helpers.baseFragment.FragmentViewBindingDelegate
import ru.sybetra.smarthome.helpers.extension.setSystemBarPaddings
import ru.sybetra.smarthome.navigateToCities
import ru.sybetra.smarthome.popUp
import ru.sybetra.smarthome.profile.office.adapter.OfficeAdapter

class OfficeFragment : BaseFragment(R.layout.fragment_offices) {
    companion object {
        fun getInstance(): OfficeFragment {
            return OfficeFragment()
        }
    }

    private val binding by FragmentViewBindingDelegate(FragmentOfficesBinding::class.java, this)
    private var contact: Contact? = null

    /**
     * Reads the saved city title stored under "last_city"; when nothing is stored, the fixed
     * default title is returned instead.
     */
    private val lastCity: String
        get() = BaseApp.sharedPreferences.getString("last_city", "г. Уфа").toString()

    private fun setLastCity(value: String) {
        BaseApp.sharedPreferences.edit()
            .putString("last_city", value)
            .apply()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        configureViews()
        setListeners()
        initData()
    }

    override fun setRuntimePadding() {
        setSystemBarPaddings(binding.toolbar)
    }

    private val userProvider: ProviderModel?
        get() {
            // Looks up the provider that matches the active user's providerId on every read; the
            // result is not cached.
            return UserManager.get()!!.getProviderById(UserManager.get()!!.activeUser.providerId)
        }

    private fun configureViews() {
        // With TYPE_NULL the field opens no keyboard, so the city can only be changed through the
        // click that opens the picker.
        binding.etCities.inputType = InputType.TYPE_NULL
    }

    private fun initData() {
        // Without a default contact nothing is shown, even when the saved city exists in the
        // contacts list.
        if (userProvider?.defaultContact == null) return
        val provider = userProvider!!
        val cities = provider.contacts
        // For example, if no contact title equals the saved one, the default contact is used
        // instead.
        contact = cities.firstOrNull { it.title == lastCity } ?: provider.defaultContact
        val offices = contact!!.offices
        setListAdapter(offices)
        binding.etCities.text = Editable.Factory.getInstance().newEditable(contact?.title)
    }

    private fun initOfficeAdapter(offices: List<Office>) {
        if (binding.rv.adapter == null) {
            binding.rv.adapter = OfficeAdapter(offices)
        } else {
            (binding.rv.adapter as OfficeAdapter).update(offices)
        }
    }

    private fun setListeners() {
        binding.toolbar.setOnBackButtonClickListener { popUp() }
        binding.etCities.setOnClickListener { openCitiesFragment() }

        setCloseClick()
        setCityResult()
    }

    /*
    Функция установки обработчика нажатия кнопки Закрыть
    */
    private fun setCloseClick() {
        // Both toolbar handlers leave this screen: the back button calls popUp, and the navigation
        // icon pops the parent back stack.
        binding.toolbar.setNavigationOnClickListener { parentFragmentManager.popBackStack() }
    }

    /*
    Обработчик результатов выбора города
     */
    private fun setCityResult() {
        // The listener is tied to this fragment's lifecycle. The picker's bundle carries the
        // chosen id under "id_city", which is read as 0 when it is absent.
        parentFragmentManager.setFragmentResultListener(
            "response_city",
            this,
            { _, bundle ->
                //Получаем идентификатор выбранного города
                val selectedId = bundle.getInt("id_city", 0)

                //Отображаем адреса и время работы в выбранном городе
                val offices: MutableList<Office> = mutableListOf()
                for (provideCities in userProvider!!.contacts) {
                    // The first contact with a matching id wins: its offices fill the list and it
                    // becomes the current contact.
                    if (provideCities.id.equals(selectedId)) {
                        val cityOffices = provideCities.offices
                        offices.addAll(cityOffices)
                        binding.etCities.text =
                            Editable.Factory.getInstance().newEditable(provideCities.title)
                        contact = provideCities
                        break
                    }
                }

                // If no contact matched, contact keeps its previous value. The stored title then
                // stays the earlier city, or becomes the default title when no contact was set.
                setLastCity(contact?.title ?: "г. Уфа")

                //Установка списка адресов в адаптер
                setListAdapter(offices)
            })

    }

    /*
     Функция перехода на фрагмент выбора города
      */
    private fun openCitiesFragment() {
        navigateToCities(contact?.title ?: "")
    }

    /*
    Установка списка адресов в адаптер
     */
    private fun setListAdapter(officesItem: List<Office>) {
        //Устанавливаем список адресов

        initOfficeAdapter(officesItem)

        //Если список адресов пустой - отображаем надпись об отсутствии адресов
        val isDatasetEmpty = officesItem.isEmpty()
        showEmptyLayout(isDatasetEmpty)
    }

    /*
    Функция отображения надписи с сообщения об отсутствии адресов
    @param isDatasetEmpty: флаг пустого списка адресов
    */
    private fun showEmptyLayout(isDatasetEmpty: Boolean) {
        with(binding) {
            ibvEmpty.isVisible = isDatasetEmpty
            rv.isGone = isDatasetEmpty
        }
    }
}
