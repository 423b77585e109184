/*
 * isError is true for WaitInternetConnection and for any Error, whatever its message.
 */
@file:JvmName("StateAppBarKt")

package ru.sybetra.rainbowcompose.components.appBar.stateAppBar

fun StateAppBar.isError(): Boolean = this == StateAppBar.WaitInternetConnection || this is StateAppBar.Error
