package ru.sybetra.skudmodule.Models.mappers

import kotlin.jvm.JvmStatic

import ru.sybetra.skudmodule.Models.IntercomSharedAccessUser
import ru.sybetra.skudmodule.Models.SkudSharedAccessUserDto

/**
 * Mapper for converting SkudSharedAccessUserDto to IntercomSharedAccessUser domain model
 */
object SkudSharedAccessUserMapper {

    /**
     * Maps single DTO to domain model
     */
    @JvmStatic
    fun toDomain(dto: SkudSharedAccessUserDto): IntercomSharedAccessUser =
        dto.toDomain()

    /**
     * Maps list of DTOs to domain models
     */
    @JvmStatic
    fun toDomainList(dtos: List<SkudSharedAccessUserDto>): List<IntercomSharedAccessUser> =
        dtos.toDomain()
}
