/*
 * Renders one billed service as a list row: its name, a tinted icon, a validity text, a
 * remaining-time progress bar and a background tint. bind stores the service and then runs every
 * configure step, and all of them read that stored service, so none may run before bind. A service
 * counts as active only when statusCode is 0 and its expiry, in epoch seconds, is later than a
 * time taken once when the holder is built.
 */
package ru.sybetra.smarthome.profile.balance.presenter.viewHolder

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import ru.sybetra.authmodule.Models.balance.ServiceBilling
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.databinding.ItemPayServiceBinding
import ru.sybetra.smarthome.helpers.UtilsUI
import ru.sybetra.smarthome.helpers.extension.context
import ru.sybetra.smarthome.helpers.extension.getColor
import ru.sybetra.smarthome.profile.balance.helpers.BalanceConstants
import ru.sybetra.smarthome.profile.balance.helpers.ServiceType

class ServiceViewHolder(private val binding: ItemPayServiceBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * Number of days treated as a full bar, so 31 or more remaining days reach 100.
         */
        private const val months: Int = 31
    }

    private lateinit var service: ServiceBilling
    /**
     * Resolved from the bound service on each access, which needs bind to have set service first,
     * so a recycled holder follows its new service. Falls back to DEFAULT when the title is in no
     * entry's ids.
     */
    private val serviceType: ServiceType get() {
        var type: ServiceType = ServiceType.DEFAULT
        for (item in ServiceType.values())
            if (service.title in item.ids) {
                type = item
                break
            }
        return type
    }
    /**
     * Taken once at construction, not on each bind, so every service this holder shows is compared
     * against the same moment.
     */
    private val systemTimeSeconds =
        TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
    private val patternDateUntil = "dd.MM.YYYY HH:mm"

    fun bind(service: ServiceBilling) {
        this.service = service
        configureViews()
    }

    private fun configureViews() {
        configureTextTV()
        configureIconIV()
        configureDateTV()
        configureIndicatorLP()
        configureRootView()
    }

    private fun configureIconIV() {
        binding.ivIcon.setColorFilter(
            run {
                return@run when {
                    // Active services get the primary color; expired ones and any non-zero status
                    // get the tertiary color.
                    service.statusCode == 0 && service.expires > systemTimeSeconds ->
                        UtilsUI.getPrimaryColor(context())
                    else -> getColor(R.color.textTertiary)
                }
            }, PorterDuff.Mode.SRC_IN
        )

        // The image follows the service type, so a title matching no type gets the DEFAULT image.
        binding.ivIcon.setImageResource(BalanceConstants().getServiceImageResource(serviceType))
    }

    private fun configureTextTV() {
        binding.tvText.text = service.name
    }

    private fun configureDateTV() {
        // Reset first because a recycled holder may still carry the destructive color of an
        // expired service.
        binding.tvDate.setTextColor(getColor(R.color.textSecondary))
        if (service.statusCode == 0) {
            if (service.expires > systemTimeSeconds) {
                // Expiry seconds are turned into milliseconds for Joda, which formats them in the
                // device's default time zone.
                binding.tvDate.text = "${context().getString(R.string.until)} " +
                    "${
                        DateTimeFormat.forPattern(patternDateUntil)
                            .print(DateTime(TimeUnit.SECONDS.toMillis(service.expires)))
                    }"
            } else {
                binding.tvDate.setTextColor(getColor(R.color.textDestructive))
                binding.tvDate.text = binding.tvDate.context.getString(R.string.profile_pay_not_active)
            }
        } else binding.tvDate.text = service.status
    }

    /**
     * The whole-day count is truncated before dividing. For example, 15.9 days left gives 15, and
     * 15 / 31 * 100 = 48.39, shown as 48. An expired service or a non-zero status gives 0, and
     * more than 31 days gives a value above 100.
     */
    private fun configureIndicatorLP() {
        // Remaining days as a percentage of a month
        binding.lpi.progress = (if (service.statusCode == 0) if (service.expires > systemTimeSeconds) {
            ((TimeUnit.SECONDS.toDays(service.expires - systemTimeSeconds)
                .toFloat() / months) * 100).toInt()
        } else {
            0
        } else {
            0
        })
    }

    private fun configureRootView() {
        // Only an expired service with status 0 gets the fill background; active services and any
        // non-zero status use the content background.
        binding.root.backgroundTintList = ColorStateList.valueOf(
            when (service.statusCode) {
                0 -> {
                    if (service.expires > systemTimeSeconds) {
                        getColor(R.color.backgroundContent)
                    } else {
                        getColor(R.color.backgroundFill)
                    }
                }
                else -> {
                    getColor(R.color.backgroundContent)
                }
            }
        )
    }
}
