/*
 * File-private Long constant set to 2000, readable only from code in this file.
 */
package ru.sybetra.smarthome.smarties.barriers

private const val OPENING_DELAY = 2000L
