package ru.sybetra.smarthome.views.maskedEditText

/**
 * A format such as "HH:HH:HH:HH:HH:HH": '0' takes a digit, 'A' a letter or digit, 'L' a letter,
 * 'H' a hex digit; '\' makes the next character literal; any other character is a literal that
 * the mask writes itself.
 */
internal class Mask(val formatString: String) {

    private val characters: List<MaskCharacter> = buildList {
        var escaped = false
        for (c in formatString) {
            if (escaped) {
                add(LiteralCharacter(c))
                escaped = false
                continue
            }
            when (c) {
                '\\' -> escaped = true
                '0' -> add(DigitCharacter())
                'A' -> add(AlphaNumericCharacter())
                'L' -> add(LetterCharacter())
                'H' -> add(HexCharacter())
                else -> add(LiteralCharacter(c))
            }
        }
    }

    fun size(): Int = characters.size

    operator fun get(index: Int): MaskCharacter = characters[index]

    /** True when [c] at [index] is the literal that the mask writes there itself. */
    fun isValidPrepopulateCharacter(c: Char, index: Int): Boolean {
        val character = characters.getOrNull(index) ?: return false
        return character.isPrepopulate && character.isValidCharacter(c)
    }

    fun getFormattedString(value: String): IFormattedString = FormattedString(this, value)
}
