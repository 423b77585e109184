/*
 * Fills one row of a temporary key list: bind sets a clock icon tinted in the primary color, shows
 * the paired address string, turns the key's timeEnd into a remaining-time caption and wires taps
 * to onKeyClick with the key. The caption is computed against the device clock at bind time, so it
 * only refreshes when the row is rebound.
 */
package ru.sybetra.smarthome.access.intercom.intercomSharing.viewHolder

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

import androidx.recyclerview.widget.RecyclerView

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import ru.sybetra.skudmodule.Models.TemporaryKey
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.databinding.ViewLinearButtonBigBinding
import ru.sybetra.smarthome.helpers.UtilsUI
import ru.sybetra.smarthome.helpers.extension.context
import ru.sybetra.smarthome.helpers.extension.getColor
import ru.sybetra.utils.extensions.setTint

class TemporaryKeyViewHolder(
    val binding: ViewLinearButtonBigBinding,
    private val onKeyClick: (data: TemporaryKey) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    private val context = binding.root.context

    companion object {
        /**
         * Parsed in UTC below, with a literal Z; six fractional digits are cut to three
         * (milliseconds) before parsing, and a timeEnd without fraction or Z makes parse throw.
         */
        private const val DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    }

    fun bind(data: Pair<TemporaryKey, String>) {

        setIcon()
        setAddress(data.second)
        setTime(data.first.timeEnd)
        setRootClick(data.first)

    }

    private fun setTime(time: String) {
        var suffixTime = ""
        val df = SimpleDateFormat(DATE_PATTERN).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }

        // Subtracts the current time from the parsed end instant, giving the milliseconds left; a
        // timeEnd that already has three fractional digits passes the regex unchanged.
        val diff = df.parse(time.replace(Regex("(\\.\\d{3})\\d{3}Z$"), "$1Z"))?.time?.minus(
            Calendar.getInstance().timeInMillis
        )!!

        val hours = TimeUnit.MILLISECONDS.toHours(diff)
        // Both counts are truncated from the same total, so 5,400,000 ms gives hours 1 and minutes
        // 90, and the minute part shown below is 90 % 60 = 30.
        val minutes = TimeUnit.MILLISECONDS.toMinutes(diff)

        // When less than one full hour is left, the hour part is dropped and only minutes are
        // shown.
        if (hours != 0L) {
            val suffixHour = context.getString(R.string.hour_briefly)
            suffixTime += "$hours $suffixHour "
        }

        val suffixMinutes = context.getString(R.string.minute_briefly)
        suffixTime += "${minutes % 60} $suffixMinutes"

        val descriptionText = SpannableStringBuilder()
        descriptionText.append(context.getString(R.string.term_still_valid))
        descriptionText.append(" ")
        // Less than an hour left shows the time in the destructive color, otherwise in the primary
        // color.
        val color = if (hours == 0L) getColor(R.color.textDestructive) else UtilsUI.getPrimaryColor(context())

        val colorSpan = ForegroundColorSpan(color)
        val start = descriptionText.length
        val span = StyleSpan(Typeface.BOLD)
        val spanStart = descriptionText.length
        descriptionText.append(suffixTime)
        // Bold and color cover the same range, only the time after the prefix text, since start
        // and spanStart are both taken before the time is appended.
        descriptionText.setSpan(span, spanStart, descriptionText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        descriptionText.setSpan(colorSpan, start, descriptionText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        val spannable = SpannedString(descriptionText)
        binding.tvDescription.text = spannable

    }

    private fun setAddress(address: String) {
        binding.tvText.text = address
    }

    private fun setRootClick(temporaryKey: TemporaryKey) {
        binding.root.setOnClickListener {
            onKeyClick(temporaryKey)
        }
    }

    private fun setIcon() {
        binding.ivIcon.apply {
            setImageResource(R.drawable.ic_clock)
            setTint(UtilsUI.getPrimaryColor(this@TemporaryKeyViewHolder.context()))
        }
    }

}
