/*
 * Maps passage DTOs to Passage models and converts their second-based timestamps into Joda
 * DateTime. A timestamp that cannot be converted gives a null date instead of an exception.
 */
package ru.sybetra.smarthome.events.passages.data.mapper

import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import ru.sybetra.skudmodule.Models.PassageDto
import ru.sybetra.smarthome.events.passages.data.model.Passage
import ru.sybetra.smarthome.helpers.Utils

fun PassageDto.toPassage(): Passage {
    return Passage(
        keyId = keyId,
        keyName = keyName,
        dateTime = timestamp.toDateTimeOrNull()
    )
}

fun List<PassageDto>.toPassages(): List<Passage> {
    return map { it.toPassage() }
}

fun Long.toDateTimeOrNull(): DateTime? {
    return try {
        // Seconds are turned into milliseconds first, so 1_700_000_000 becomes 1_700_000_000_000.
        DateTime(TimeUnit.SECONDS.toMillis(this))
    } catch (e: IllegalArgumentException) {
        // The error is logged and null is returned, so one bad record does not break the whole
        // list mapping.
        Utils.printError("Некорректный timestamp: $this, Exception: ${e.message}")
        null
    } catch (e: ArithmeticException) {
        Utils.printError("Переполнение при преобразовании timestamp: $this, Exception: ${e.message}")
        null
    }
}
