package ru.sybetra.system.customView.edit_card

/** Text held by an editable card field, with its length kept by the subclass. */
open class EditCardEditable {
    open var text: CharSequence = ""

    var length: Int = 0
        protected set
}
