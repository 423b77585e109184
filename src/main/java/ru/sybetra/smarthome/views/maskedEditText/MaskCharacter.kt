package ru.sybetra.smarthome.views.maskedEditText

/** One position of a mask: which characters it takes and how it shows them. */
internal interface MaskCharacter {
    /** True for a fixed character that the mask writes by itself (a separator). */
    val isPrepopulate: Boolean
        get() = false

    fun isValidCharacter(c: Char): Boolean

    fun processCharacter(c: Char): Char = c
}

/** '0': a digit. */
internal class DigitCharacter : MaskCharacter {
    override fun isValidCharacter(c: Char): Boolean = c.isDigit()
}

/** 'A': a letter or a digit. */
internal class AlphaNumericCharacter : MaskCharacter {
    override fun isValidCharacter(c: Char): Boolean = c.isLetterOrDigit()
}

/** 'L': a letter. */
internal class LetterCharacter : MaskCharacter {
    override fun isValidCharacter(c: Char): Boolean = c.isLetter()
}

/** 'H': a hexadecimal digit, shown in upper case. */
internal class HexCharacter : MaskCharacter {
    override fun isValidCharacter(c: Char): Boolean = c.isDigit() || c.uppercaseChar() in 'A'..'F'

    override fun processCharacter(c: Char): Char = c.uppercaseChar()
}
