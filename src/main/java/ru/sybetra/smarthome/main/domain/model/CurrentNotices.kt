/*
 * The state of a notice list: Pending before data arrives, then Result with the notices.
 */
package ru.sybetra.smarthome.main.domain.model

sealed interface CurrentNotices {
    data object Pending : CurrentNotices

    data class Result(val notices: List<Notice>) : CurrentNotices
}
