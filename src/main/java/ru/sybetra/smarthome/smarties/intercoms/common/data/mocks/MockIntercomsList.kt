/*
 * A fixed list of nine Intercom objects built in memory, so intercom screens can be filled without
 * the network. The entries cover the flag combinations the model allows: trouble on and off, key,
 * SIP and BLE support each on or off, the residential, owner and commercial scopes, and door
 * numbers 0 to 3. Unlike the mapper, which always sets door 0, these entries use several doors.
 * They also cover an inactivity reason, a hidden entry, a hung-up entry and a null uuid. Every
 * entry has an empty relays list.
 */
package ru.sybetra.smarthome.smarties.intercoms.common.data.mocks

import ru.sybetra.smarthome.models.Intercom

/**
 * Order matters, because the temporary-access mocks read entries 0 and 1 by index. Reordering or
 * removing the first two entries changes those mocks. Ids are unique, but relationId repeats: 1
 * appears four times and 2 twice. One address is also shared by ids 3 and 5, so code that groups
 * by house or address sees real groups. Name fields vary on purpose. customName is an empty string
 * for id 75210 and null for others, and name is null in several entries, which tests how the title
 * falls back.
 */
val mockIntercomsList = listOf(
    Intercom(
        id = 140257,
        uuid = "1757397654EGB83",
        address = "г. Примерск, Сосновая, 10/1, п.4",
        isAnyTrouble = false,
        inactivityReason = null,
        relationId = 29834,
        hasFrsi = true,
        customName = "Сосновая",
        name = "Домофон Сосновая",
        hasKeyRecordingSupport = true,
        hasSipMonitorSupport = true,
        hasBleSupport = true,
        scope = "residential",
        doorNumber = 1,
        relays = emptyList()
    ),
    Intercom(
        id = 133044,
        uuid = "1753335371KYG182",
        address = "Примерград, Липовая, 45, п.1",
        isAnyTrouble = false,
        inactivityReason = null,
        relationId = 1526820,
        hasFrsi = true,
        customName = "пипау",
        name = null,
        hasKeyRecordingSupport = true,
        hasSipMonitorSupport = true,
        hasBleSupport = true,
        scope = "owner",
        doorNumber = 0,
        relays = emptyList()
    ),
    Intercom(
        id = 75210,
        uuid = "1722318023HGK78",
        address = "г. Примерск, Кленовая, 8/1, п.1",
        isAnyTrouble = true,
        inactivityReason = null,
        relationId = 1,
        hasFrsi = true,
        customName = "",
        name = null,
        hasKeyRecordingSupport = true,
        hasSipMonitorSupport = true,
        hasBleSupport = true,
        scope = "owner",
        doorNumber = 2,
        relays = emptyList()
    ),
    Intercom(
        id = 161572,
        uuid = "1771394692GCN996",
        address = "Новоградск, Берёзовая, 7а, п.1",
        isAnyTrouble = true,
        inactivityReason = null,
        relationId = 1679508,
        hasFrsi = true,
        customName = null,
        name = null,
        hasKeyRecordingSupport = true,
        hasSipMonitorSupport = true,
        hasBleSupport = true,
        scope = "owner",
        doorNumber = 0,
        relays = emptyList()
    ),
    Intercom(
        id = 3,
        uuid = "CAM045",
        address = "пр. Мира, д. 25",
        isAnyTrouble = false,
        inactivityReason = "Отключен администратором",
        relationId = 2,
        hasFrsi = true,
        customName = null,
        name = "Office Building A",
        hasKeyRecordingSupport = true,
        hasSipMonitorSupport = true,
        hasBleSupport = true,
        scope = "commercial",
        doorNumber = 1,
        relays = emptyList()
    ),
    Intercom(
        id = 4,
        uuid = "CAM102",
        isShow = false,
        address = "ул. Садовая, д. 5",
        isAnyTrouble = true,
        inactivityReason = null,
        relationId = 1,
        hasFrsi = false,
        customName = "Подъезд №1",
        name = "Entrance 1",
        hasKeyRecordingSupport = false,
        hasSipMonitorSupport = true,
        hasBleSupport = false,
        scope = "residential",
        doorNumber = 1,
        relays = emptyList()
    ),
    Intercom(
        id = 5,
        uuid = null,
        address = "пр. Мира, д. 25",
        isAnyTrouble = false,
        inactivityReason = "Технические работы",
        relationId = 2,
        hasFrsi = false,
        customName = "Серверная",
        name = "Server Room",
        hasKeyRecordingSupport = true,
        hasSipMonitorSupport = false,
        hasBleSupport = true,
        scope = "commercial",
        doorNumber = 3,
        relays = emptyList()
    ),
    Intercom(
        id = 6,
        uuid = "CAM201",
        address = "ул. Центральная, д. 15",
        isAnyTrouble = false,
        inactivityReason = null,
        relationId = 1,
        hasFrsi = true,
        customName = "Паркинг",
        name = "Parking Entrance",
        hasKeyRecordingSupport = true,
        hasSipMonitorSupport = true,
        hasBleSupport = true,
        scope = "commercial",
        doorNumber = 1,
        relays = emptyList()
    ),
    Intercom(
        id = 7,
        uuid = "CAM007",
        address = "ул. Ленина, д. 10",
        hangup = true,
        isAnyTrouble = true,
        inactivityReason = "Требуется обслуживание",
        relationId = 1,
        hasFrsi = false,
        customName = "Черный ход",
        name = null,
        hasKeyRecordingSupport = false,
        hasSipMonitorSupport = false,
        hasBleSupport = false,
        scope = "residential",
        doorNumber = 3,
        relays = emptyList()
    )
)
