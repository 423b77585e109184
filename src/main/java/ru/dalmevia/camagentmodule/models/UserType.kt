package ru.dalmevia.camagentmodule.models

/**
 * Kind of customer the camera agent knows the user as; Gson reads it by name.
 */
enum class UserType {
    INDIVIDUAL,
    ENTREPRENEUR,
    LEGAL_ENTITY
}
