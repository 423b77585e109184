package com.valnovel.app.private_.core.events

import de.greenrobot.event.EventBus

/**
 * A subscriber of the SDK's event bus: subclasses declare the onEvent handlers, start (or
 * startSticky, which also delivers the last sticky events) registers them, stop unregisters.
 */
open class LocalBus {

    private val eventBus: EventBus = EventBus.getDefault()

    fun start() {
        if (!eventBus.isRegistered(this)) eventBus.register(this)
    }

    fun startSticky() {
        if (!eventBus.isRegistered(this)) eventBus.registerSticky(this)
    }

    fun stop() {
        if (eventBus.isRegistered(this)) eventBus.unregister(this)
    }

    fun post(event: Any) {
        eventBus.post(event)
    }
}
