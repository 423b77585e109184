/*
 * Keeps a text field's content a valid decimal amount: each edit is applied to a copy of the
 * current text and checked against a pattern built from the allowed digit counts before and after
 * the dot, and any edit that would break the pattern is dropped.
 */
package ru.sybetra.smarthome.profile.balance.helpers

import android.text.InputFilter
import android.text.Spanned

import java.util.regex.Pattern

class AmountInputFilter(private val leftLength:Int, private val rightLength:Int) : InputFilter {
    // Rejects the edit when the resulting text is not a valid amount
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // With leftLength 5 and rightLength 2, "123.45" matches, but "123.456" does not, so the
        // typed 6 is dropped.
        val pattern = getRegexPayment(leftLength,rightLength)
        val matcher = pattern.matcher(
            "${dest.subSequence(0,dstart)}${source}${dest.subSequence(dend,dest.length)}"
        )
        if(!matcher.matches()){
            // An empty replacement discards the edit, and returning null keeps the edit as typed.
            return ""
        }
        return null
    }

    private fun getRegexPayment(leftLength: Int, rightLength: Int): Pattern {
        return Pattern.compile("[0-9]{0,$leftLength}+((\\.[0-9]{0,$rightLength})?)||(\\.)?")
    }
}
