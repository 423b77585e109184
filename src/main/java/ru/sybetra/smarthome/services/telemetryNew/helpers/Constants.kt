package ru.sybetra.smarthome.services.telemetryNew.helpers

/**
 * Количество цифр после десятичной точки для отображения показаний
 */
const val METER_READINGS_DIGITS_AFTER_POINT = 3
