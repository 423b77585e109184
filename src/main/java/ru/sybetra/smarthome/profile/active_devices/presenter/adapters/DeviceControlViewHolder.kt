/*
 * RecyclerView view holders for the device-control list: an image row, the current-device card,
 * rows for other authorized devices, and a change-password button. Each holder wraps its generated
 * view binding. The three with bind methods fill in text and icons and attach click callbacks
 * supplied by the caller, so no holder keeps state beyond its binding. A shared title check picks
 * the iPhone icon for Apple mobile titles and the generic phone icon otherwise.
 */
package ru.sybetra.smarthome.profile.active_devices.presenter.adapters

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ru.sybetra.authmodule.Models.active_devices.AuthorizedDevice
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.databinding.ItemActiveDeviceBinding
import ru.sybetra.smarthome.databinding.ItemChangePasswordButtonBinding
import ru.sybetra.smarthome.databinding.ItemCurrentAuthorizedDeviceBinding
import ru.sybetra.smarthome.databinding.ItemDeskPersonImageBinding
import ru.sybetra.smarthome.helpers.Utils
import ru.sybetra.smarthome.helpers.extension.hide
import ru.sybetra.smarthome.helpers.extension.show
import ru.sybetra.smarthome.views.customView.linearButton.ui.LinearButtonBig

/**
 * The private constructor means only the classes nested here can extend it, so the set of holder
 * kinds is closed.
 */
sealed class DeviceControlViewHolder<T : ViewBinding> private constructor(
    open val binding: T
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * One constant per row kind, matching the four nested holder classes.
     */
    enum class ViewType {
        IMAGE,
        CURRENT_DEVICE_CARD,
        OTHER_DEVICES,
        CHANGE_PASSWORD_BUTTON
    }

    /**
     * Case-insensitive substring test, so "Apple IPAD Air" and "my iphone" both return true, while
     * "Android" returns false.
     */
    protected fun String.isIOS(): Boolean {
        val regex = listOf("iPhone", "iPad", "iPod")
        regex.forEach { if (this.contains(it, ignoreCase = true)) return true }
        return false
    }

    class ImageViewHolder(
        override val binding: ItemDeskPersonImageBinding
    ) : DeviceControlViewHolder<ItemDeskPersonImageBinding>(binding)

    class CurrentDeviceViewHolder(
        override val binding: ItemCurrentAuthorizedDeviceBinding
    ) : DeviceControlViewHolder<ItemCurrentAuthorizedDeviceBinding>(binding) {

        fun bind(
            currentDeviceTitle: String?,
            hasOtherSessions: Boolean,
            onClickTerminateOtherSessions: () -> Unit
        ) {
            // A null title gives null from the safe call, which is not true, so the generic phone
            // icon is used.
            with(binding)
            {
                lbCurrentDevice.setContent(
                    title = currentDeviceTitle,
                    mainIcon = if (currentDeviceTitle?.isIOS() == true) R.drawable.ic_iphone else R.drawable.ic_mobile_phone
                )
                // When other sessions exist, show the divider and terminate button and forward
                // their clicks to the callback; otherwise hide them.
                if (hasOtherSessions) {
                    divider.show()
                    lbTerminateOtherSessions.show()
                    // The listener is set on every bind, so a recycled holder invokes the callback
                    // from the most recent bind.
                    lbTerminateOtherSessions.setOnClickListener {
                        onClickTerminateOtherSessions()
                    }
                } else {
                    divider.hide()
                    lbTerminateOtherSessions.hide()
                }
            }
        }
    }

    class ActiveDeviceViewHolder(
        override val binding: ItemActiveDeviceBinding
    ) : DeviceControlViewHolder<ItemActiveDeviceBinding>(binding) {

        /**
         * The rounding flags default to false, which gives square corners on all four sides.
         */
        fun bind(
            device: AuthorizedDevice,
            shouldRoundTop: Boolean = false,
            shouldRoundBottom: Boolean = false,
            onDeviceClick: (AuthorizedDevice) -> Unit
        ) {
            binding.root.apply {
                // A radius of 16 when the flag is set and 0 otherwise. For example, top true and
                // bottom false gives (16, 16, 0, 0).
                val topCorners = if (shouldRoundTop) 16f else 0f
                val bottomCorners = if (shouldRoundBottom) 16f else 0f
                // The first two arguments take the top radius and the last two take the bottom
                // radius.
                this.setRoundedCorners(topCorners, topCorners, bottomCorners, bottomCorners)
                // The upper text is a fixed label followed by lastUpdateDate converted by
                // Utils.ISOtoDateTime.
                setContent(
                    title = device.definitiveTitle,
                    upperText = "Активность: ${
                        Utils.ISOtoDateTime(
                            device.lastUpdateDate,
                            true
                        )
                    }",
                    mainIcon = if (device.definitiveTitle.isIOS()) R.drawable.ic_iphone else R.drawable.ic_mobile_phone
                )

                // The whole row is clickable and passes the bound device back to the caller.
                setOnClickListener {
                    onDeviceClick(device)
                }
            }
        }
    }

    class ChangePasswordViewHolder(
        override val binding: ItemChangePasswordButtonBinding
    ) : DeviceControlViewHolder<ItemChangePasswordButtonBinding>(binding) {

        fun bind(
            onPasswordChangeClick: () -> Unit
        ) {
            // Only the inner button gets the listener, not the row root.
            binding.lbChangePassword.setOnClickListener {
                onPasswordChangeClick()
            }
        }
    }
}
