/*
 * Carries the set of data kinds that changed, with shortcuts for one kind or all of them.
 */
package ru.dalmevia.camagentmodule.models

data class UpdateSignal(val updates: Set<UpdateType>) {
    companion object {
        fun forSingle(type: UpdateType) = UpdateSignal(setOf(type))

        fun forEverything() = UpdateSignal(UpdateType.entries.toSet())
    }

    /**
     * Works because a Set holds no duplicates.
     */
    val wasEverythingUpdated: Boolean
        get() = updates.size == UpdateType.entries.size
}
