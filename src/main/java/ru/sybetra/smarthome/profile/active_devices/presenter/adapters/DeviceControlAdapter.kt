/*
 * Renders a flat list of rows. Each item's class maps to a ViewType whose ordinal is the
 * RecyclerView view type, and onCreateViewHolder maps it back to a holder. Binding casts the
 * holder to the kind matching the item and passes it the click callbacks the fragment supplied.
 * Items are only ever replaced wholesale through submitList.
 */
package ru.sybetra.smarthome.profile.active_devices.presenter.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.sybetra.authmodule.Models.active_devices.AuthorizedDevice
import ru.sybetra.smarthome.databinding.ItemActiveDeviceBinding
import ru.sybetra.smarthome.databinding.ItemChangePasswordButtonBinding
import ru.sybetra.smarthome.databinding.ItemCurrentAuthorizedDeviceBinding
import ru.sybetra.smarthome.databinding.ItemDeskPersonImageBinding

/**
 * Shows the active-devices rows with the holders of DeviceControlViewHolder; each kind of item has
 * its own ViewType.
 */
class DeviceControlAdapter(
    private val onClickTerminateOtherSessions: () -> Unit,
    private val onDeviceClick: (AuthorizedDevice) -> Unit,
    private val onPasswordChangeClick: () -> Unit,
) : RecyclerView.Adapter<DeviceControlViewHolder<*>>() {

    private var items: List<DeviceControlItemDataUI> = emptyList()

    fun submitList(list: List<DeviceControlItemDataUI>) {
        items = list
        // There is no diffing: every submit rebinds all rows, which also refreshes the top and
        // bottom rounding flags.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * Any item not matched here, such as DeskImage, falls through to IMAGE.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is CurrentDevice -> DeviceControlViewHolder.ViewType.CURRENT_DEVICE_CARD
        is OtherActiveDevice -> DeviceControlViewHolder.ViewType.OTHER_DEVICES
        // ChangePasswordButton is an object, so it is matched by equality rather than by type.
        ChangePasswordButton -> DeviceControlViewHolder.ViewType.CHANGE_PASSWORD_BUTTON
        else -> DeviceControlViewHolder.ViewType.IMAGE
    }.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceControlViewHolder<*> {
        val inflater = LayoutInflater.from(parent.context)
        // Turns the ordinal back into its entry. An int outside the entries would throw.
        return when (DeviceControlViewHolder.ViewType.entries[viewType]) {
            DeviceControlViewHolder.ViewType.IMAGE -> DeviceControlViewHolder.ImageViewHolder(
                ItemDeskPersonImageBinding.inflate(inflater, parent, false)
            )
            DeviceControlViewHolder.ViewType.CURRENT_DEVICE_CARD -> DeviceControlViewHolder.CurrentDeviceViewHolder(
                ItemCurrentAuthorizedDeviceBinding.inflate(inflater, parent, false)
            )
            DeviceControlViewHolder.ViewType.OTHER_DEVICES -> DeviceControlViewHolder.ActiveDeviceViewHolder(
                ItemActiveDeviceBinding.inflate(inflater, parent, false)
            )
            DeviceControlViewHolder.ViewType.CHANGE_PASSWORD_BUTTON -> DeviceControlViewHolder.ChangePasswordViewHolder(
                ItemChangePasswordButtonBinding.inflate(inflater, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: DeviceControlViewHolder<*>, position: Int) {
        // The casts match because each holder was created from the view type chosen for that
        // item's class. The picture row matches no branch, so nothing is bound for it.
        when (val item = items[position]) {
            is CurrentDevice -> (holder as DeviceControlViewHolder.CurrentDeviceViewHolder)
                .bind(item.deviceTitle, item.hasOtherSessions, onClickTerminateOtherSessions)
            is OtherActiveDevice -> (holder as DeviceControlViewHolder.ActiveDeviceViewHolder)
                .bind(item.data, item.shouldRoundTop, item.shouldRoundBottom, onDeviceClick)
            ChangePasswordButton -> (holder as DeviceControlViewHolder.ChangePasswordViewHolder)
                .bind(onPasswordChangeClick)
        }
    }
}
