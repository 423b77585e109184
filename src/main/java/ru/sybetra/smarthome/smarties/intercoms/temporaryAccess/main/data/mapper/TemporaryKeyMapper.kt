/*
 * Converts TemporaryKeyDto values, singly or in lists, to domain TemporaryKey objects.
 */
package ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.main.data.mapper

import org.joda.time.DateTime
import ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.main.data.models.TemporaryKeyDto
import ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.main.domain.models.TemporaryKey

/**
 * Joda parses timeEnd as an ISO-8601 string, so one malformed entry makes the whole list mapping
 * throw.
 */
internal fun TemporaryKeyDto.toTemporaryKey() =
    TemporaryKey(skudId, DateTime(timeEnd), link)

internal fun List<TemporaryKeyDto>.toTemporaryKeys() = map { it.toTemporaryKey() }
