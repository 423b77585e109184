/*
 * Stand-in for the SIP side of the intercom system (the SIP proxy and the intercom panel that
 * dials the flat), for the Linphone SDK stand-in in this folder. Cores register their accounts
 * here; ring(from) makes a registered account's core receive an incoming call, as the panel's
 * INVITE would; hangUp ends it from the panel's side. Everything stays in this process.
 */
package org.linphone.core

object SipServer {
    private val registered = linkedMapOf<String, Core>()
    private val ended = mutableListOf<Call>()

    private fun key(address: Address) = "${address.username}@${address.domain}"

    @Synchronized
    internal fun register(core: Core, identity: Address): Boolean {
        if (identity.username.isNullOrEmpty()) return false
        registered[key(identity)] = core
        return true
    }

    @Synchronized
    internal fun unregister(core: Core, identity: Address) {
        if (registered[key(identity)] === core) registered.remove(key(identity))
    }

    @Synchronized
    internal fun callEnded(call: Call) { ended += call }

    /** The identities ("user@domain") registered now. */
    @Synchronized
    fun registrations(): List<String> = registered.keys.toList()

    /** Calls ended so far, by either side. */
    @Synchronized
    fun endedCalls(): List<Call> = ended.toList()

    /** The panel at [from] dials [to] ("user@domain"; the last registration when null); null when nobody is registered there. */
    fun ring(from: String, to: String? = null): Call? {
        val core = synchronized(this) { if (to == null) registered.values.lastOrNull() else registered[to] } ?: return null
        return core.incomingCall(Address.parse(from) ?: return null)
    }

    /** The panel hangs up. */
    fun hangUp(call: Call) { call.terminate() }
}
