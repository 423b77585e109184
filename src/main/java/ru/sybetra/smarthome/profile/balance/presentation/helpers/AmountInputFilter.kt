/*
 * Lets an edit through only if the whole resulting text still matches the amount regex: at most
 * leftLength digits, optionally a dot and at most rightLength digits.
 */
package ru.sybetra.smarthome.profile.balance.presentation.helpers

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

class AmountInputFilter(private val leftLength:Int, private val rightLength:Int): InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence?{
        val regex = getRegexPayment(leftLength,rightLength)
        // Rebuilds the text as it would read after the edit: dest before dstart, then source, then
        // dest from dend on.
        val newString =
            dest.subSequence(0, dstart).toString() + source.toString() + dest.subSequence(
                dend,
                dest.length
            )
        // Returning an empty string drops the edit and null keeps it; with 5 and 2, "123.45"
        // passes and "123.456" is dropped.
        if (!regex.matcher(newString).matches()) return ""
        return null
    }

    private fun getRegexPayment(leftLength:Int, rightLength:Int): Pattern {
        return Pattern.compile("[0-9]{0,$leftLength}+((\\.[0-9]{0,$rightLength})?)||(\\.)?")
    }

}
