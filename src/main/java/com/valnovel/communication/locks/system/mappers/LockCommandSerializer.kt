/*
 * Maps each lock command to the request payload message that goes into a protocol envelope, built
 * with the generated protobuf builders in Amaterasu2. A single when expression dispatches on the
 * command's runtime type. Commands that carry parameters have their fields copied onto the
 * builder, while parameterless requests are built empty. Commands with no payload yield null, so
 * callers must handle both a null result and the Any? return type.
 */
package com.valnovel.communication.locks.system.mappers

import amaterasu.Amaterasu2
import com.google.protobuf.kotlin.toByteString
import com.valnovel.communication.locks.sources.commands.AutoOpenLockCommand
import com.valnovel.communication.locks.sources.commands.CloseLockCommand
import com.valnovel.communication.locks.sources.commands.GetConfigLockCommand
import com.valnovel.communication.locks.sources.commands.GetLogsLockCommand
import com.valnovel.communication.locks.sources.commands.LockCommand
import com.valnovel.communication.locks.sources.commands.MessageCommand
import com.valnovel.communication.locks.sources.commands.Open0LockCommand
import com.valnovel.communication.locks.sources.commands.Open1LockCommand
import com.valnovel.communication.locks.sources.commands.Open2LockCommand
import com.valnovel.communication.locks.sources.commands.Open3LockCommand
import com.valnovel.communication.locks.sources.commands.Open4LockCommand
import com.valnovel.communication.locks.sources.commands.OpenLockCommand
import com.valnovel.communication.locks.sources.commands.SetConfigLockCommand
import com.valnovel.communication.locks.sources.commands.VersionCommand

object LockCommandSerializer {

    /**
     * Branches are tested top to bottom, so a command matching several types takes the first
     * listed branch. MessageCommand, CloseLockCommand and any unlisted command type all return
     * null.
     */
    fun getPayload(command: LockCommand): Any? =
        when (command) {
            is GetLogsLockCommand -> Amaterasu2.SystemLogs_RequestEnvelopePayload.newBuilder().build()
            is VersionCommand -> Amaterasu2.Version_RequestEnvelopePayload.newBuilder().build()
            is GetConfigLockCommand -> Amaterasu2.GetConfig_RequestEnvelopePayload.newBuilder().build()
            is SetConfigLockCommand -> Amaterasu2.SetConfig_RequestEnvelopePayload.newBuilder()
                .apply {
                    // The raw configuration bytes are wrapped as a protobuf ByteString, which is
                    // the type the builder's configuration field takes.
                    setConfiguration(command._configs.toByteString())
                }.build()
            is AutoOpenLockCommand -> Amaterasu2.AutoOpen_RequestEnvelopePayload.newBuilder().apply {
                setActiveTime(command.activeTime)
                setActiveDistance(command.activeDistance)
                setAutoOpen(command.autoOpen)
                setKeepOpenedNear(command.keepOpenedNear)
                setOpenOnTap(command.openOnTap)
            }.build()
            is OpenLockCommand -> Amaterasu2.Open_RequestEnvelopePayload.newBuilder().apply {
                setActiveTime(command.activeTime)
                // The open type is derived from the concrete subclass, e.g. Open3LockCommand sends
                // 3. An OpenLockCommand that is none of Open0 to Open4 falls back to 0, the same
                // as Open0LockCommand.
                setOpenType(
                    when (command) {
                        is Open0LockCommand -> 0
                        is Open1LockCommand -> 1
                        is Open2LockCommand -> 2
                        is Open3LockCommand -> 3
                        is Open4LockCommand -> 4
                        else -> 0
                    }
                )
            }.build()
            else -> when (command) {
                is MessageCommand,
                is CloseLockCommand -> null
                else -> null
            }
        }
}
