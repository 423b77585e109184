/*
 * Actions on a notice. Dismiss, carrying its target notice, is the only kind.
 */
package ru.sybetra.smarthome.main.domain.model

sealed interface NoticeAction {
    data class Dismiss(val notice: Notice) : NoticeAction
}
