/*
 * Chooses whether the key screen shows a new key or edits one.
 */
package ru.sybetra.smarthome.smarties.intercoms.keys.details.presentation

enum class ScreenVariant {
    NEW_KEY_JUST_CREATED,
    EXISTING_KEY_EDIT
}
