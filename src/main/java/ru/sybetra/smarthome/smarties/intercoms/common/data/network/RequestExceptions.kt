/*
 * The sealed root of request errors, so its subclasses, such as IntercomsError, must stay in this
 * package and module.
 */
package ru.sybetra.smarthome.smarties.intercoms.common.data.network

sealed class RequestExceptions : Exception()
