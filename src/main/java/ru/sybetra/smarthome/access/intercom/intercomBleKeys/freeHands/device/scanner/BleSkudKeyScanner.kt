package ru.sybetra.smarthome.access.intercom.intercomBleKeys.freeHands.device.scanner

const val RSSI_MAX_VALUE = 126L

const val RSSI_MIN_VALUE = -127L
