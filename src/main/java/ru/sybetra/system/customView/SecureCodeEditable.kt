/*
 * Reassigning the text also sets the inherited length to the new text's character count.
 */
package ru.sybetra.system.customView

import ru.sybetra.system.customView.edit_card.EditCardEditable

class SecureCodeEditable : EditCardEditable() {
    override var text: CharSequence = ""
        set(value) {
            field = value
            length = value.length
        }
}
