/*
 * Maps the presentation-layer dismiss action to its domain counterpart, carrying the same notice.
 */
package ru.sybetra.smarthome.main.presentation.mapper

import ru.sybetra.smarthome.main.domain.model.NoticeAction
import ru.sybetra.smarthome.main.presentation.model.NoticeActionUi

fun NoticeActionUi.Dismiss.toDomain(): NoticeAction.Dismiss {
    return NoticeAction.Dismiss(notice)
}
