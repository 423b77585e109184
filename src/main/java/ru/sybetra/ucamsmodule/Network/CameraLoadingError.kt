/*
 * A RequestExceptions subtype that carries a server message, which may be null, together with a
 * numeric response code.
 */
package ru.sybetra.ucamsmodule.Network

data class CameraLoadingError(val responseMessage: String?, val responseCode: Int): RequestExceptions()
