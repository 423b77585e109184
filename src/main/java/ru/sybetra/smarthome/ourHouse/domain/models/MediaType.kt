/*
 * Kinds of attached media; UNKNOWN gives media that is neither image nor video a value of its own.
 */
package ru.sybetra.smarthome.ourHouse.domain.models

enum class MediaType {
    IMAGE,
    VIDEO,
    UNKNOWN
}
