package com.valnovel.transport.system.bluetooth

import java.util.concurrent.Executors
import rx.Scheduler
import rx.schedulers.Schedulers

/** The one thread on which the BLE discoveries of the transports are handled, in order. */
object BluetoothSchedulers {

    private val discoverer: Scheduler = Schedulers.from(Executors.newSingleThreadExecutor { Thread(it, "ble-discoverer").apply { isDaemon = true } })

    @JvmStatic
    fun discoverer(): Scheduler = discoverer
}
