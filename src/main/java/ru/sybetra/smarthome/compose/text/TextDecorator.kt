/*
 * Defines the decorator contract; its companion returns the text unstyled, so chains like
 * TextDecorator.withColor(...) start from it.
 */
package ru.sybetra.smarthome.compose.text

import androidx.compose.ui.text.AnnotatedString

interface TextDecorator {

    fun decorate(text: CharSequence): AnnotatedString

    companion object : TextDecorator {
        override fun decorate(text: CharSequence): AnnotatedString {
            return AnnotatedString(text.toString())
        }
    }
}
