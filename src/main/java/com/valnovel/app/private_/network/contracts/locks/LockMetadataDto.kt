package com.valnovel.app.private_.network.contracts.locks

/** What the lock reports of itself: its kind and its firmware version. */
class LockMetadataDto {
    var type: String = ""
    var version: String = ""
}
