/*
 * Sorts group models by layout text, case-insensitively under the default locale.
 */
package ru.sybetra.smarthome.cityCameras.presentation.viewModel

import java.util.Locale
import kotlin.comparisons.compareValues
import ru.sybetra.ucamsmodule.Models.GroupModel

private class GroupLayoutComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        // Both elements are cast to GroupModel, so other types throw when compared.
        return compareValues(
            (a as GroupModel).layout.lowercase(Locale.getDefault()),
            (b as GroupModel).layout.lowercase(Locale.getDefault())
        )
    }
}
