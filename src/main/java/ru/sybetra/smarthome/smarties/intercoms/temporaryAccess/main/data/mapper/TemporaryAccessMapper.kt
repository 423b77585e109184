/*
 * Converts TemporaryAccessDto values, singly or as lists, into domain TemporaryAccess objects with
 * a Joda DateTime end time.
 */
package ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.main.data.mapper

import org.joda.time.DateTime
import ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.main.data.models.TemporaryAccessDto
import ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.main.domain.TemporaryAccess

/**
 * Arguments are positional and several are Strings, so their order must follow TemporaryAccess's
 * parameters; an unparseable timeEnd makes DateTime throw IllegalArgumentException.
 */
internal fun TemporaryAccessDto.toTemporaryAccess() = TemporaryAccess(
    skudId,
    name,
    address,
    previewUrl,
    link,
    DateTime(timeEnd)
)

internal fun List<TemporaryAccessDto>.toTemporaryAccesses() = map { it.toTemporaryAccess() }
