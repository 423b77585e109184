/*
 * Three temporary accesses built from the first two mock intercoms. Each one copies the intercom's
 * id, title and address, and two of them come from entry 0, so they share an id. The preview image
 * and redirect link are the same for all three.
 */
package ru.sybetra.smarthome.smarties.intercoms.common.data.mocks

import org.joda.time.DateTime
import ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.main.domain.TemporaryAccess

/**
 * The expiry times are computed from DateTime.now() once, when this top-level value is first set
 * up. The third access then expires 30 minutes after that moment and runs out if the app stays
 * open.
 */
val mockTemporaryAccessesList: List<TemporaryAccess> = listOf(
    TemporaryAccess(
        intercomId = mockIntercomsList[0].id,
        intercomTitle = mockIntercomsList[0].title,
        intercomAddress = mockIntercomsList[0].address,
        imageUrl = "https://i.pinimg.com/736x/07/a3/b5/07a3b592ab0b733e6eb87e0767b1feeb.jpg",
        link = "https://google.com",
        timeEnd = DateTime.now().plusHours(4).plusMinutes(20).plusSeconds(30)
    ),
    TemporaryAccess(
        intercomId = mockIntercomsList[0].id,
        intercomTitle = mockIntercomsList[0].title,
        intercomAddress = mockIntercomsList[0].address,
        imageUrl = "https://i.pinimg.com/736x/07/a3/b5/07a3b592ab0b733e6eb87e0767b1feeb.jpg",
        link = "https://google.com",
        timeEnd = DateTime.now().plusHours(8).plusMinutes(45)
    ),
    TemporaryAccess(
        intercomId = mockIntercomsList[1].id,
        intercomTitle = mockIntercomsList[1].title,
        intercomAddress = mockIntercomsList[1].address,
        imageUrl = "https://i.pinimg.com/736x/07/a3/b5/07a3b592ab0b733e6eb87e0767b1feeb.jpg",
        link = "https://google.com",
        timeEnd = DateTime.now().plusMinutes(30)
    )
)
