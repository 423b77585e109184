/*
 * Draws one contract row with its title, address, a "current" badge, and a strip of service icons,
 * and reports taps by contract id. bind must run before any other use, because it sets the
 * lateinit contract that every configure step and the click listener read. Rebinding clears and
 * rebuilds the icon strip, so recycled rows never keep old icons.
 */
package ru.sybetra.smarthome.profile.balance.presenter.viewHolder

import android.content.res.ColorStateList
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import ru.sybetra.authmodule.Models.balance.ContractBilling
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.databinding.ItemPayContractBinding
import ru.sybetra.smarthome.helpers.UtilsUI
import ru.sybetra.smarthome.helpers.extension.context
import ru.sybetra.smarthome.profile.balance.presentation.helpers.BalanceConstants
import ru.sybetra.smarthome.profile.balance.presentation.helpers.ServiceType
import ru.sybetra.smarthome.services.cameras.map.helpers.MapUtils

class ContractViewHolder(
    private val binding: ItemPayContractBinding,
    private val onContractClick: (Int) -> Unit,
    private val currentId: Int,
    private val login: String
) : RecyclerView.ViewHolder(binding.root) {

    private lateinit var contract: ContractBilling
    /**
     * Icons are square with the strip's height as their side, and a right margin of
     * ICON_MARGIN_RIGHT pixels separates them.
     */
    private val serviceLayoutParam = RelativeLayout.LayoutParams(
        binding.llServices.layoutParams.height,
        binding.llServices.layoutParams.height
    ).also {
        it.setMargins(0, 0, ICON_MARGIN_RIGHT, 0)
    }

    /**
     * The last icon has no trailing margin, so the strip ends flush.
     */
    private val serviceLayoutParamForLastIcon = RelativeLayout.LayoutParams(
        binding.llServices.layoutParams.height,
        binding.llServices.layoutParams.height
    ).also {
        it.setMargins(0, 0, 0, 0)
    }

    fun bind(contract: ContractBilling) {
        this.contract = contract
        configureViews()
        initListeners()
    }

    private fun configureViews() {
        configureTitleTV()
        configureAddressTV()
        configureSelectTV()
        configureServicesLL()
    }

    private fun configureTitleTV() {
        binding.tvTitle.text = contract.title
    }

    private fun configureAddressTV() {
        binding.tvAddress.text = contract.addressString
    }

    private fun configureSelectTV() {
        // The badge shows when this contract's id equals currentId. If no id is selected (-1), it
        // shows on the contract whose title equals login, and otherwise it is hidden.
        if (currentId == contract.id) {
            setSelectStyle(R.string.current, UtilsUI.getPrimaryColor(context()))
        } else {
            if (contract.title == login && this.currentId == -1) {
                setSelectStyle(R.string.current, UtilsUI.getPrimaryColor(context()))
            } else {
                MapUtils.gone(binding.tvSelect)
            }
        }
    }

    private fun setSelectStyle(stringID: Int, color: Int) {
        MapUtils.visible(binding.tvSelect)
        binding.tvSelect.setText(stringID)
        binding.tvSelect.backgroundTintList = ColorStateList.valueOf(color)
    }

    private fun configureServicesLL() {
        // The holder is reused across rows, so icons from an earlier bind must be removed first.
        binding.llServices.removeAllViews()

        // Each code maps to the first category that lists it, or DEFAULT. For example, ["df",
        // "dfh", "inet", "xyz"] becomes [INTERCOM, INTERCOM, INET, DEFAULT], and distinct reduces
        // that to [INTERCOM, INET, DEFAULT]. Null services give no icons.
        val list = contract.services?.map {
            ServiceType.values().find { serviceIds ->
                serviceIds.ids.contains(it)
            } ?: ServiceType.DEFAULT
        }?.distinct() ?: listOf()

        list.forEach { serviceType ->
            val serviceTypeView = ImageView(context())
            serviceTypeView.imageTintList =
                ColorStateList.valueOf(UtilsUI.getPrimaryColor(context()))
            serviceTypeView.layoutParams =
                if (list.indexOf(serviceType) == list.lastIndex)
                    serviceLayoutParamForLastIcon
                else serviceLayoutParam
            serviceTypeView.setImageResource(BalanceConstants().getServiceImageResource(serviceType))
            binding.llServices.addView(serviceTypeView)
        }
    }

    private fun initListeners() {
        setRootClick()
    }

    private fun setRootClick() {
        // The lambda reads contract when the row is tapped, so after a rebind it reports the newly
        // bound id.
        binding.root.setOnClickListener {
            onContractClick.invoke(contract.id)
        }
    }

    private companion object {
        const val ICON_MARGIN_RIGHT = 14
    }

}
