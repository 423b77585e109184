/*
 * Lists the kinds of service, each with the string ids that belong to it, so one kind can cover
 * several ids.
 */
package ru.sybetra.smarthome.profile.balance.presentation.helpers

enum class ServiceType(val ids:List<String>) {
    TV(listOf("ctv")),
    SYBETRA_TV(listOf("sybetra_tv","sybetra_tv_new","tvscope")),
    INET(listOf("inet")),
    PACKAGE(listOf("packet")),
    INTERCOM(listOf("df", "dfh")),
    SMART_HOME(listOf("smart_house")),
    TELEPHONE(listOf("phone")),
    IP_TELEPHONE(listOf("voice_ip")),
    VIDEO(listOf("cctv","nsh")),
    /**
     * With an empty list, DEFAULT matches no id.
     */
    DEFAULT(listOf())
}
