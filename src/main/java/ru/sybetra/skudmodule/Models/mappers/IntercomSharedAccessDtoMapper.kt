/*
 * Maps shared-access user DTOs to domain objects, one at a time or as lists.
 */
package ru.sybetra.skudmodule.Models.mappers

import ru.sybetra.skudmodule.Models.IntercomSharedAccessUser
import ru.sybetra.skudmodule.Models.SkudSharedAccessUserDto

/**
 * The fields are passed by position, so their order must match IntercomSharedAccessUser's
 * constructor.
 */
fun SkudSharedAccessUserDto.toDomain() = IntercomSharedAccessUser(
    accessId,
    username,
    name,
    dateCreated,
    scope,
    expiresAt,
)

fun List<SkudSharedAccessUserDto>.toDomain() = map { it.toDomain() }
