/*
 * Lists the plea states, each with the numeric id used for matching UI statuses.
 */
package ru.sybetra.smarthome.ourHouse.domain.models

enum class TenantPleaStatus(val id: Int) {
    NEW(0),
    ACCEPTED(1),
    IN_PROGRESS(2),
    DONE(3),
    CANCELED(4),
    ERROR(5),
    UNKNOWN(-1),
}
