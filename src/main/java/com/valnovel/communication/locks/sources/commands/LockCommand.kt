package com.valnovel.communication.locks.sources.commands

import java.util.UUID

/** A command for the lock of a key; its type names the command's class. */
abstract class LockCommand(val keyId: UUID) {

    enum class Type {
        Open0LockCommand, Open1LockCommand, Open2LockCommand, Open3LockCommand, Open4LockCommand,
        AutoOpenLockCommand, CloseLockCommand, GetConfigLockCommand, SetConfigLockCommand,
        GetLogsLockCommand, VersionCommand, MessageCommand,
    }

    fun getType(): Type = Type.valueOf(javaClass.simpleName)

    val type: Type
        @JvmName("type") get() = getType()
}

/** Opens the lock for activeTime (ms); the subclass says how (the lock's open types 0..4). */
abstract class OpenLockCommand(keyId: UUID, val activeTime: Int) : LockCommand(keyId)

class Open0LockCommand(keyId: UUID, activeTime: Int) : OpenLockCommand(keyId, activeTime)

class Open1LockCommand(keyId: UUID, activeTime: Int) : OpenLockCommand(keyId, activeTime)

class Open2LockCommand(keyId: UUID, activeTime: Int) : OpenLockCommand(keyId, activeTime)

class Open3LockCommand(keyId: UUID, activeTime: Int) : OpenLockCommand(keyId, activeTime)

class Open4LockCommand(keyId: UUID, activeTime: Int) : OpenLockCommand(keyId, activeTime)

/** Tells the lock to open by itself when the phone comes within activeDistance. */
class AutoOpenLockCommand(
    keyId: UUID,
    val activeTime: Int,
    val activeDistance: Int,
    val autoOpen: Boolean,
    val keepOpenedNear: Boolean,
    val openOnTap: Boolean,
) : LockCommand(keyId)

class CloseLockCommand(keyId: UUID) : LockCommand(keyId)

class GetConfigLockCommand(keyId: UUID) : LockCommand(keyId)

/** Writes the lock's configuration as the lock's own bytes. */
class SetConfigLockCommand(keyId: UUID, val _configs: ByteArray) : LockCommand(keyId)

class GetLogsLockCommand(keyId: UUID) : LockCommand(keyId)

class VersionCommand(keyId: UUID) : LockCommand(keyId)

/** A text message for the lock's owner app; the lock protocol has no request for it. */
class MessageCommand(keyId: UUID, val message: String) : LockCommand(keyId)
