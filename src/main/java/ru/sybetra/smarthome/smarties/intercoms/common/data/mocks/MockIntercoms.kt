package ru.sybetra.smarthome.smarties.intercoms.common.data.mocks

import ru.sybetra.smarthome.models.Intercom

/**
 * The preview intercoms (mockIntercomsList).
 */
fun getMockIntercomsList(): List<Intercom> = mockIntercomsList
