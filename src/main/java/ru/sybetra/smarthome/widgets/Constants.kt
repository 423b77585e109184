/*
 * Holds SharedPreferences key prefixes for widget settings. Callers append the widget id, so each
 * widget instance gets its own entries, for example WIDGET_BARRIER_ID plus id 7 gives
 * "widget_barrier_id7".
 */
package ru.sybetra.smarthome.widgets

object Constants {
    const val WIDGET_SKUD_NAME = "widget_skud_name"
    const val WIDGET_SKUD_ID = "widget_skud_id"
    const val WIDGET_BARRIER_NAME = "widget_barrier_name"
    const val WIDGET_BARRIER_MODULE_ID = "widget_barrier_module_id"
    const val WIDGET_HUB_NAME = "widget_hub_name"
    const val WIDGET_SKUD_DOOR_NUMBER = "widget_skud_door_number"
    const val WIDGET_HUB_ID = "widget_hub_id"
    const val WIDGET_BARRIER_ID = "widget_barrier_id"
}
