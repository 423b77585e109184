/*
 * Four display states for a submit button; no transitions are enforced here.
 */
package ru.sybetra.smarthome.ourHouse.presentation.models

enum class SubmitButtonState {
    DEFAULT,
    LOADING,
    SUCCESS,
    ERROR
}
