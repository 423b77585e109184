package com.valnovel.app.private_.model

import com.valnovel.app.private_.network.contracts.keys.UsageDto

/** The limits of a key by type; a type the key does not limit reads as an empty restriction. */
class KeyUsageModel(dto: UsageDto) {

    private val restrictions = dto.restrictions.map { RestrictionModel(it) }

    fun getRestriction(type: RestrictionModel.Type): RestrictionModel =
        restrictions.firstOrNull { it.type == type } ?: RestrictionModel()
}
