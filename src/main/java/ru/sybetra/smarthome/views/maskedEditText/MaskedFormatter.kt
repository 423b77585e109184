package ru.sybetra.smarthome.views.maskedEditText

internal  class MaskedFormatter {

    /**
     * Null until a mask is set; formatString and maskLength then return null.
     */
    internal var mMask: Mask? = null

    /**
     * Creates a new `MaskedFormatter` with no format string.
     */
    constructor() {}

    constructor(fmtString: String) {
        setMask(fmtString)
    }

    /**
     * Returns the format string associated with this MaskedFormatter,
     * or `null` if no mask has been set.
     */

    val maskString: String?
        get() = mMask?.formatString

    val maskLength: Int?
        get() = mMask?.size()

    /**
     * Sets the format string to use in formatting.
     *
     * @param fmtString - the string that dictates the format behavior
     */
    fun setMask(fmtString: String) {
        // Replaces any previous mask rather than combining with it.
        mMask = Mask(fmtString)
    }


    fun formatString(value: String): IFormattedString? {
        return mMask?.getFormattedString(value)
    }
}
