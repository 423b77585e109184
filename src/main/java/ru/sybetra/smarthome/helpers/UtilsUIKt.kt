package ru.sybetra.smarthome.helpers

import android.content.Context
import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

class UtilsUIKt {

    companion object {

        /**
         * @param itemWidthDp the desired width of RecyclerView's item or layout in dp.
         *
         * @return RecyclerView's columns count.
         */
        fun calculateColumnsForRV(itemWidthDp: Int): Int {
            // System metrics describe the whole screen in its current orientation. Example: 1080
            // px wide at density 2.75 with a 180 dp item gives 495 px per item and 1080 / 495 = 2
            // columns.
            val displayMetrics = Resources.getSystem().displayMetrics
            val screenWidthPixels = displayMetrics.widthPixels
            val itemWidthPixels = (itemWidthDp * displayMetrics.density).toInt()
            val columns = screenWidthPixels / itemWidthPixels
            // A screen narrower than one item still gets one column.
            return if (columns == 0) 1 else columns
        }

        fun getAppName(context: Context): String {
            return context.applicationInfo.loadLabel(context.packageManager).toString()
        }

        /** Largest system font scale the capped texts follow. */
        private const val MAX_FONT_SCALE = 1.3f

        /** This size, grown by the system font scale at most up to [MAX_FONT_SCALE]. */
        @Composable
        fun TextUnit.setMaxFontSize(): TextUnit {
            val fontScale = LocalDensity.current.fontScale
            return if (fontScale > MAX_FONT_SCALE) (value * MAX_FONT_SCALE / fontScale).sp else this
        }

        @Composable
        @JvmName("setMaxFontSizeOf")
        fun setMaxFontSize(size: TextUnit): TextUnit = size.setMaxFontSize()

        /** "79991234567" (or "89991234567") as "+7 999 123-45-67"; other numbers as "+" and their digits. */
        fun String.formatPhoneNumber(): String {
            val digits = filter { it.isDigit() }
            if (digits.length == RU_PHONE_LENGTH && (digits[0] == '7' || digits[0] == '8')) {
                return "+7 ${digits.substring(1, 4)} ${digits.substring(4, 7)}-${digits.substring(7, 9)}-${digits.substring(9)}"
            }
            return if (digits.isEmpty()) this else "+$digits"
        }

        private const val RU_PHONE_LENGTH = 11
    }
}
