package ru.dalmevia.camagentmodule.models

/**
 * A customer found by INN: an [Entrepreneur] or a [LegalEntity].
 */
sealed interface CustomerTypeInfoINN {
    val customerID: Int?
    val inn: String
    val okopf: String?
}
