/*
 * Supplies a fixed list of three SkudKey records with descriptions, bound values and the intercom
 * ids each key opens, exposed only through getMockSkudKeys.
 */
package ru.sybetra.smarthome.smarties.intercoms.keys.data.mocks

import ru.sybetra.skudmodule.Models.SkudKey

/**
 * Intercom ids are strings, and "140257" appears on all three keys, so filtering by that intercom
 * returns the whole list.
 */
private val mockSkudKeys = listOf(
    SkudKey(
        id = 3321992,
        externalID = "7898795",
        name = "Папа",
        createdAt = 1751011416,
        devices = listOf(
            "128549",
            "128536",
            "140257"
        )
    ),
    SkudKey(
        id = 3321993,
        externalID = "7303739",
        name = "Анна",
        createdAt = 1756718843,
        devices = listOf(
            "138001",
            "140257"
        )
    ),
    SkudKey(
        id = 3667505,
        externalID = "4914020",
        name = "Борис",
        createdAt = 1758615817,
        devices = listOf(
            "140257"
        )
    )
)

/**
 * Returns the same list instance built at file load on every call, not a fresh copy.
 */
fun getMockSkudKeys(): List<SkudKey> = mockSkudKeys
