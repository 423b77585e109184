/*
 * Number of barriers the Pager asks for in each page, visible across the module.
 */
package ru.sybetra.smarthome.smarties.barriers.main.data

internal const val PAGE_SIZE = 20
