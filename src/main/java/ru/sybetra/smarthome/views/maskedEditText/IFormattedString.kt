package ru.sybetra.smarthome.views.maskedEditText

/** Text laid out by a mask, which also knows the user's input without the mask's literals. */
internal interface IFormattedString : CharSequence {
    val unMaskedString: String
}

/** Keeps the raw input (without literals) and the text formatted by the mask. */
internal abstract class AbstractFormattedString(
    mask: Mask,
    rawString: String,
) : IFormattedString {

    protected val mMask: Mask = mask

    /** The input without the mask's literals. */
    protected val inputString: String = buildRawString(rawString)

    private val formattedString: String = formatString()

    protected abstract fun buildRawString(str: String): String

    protected abstract fun formatString(): String

    override val unMaskedString: String
        get() = inputString

    override val length: Int
        get() = formattedString.length

    override fun get(index: Int): Char = formattedString[index]

    override fun subSequence(startIndex: Int, endIndex: Int): CharSequence =
        formattedString.subSequence(startIndex, endIndex)

    override fun toString(): String = formattedString
}
