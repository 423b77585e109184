/*
 * Groups a Long-parsable string's digits by thousands with spaces; anything else is returned
 * unchanged.
 */
package ru.sybetra.smarthome.compose.components.device

fun formatNumberWithSpaces(numberString: String): String {
    val number = numberString.toLongOrNull()
    return if (number != null) {
        String
            .format("%,d", number)
            .replace(',', ' ')
    } else {
        numberString
    }
}
