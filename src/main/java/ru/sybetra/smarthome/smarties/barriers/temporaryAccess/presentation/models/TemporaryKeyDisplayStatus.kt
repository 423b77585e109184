package ru.sybetra.smarthome.smarties.barriers.temporaryAccess.presentation.models

/** How a temporary key is labelled in the list. */
enum class TemporaryKeyDisplayStatus {
    ACTIVATED,
}
