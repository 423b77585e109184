package ru.sybetra.smarthome.player.custom_views.joystick

/** A button of the PTZ joystick; CENTER turns the camera back to its home position. */
enum class JoystickButtonDirection {
    UP,
    DOWN,
    LEFT,
    RIGHT,
    CENTER,
}
