/*
 * Turns a two-argument key function into a per-index key lookup over the captured service items.
 */
package ru.sybetra.smarthome.profile.balance.presentation

internal class ServicesKeyLambda(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key.invoke(index, items[index])
}
