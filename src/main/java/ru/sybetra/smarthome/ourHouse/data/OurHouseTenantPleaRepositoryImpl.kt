/*
 * Declares private constants for this file: a fixed source id and a page size of 50.
 */
package ru.sybetra.smarthome.ourHouse.data

private const val MOBILE_APPLICATION_SOURCE_ID = 4
private const val PAGE_SIZE = 50
