/*
 * Defines a file-private constant ONE_SECOND equal to 1000 milliseconds.
 */
package ru.sybetra.smarthome.smarties.barriers.temporaryAccess.presentation.screens.main

private const val ONE_SECOND = 1000L
