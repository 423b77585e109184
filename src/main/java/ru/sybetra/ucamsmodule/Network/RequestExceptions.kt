package ru.sybetra.ucamsmodule.Network

/**
 * Failures of cams server requests that carry the server's answer.
 */
abstract class RequestExceptions : Exception()
