/*
 * Groups raw service code strings into display categories, and a code may belong to only one list
 * to map unambiguously.
 */
package ru.sybetra.smarthome.profile.balance.helpers

enum class ServiceType(val ids: List<String>) {
    TV(listOf("ctv")),
    SYBETRA_TV(listOf("sybetra_tv", "tvscope")),
    INET(listOf("inet")),
    PACKAGE(listOf("packet")),
    INTERCOM(listOf("df", "dfh")),
    SMART_HOME(listOf("smart_house")),
    TELEPHONE(listOf("phone")),
    IP_TELEPHONE(listOf("voice_ip")),
    VIDEO(listOf("cctv", "nsh")),
    /**
     * An empty list means lookups never match DEFAULT, so callers use it as the fallback for
     * unknown codes.
     */
    DEFAULT(listOf())
}
