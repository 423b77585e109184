package ru.sybetra.smarthome.views.maskedEditText

internal class FormattedString
/**
 * @param mask the mask that the constructed FormattedString will comform to
 * @param rawString the string to build a FormattedString from; this string is expected to conform to `mask`
 */
(mask: Mask, rawString: String) : AbstractFormattedString(mask, rawString) {

    // Drops characters that match a prepopulated literal at the same position and ignores input
    // past the mask length.
    override fun buildRawString(str: String): String {
        val outputBuffer = StringBuilder()
        val len = Math.min(mMask.size(), str.length)
        for (i in 0 until len) {
            val c = str[i]
            if (!mMask.isValidPrepopulateCharacter(c, i)) {
                outputBuffer.append(c)
            }
        }
        return outputBuffer.toString()
    }

    // A prepopulated literal is emitted without consuming input; an input character no mask slot
    // accepts is skipped. Output stops when input runs out, so trailing literals are not appended.
    override fun formatString(): String {
        val outputBuffer = StringBuilder()
        var i = 0
        var j = 0
        while (i < inputString.length && j < mMask.size()) {
            val maskCharacter = mMask[j]
            val c = inputString[i]
            if (maskCharacter.isValidCharacter(c)) {
                outputBuffer.append(maskCharacter.processCharacter(c))
                i++
            } else if (maskCharacter.isPrepopulate) {
                outputBuffer.append(maskCharacter.processCharacter(c))
            } else {
                i++
                continue
            }
            j++
        }
        return outputBuffer.toString()
    }
}
