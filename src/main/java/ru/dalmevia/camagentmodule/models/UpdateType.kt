/*
 * Names the kinds of data an UpdateSignal can report as changed.
 */
package ru.dalmevia.camagentmodule.models

enum class UpdateType {
    CAMERA,
    INTERCOM,
    APPLICATION_BY_ADDRESS,
    OUR_HOUSE,
    ELEVATOR
}
