/*
 * Supplies a null content type for every service row, so all rows share one type.
 */
package ru.sybetra.smarthome.profile.balance.presentation

internal class ServicesContentTypeLambda(
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Item is accessed only for the bounds check; no content type is used
        items[index]
        return null
    }
}
