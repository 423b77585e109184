package com.valnovel.app.private_.network.contracts.keys

/** The limits that come with a key. */
class UsageDto {
    var restrictions: List<RestrictionDto> = emptyList()
}
