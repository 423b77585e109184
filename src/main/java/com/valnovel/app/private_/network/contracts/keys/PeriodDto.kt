package com.valnovel.app.private_.network.contracts.keys

/** From when till when a key (or a paid maintenance) is valid, as ISO 8601 texts. */
class PeriodDto {
    var from: String? = null
    var till: String? = null
}
