package ru.sybetra.smarthome.smarties.intercoms

import org.junit.Assert.assertEquals
import org.junit.Test
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.authorization.ComposeTaps

/** A temporary link is created on an own intercom (its details count the time left), listed, opened and deleted. */
class TemporaryAccessTest : IntercomScreens() {
    @Test
    fun linkCreatedListedAndDeleted() {
        hub()
        tap(s(R.string.temporary_access))
        see(s(R.string.temporary_access_hint))
        tap(s(R.string.create_temporary_access))
        tap("Калитка")
        tap(s(R.string.create_button))
        waitFor { nav.currentDestination?.id == R.id.tempAccessDetailsFragment }
        assertEquals(102, stub.list("temporary_keys").single().asJsonObject.get("skud_id").asInt)
        // the first option, an hour: its hours, minutes and seconds left
        val left = (0..59).map { sec -> activity.getString(R.string.hours_minutes_seconds, 0, 59, sec) } + activity.getString(R.string.hours_minutes_seconds, 1, 0, 0)
        waitFor { ComposeTaps.texts().any { it in left } }

        nav.popBackStack(R.id.temporaryAccessFragment, false) // back to the list, which shows the new link
        see(s(R.string.temporary_access_description), "Калитка")
        tap("Калитка")
        waitFor { nav.currentDestination?.id == R.id.tempAccessDetailsFragment }
        tap(s(R.string.disable_and_delete))
        tap(s(R.string.delete))
        waitFor { stub.list("temporary_keys").size() == 0 && nav.currentDestination?.id == R.id.temporaryAccessFragment }
    }
}
