/*
 * Enumerates the two session flow variants, V2 and V3.
 */
package com.valnovel.communication.locks.system.models

enum class SessionFlow {
    V2, V3
}
