/*
 * Marks connections that may expose a ProtocolV3 model, or null when there is none.
 */
package com.valnovel.transport.sources.connections

import com.valnovel.transport.sources.transports.models.ProtocolV3

interface ProtocolV3Connection {
    val protocolV3: ProtocolV3?
}
