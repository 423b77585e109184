/*
 * Sets file-private limits for description characters and attached media count, plus a millisecond
 * delay.
 */
package ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.create

private const val CHARACTER_LIMIT = 499

private const val MEDIA_FILE_LIMIT_COUNT = 6

private const val DEFAULT_DELAY = 2_000L
