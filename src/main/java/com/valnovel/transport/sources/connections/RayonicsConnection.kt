/*
 * Connection for the Rayonics transport that works through Rx subjects rather than a byte queue.
 * Calling connect moves the base status to Connecting and pushes INSIGHT into rayonicsState.
 * Because rayonicsState and scanCardResult are PublishSubjects, observers must subscribe before
 * that call or they miss the value. A main-thread timer and a once-per-second countdown flow let
 * callers bound a card scan in time.
 */
package com.valnovel.transport.sources.connections

import android.bluetooth.BluetoothManager
import android.content.Context
import com.valnovel.transport.sources.messages.RawMessage
import com.valnovel.transport.sources.transports.models.DeviceTransportType
import com.valnovel.transport.sources.transports.models.RayonicsState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import org.slf4j.LoggerFactory
import rx.Completable
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.subjects.BehaviorSubject
import rx.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class RayonicsConnection(
    private val context: Context,
    private val deviceName: String,
    private val deviceAddress: String,
    scanRecord: ByteArray
) : DeviceConnection(DeviceTransportType.Rayonics) {
    companion object {
        private val logger = LoggerFactory.getLogger(
            RayonicsConnection::class.java
        )

        private fun getRandomString(length: Int) : String {
            val allowedChars = ('A'..'Z') + ('a'..'z') + ('0'..'9')
            return (1..length)
                .map { allowedChars.random() }
                .joinToString("")
        }
    }

    private var registerDisconnect: Boolean = false

    private val bluetoothManager: BluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager

    override val inputData: Observable<List<RawMessage>> = BehaviorSubject.create<List<RawMessage>>()

    override val name: String
        get() = deviceName
    override val macAddress: String
        get() = deviceAddress

    override fun connectCore() {
        rayonicsState.onNext(
            RayonicsState.INSIGHT
        )
    }

    override fun disconnectCore(reason: String) {

    }

    override fun sendCore(data: ByteArray) {
    }

    val rayonicsState: PublishSubject<RayonicsState> = PublishSubject.create()
    val scanCardResult: PublishSubject<String> = PublishSubject.create()
    var timer: Subscription? = null

    /**
     * Read once to size the range when getScanCardsCountDown is called, and again for each mapped
     * value, so changing it mid-countdown shifts the numbers emitted.
     */
    internal var cardScanDuration = 0

    /**
     * Emits cardScanDuration plus one values, each one second after the previous. With
     * cardScanDuration 3, the first value, 2, arrives after one second, and the values then drop
     * by one each second.
     */
    fun getScanCardsCountDown(): Flow<Int> {
        return (0..cardScanDuration).asSequence().asFlow().onEach {
            delay(1000)
        }.map {
            cardScanDuration - (it + 1)
        }
    }

    /**
     * Unsubscribes any earlier timer first, so only the newest action can run. It runs on the
     * Android main thread after delay milliseconds, 6000 by default.
     */
    fun startTimeout(delay: Long = 6000, action: () -> Unit) {
        cancelTimeout()
        timer = Completable
            .timer(delay, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe { action() }
    }

    fun cancelTimeout() {
        timer?.unsubscribe()
    }
}
