/*
 * Shows the tariffs of a single Device, either camera or intercom tariffs depending on
 * device.type, and reports a chosen tariff through onItemClick, passing null as the other
 * argument. setData must run before the list is laid out, because device is lateinit and
 * getItemCount reads it. For intercom tariffs each extra option gets its own switch row. Toggling
 * a switch changes the option's state in place, reports it through onTariffChanged, turns off
 * other options of the same scope and recalculates the shown price.
 */
package ru.sybetra.smarthome.access.addNewDevice.adapters

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.dalmevia.camagentmodule.models.Device
import ru.dalmevia.camagentmodule.models.DeviceType
import ru.dalmevia.camagentmodule.models.TariffCamera
import ru.dalmevia.camagentmodule.models.TariffIntercom
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.databinding.ItemAddCamTariffBinding
import ru.sybetra.smarthome.databinding.ItemTariffIntercomOptionBinding
import ru.sybetra.smarthome.helpers.UtilsUI
import ru.sybetra.smarthome.helpers.extension.setBackgroundTint
import ru.sybetra.smarthome.services.cameras.map.helpers.MapUtils

class TariffAdapter(
    val onItemClick: (TariffCamera?, TariffIntercom?) -> Unit,
    val onTariffChanged: (TariffIntercom, TariffIntercom.Option) -> Unit,
) :
    RecyclerView.Adapter<TariffAdapter.TariffViewHolder>() {

    /**
     * Set only through setData; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var device: Device

    fun setData(device: Device) {
        this.device = device
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TariffViewHolder {
        val binding =
            ItemAddCamTariffBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TariffViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TariffViewHolder, position: Int) {
        holder.bind()
    }

    override fun getItemCount(): Int {
        // The row count follows the tariff list for device.type, which is the list bind() indexes.
        return when (device.type) {
            DeviceType.CAMERA -> device.availableTariffCameras.size
            DeviceType.INTERCOM -> device.availableTariffIntercom.size
            else -> maxOf(device.availableTariffCameras.size, device.availableTariffIntercom.size)
        }
    }

    /**
     * Fills a row for a camera tariff: name, monthly price, connect button state, and one feature
     * line per entry in features.
     */
    private fun procTariffCamera(binding: ItemAddCamTariffBinding, tariff: TariffCamera) {
        with(binding.root.context) {
            binding.title.text = tariff.name
            binding.price.text = getString(R.string.price_per_month_roubles, tariff.price.toString())
            // The device's current tariff gets a green, disabled button labelled as the current
            // tariff; any other tariff gets the button as inflated, also in a recycled row.
            if (device.tariffCamera?.id == tariff.id) {
                binding.mbConnect.setBackgroundTint(this, R.color.green_color)
                binding.mbConnect.text = getString(R.string.current_tariff)
                binding.mbConnect.isEnabled = false
            } else {
                binding.mbConnect.backgroundTintList = ContextCompat.getColorStateList(
                    binding.mbConnect.context, com.google.android.material.R.color.m3_button_background_color_selector
                )
                binding.mbConnect.text = getString(R.string.connect_device)
                binding.mbConnect.isEnabled = true
            }

            // Cleared first because rows are recycled; without this, lines from an earlier tariff
            // would stay and the new lines would be appended after them.
            binding.container.removeAllViews()
            tariff.features.forEach { s ->
                binding.container.addView(createFeatureLine(s, this))
            }

            binding.mbConnect.setOnClickListener {
                onItemClick.invoke(tariff, null)
            }
        }
    }

    /**
     * Fills a row for an intercom tariff; unlike the camera path, it leaves the connect button's
     * tint, text and enabled state as they are.
     */
    private fun procTariffIntercom(binding: ItemAddCamTariffBinding, tariff: TariffIntercom) {
        with(binding.root.context) {
            binding.title.text = tariff.mainOptions.description.summary
            recalcPrice(binding, tariff)
            binding.container.removeAllViews()
            tariff.mainOptions.description.features.forEach { s ->
                binding.container.addView(createFeatureLine(s, this))
            }

            // Option rows are added in extraOptions order, so child i of intercomOptions belongs
            // to extraOptions[i]; the sibling lookup in createIntercomOptionLine relies on this.
            binding.intercomOptions.removeAllViews()
            tariff.extraOptions.forEach { option ->
                binding.intercomOptions.addView(
                    createIntercomOptionLine(
                        this@TariffAdapter,
                        tariff,
                        binding,
                        option,
                        this
                    )
                )
            }

            binding.mbConnect.setOnClickListener {
                onItemClick.invoke(null, tariff)
            }
        }
    }

    private fun createIntercomOptionLine(
        tariffAdapter: TariffAdapter,
        intercom: TariffIntercom,
        binding: ItemAddCamTariffBinding,
        option: TariffIntercom.Option,
        ctx: Context
    ): ViewGroup {

        val optionBinding =
            ItemTariffIntercomOptionBinding.inflate(LayoutInflater.from(ctx))

        optionBinding.title.text = option.description.title
        // Built with a fixed suffix instead of a string resource; for example, a price of 50 is
        // shown as +50 followed by that suffix.
        optionBinding.price.text = "+" + option.price + " ₽/мес"
        optionBinding.switcher.isChecked = option.state == TariffIntercom.State.ENABLED
        // A null or empty summary hides the summary view; each option row is newly inflated on
        // every bind, so no earlier state has to be reset.
        if (option.description.summary.isNullOrEmpty()) {
            MapUtils.gone(optionBinding.summary)
        } else {
            optionBinding.summary.text = option.description.summary
        }

        // The listener changes option.state on the TariffIntercom object itself, so the choice
        // remains in later binds and in what onItemClick receives.
        optionBinding.switcher.setOnCheckedChangeListener { _, isChecked ->
            option.state = if (isChecked) TariffIntercom.State.ENABLED else TariffIntercom.State.DISABLED
            tariffAdapter.onTariffChanged(intercom, option)
            // Enabling an option disables the other options of the same scope
            if (option.state == TariffIntercom.State.ENABLED) {
                intercom.extraOptions.forEach {
                    // Example: options A and B share scope S and B is enabled. Turning A on sets B
                    // to DISABLED and unchecks B's switch, whose own listener reports B. An option
                    // of another scope is left alone.
                    if (it != option &&
                        it.scope == option.scope &&
                        it.state != TariffIntercom.State.DISABLED
                    ) {
                        it.state = TariffIntercom.State.DISABLED
                        // The state is set to DISABLED before the switch is unchecked. If the
                        // switch was checked, unchecking it runs its own listener, which also
                        // reports this option and recalculates the price; otherwise it is reported here.
                        val sibling = ItemTariffIntercomOptionBinding.bind(
                            binding.intercomOptions.getChildAt(intercom.extraOptions.indexOf(it))
                        ).switcher
                        if (sibling.isChecked) {
                            sibling.isChecked = false
                        } else {
                            tariffAdapter.onTariffChanged(intercom, it)
                        }
                    }
                }
            }
            // Runs after all sibling changes, so the price reflects the final states.
            tariffAdapter.recalcPrice(binding, intercom)
        }

        return optionBinding.root
    }

    /**
     * The total is the main option price plus the price of each ENABLED extra option; for example,
     * main 300 with enabled extras 50 and 100 and a disabled 70 gives 450.
     */
    private fun recalcPrice(binding: ItemAddCamTariffBinding, tariff: TariffIntercom) {
        var price = tariff.mainOptions.price
        tariff.extraOptions.forEach {
            if (it.state == TariffIntercom.State.ENABLED) {
                price += it.price
            }
        }

        binding.price.text =
            binding.root.context.getString(R.string.price_per_month_roubles, price.toString())
    }

    /**
     * Builds a horizontal row with a check icon followed by the feature text, which has 16 dp
     * start and bottom margins.
     */
    private fun createFeatureLine(feature: String, ctx: Context): ViewGroup {
        val layout = LinearLayout(ctx).apply {
            orientation = LinearLayout.HORIZONTAL
        }
        ImageView(ctx).apply {
            setImageResource(R.drawable.ic_check)
        }.let {
            layout.addView(it)
        }

        TextView(ctx).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                marginStart = UtilsUI.dpToPx(16)
                bottomMargin = UtilsUI.dpToPx(16)
            }
            text = feature
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        }.let {
            layout.addView(it)
        }

        return layout
    }

    inner class TariffViewHolder(val binding: ItemAddCamTariffBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * absoluteAdapterPosition indexes the same list that getItemCount sized for device.type;
         * for any other type the row is left unfilled.
         */
        fun bind() {
            when (device.type) {
                DeviceType.CAMERA ->
                    procTariffCamera(
                        binding,
                        device.availableTariffCameras[absoluteAdapterPosition]
                    )
                DeviceType.INTERCOM ->
                    procTariffIntercom(
                        binding,
                        device.availableTariffIntercom[absoluteAdapterPosition]
                    )
                else -> {}
            }
        }
    }

}
