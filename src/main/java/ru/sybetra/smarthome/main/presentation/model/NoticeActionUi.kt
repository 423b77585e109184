/*
 * Describes what the user did with a notice, either dismissing it or clicking it.
 */
package ru.sybetra.smarthome.main.presentation.model

import ru.sybetra.smarthome.main.domain.model.Notice

sealed interface NoticeActionUi {
    data class Dismiss(val notice: Notice) : NoticeActionUi
    data class Click(val notice: Notice) : NoticeActionUi
}
