/*
 * Private constants giving page 0 and a page size of 99999999, for requesting one very large page.
 */
package ru.sybetra.smarthome.folders.data

private const val LARGE_COUNT_DEVICES_IN_FOLDER = 99999999

private const val PAGE_FOR_GET_ALL_DEVICES = 0
