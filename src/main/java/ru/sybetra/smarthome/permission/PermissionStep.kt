/*
 * A plain enum with no data; PermissionController keeps its own list that fixes the order of
 * steps.
 */
package ru.sybetra.smarthome.permission

/**  Шаги системных разрешений в порядке запроса.
 *   Каждый элемент соответствует отдельному экрану/диалогу системных permissions.
 */
internal enum class PermissionStep {
    RUNTIME,
    OVERLAY,
    BATTERY_OPTIMIZATION,
    NOTIFICATION_SETTINGS,
    FULL_SCREEN_INTENT
}
