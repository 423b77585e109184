package com.valnovel.app.private_.network.contracts.locks

import com.valnovel.app.private_.network.contracts.locks.transports.TransportsDto

/** The lock a key opens: its id, its firmware metadata and the transports it can be reached by. */
class LockDto {
    var id: String = ""
    var title: String? = null
    var metadata: LockMetadataDto = LockMetadataDto()
    var transports: TransportsDto = TransportsDto()
}
