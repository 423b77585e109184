package com.valnovel.app.private_.model.keys

/** How long (ms) the lock keeps the door open after opening it. */
class KeepDoorOpenedModel(var value: Int)
