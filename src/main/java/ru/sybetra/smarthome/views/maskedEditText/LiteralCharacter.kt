package ru.sybetra.smarthome.views.maskedEditText

/**
 * A LiteralCharacter represents a character in the mask that only consists of one character: itself.
 * Thus, a LiteralCharacter will only ever be valid for a single character, unless
 * it is initialized without any character, where in any character will be valid.
 */
internal class LiteralCharacter : MaskCharacter {

    private val character: Char?

    override val isPrepopulate: Boolean
        get() = character != null

    /**
     * With no character this slot accepts anything, passes it through, and is not prepopulated.
     */
    constructor() {
        this.character = null
    }

    constructor(character: Char) {
        this.character = character
    }

    override fun isValidCharacter(c: Char): Boolean {
        return character == null || character == c
    }

    override fun processCharacter(c: Char): Char {
        return character ?: c
    }
}
