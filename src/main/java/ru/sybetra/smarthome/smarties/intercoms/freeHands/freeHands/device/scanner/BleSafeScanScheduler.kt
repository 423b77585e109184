package ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.device.scanner

import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanSettings

import androidx.annotation.VisibleForTesting

import java.util.Collections

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Планировщик сканирования, который гарантирует не более [SCANS_PER_PERIOD] операций
 * сканирования за период [EXCESSIVE_SCANNING_PERIOD_MS]
 *
 * При попытке запуска сканирования клиенту, приложение дожидается выполнения уже запущенных
 * операций сканирования, и только после запускает новое
 *
 * Недостаток прав ([SecurityException]) обрабатывается в лямбде [onMissingScanPermission]
 *
 * По умолчанию установлено значение: 5 сканирований на 30 секунд
 *
 * Синглтон
 */
object BleSafeScanScheduler {

    private const val SCANS_PER_PERIOD: Int = 5
    private const val EXCESSIVE_SCANNING_PERIOD_MS: Long = 30_000

    private val schedulingScope: CoroutineScope = CoroutineScope(
        Dispatchers.Main + Job()
    )

    /**
     * Собирает все корутины сканирования, которые пытаются использовать
     * сканирование в данный момент
     */
    @VisibleForTesting
    internal val operationsLaunched: MutableList<Job> = Collections.synchronizedList(mutableListOf())

    /**
     * @param scanner [BluetoothLeScanner], который осуществляет само сканирование. НЕ
     *  должен быть nullable
     * @param filters список фильтров результатов сканирования
     * @param settings настройки для [BluetoothLeScanner.startScan]
     * @param callback коллбэки успешных/неуспешных обнаружений/батчинг результатов
     *  сканирования
     * @param onScanStarted лямбда будет вызвана в случае успешного сканирования
     * @param onMissingScanPermission лямбда будет вызвана в случае недостатка прав в
     *  защищенном вызове
     * @return корутина сканирования: ее отмена при остановке сканирования снимает с очереди
     *  еще не начатое сканирование, а начатое остается в списке до конца своего периода
     */
    fun scheduleScan(
        scanner: BluetoothLeScanner,
        filters: List<ScanFilter>,
        settings: ScanSettings,
        callback: ScanCallback,
        onScanStarted: () -> Unit,
        onMissingScanPermission: () -> Unit = {}
    ): Job {
        val issuedScanCount: Int = operationsLaunched.size
        val scanJob: Job = schedulingScope.launch {

            // Если случилось так, что все доступные 5 операций использованы, ждет окончания
            // 5й операции снизу
            if (issuedScanCount >= SCANS_PER_PERIOD) {
                operationsLaunched[issuedScanCount - SCANS_PER_PERIOD].join()
            }

            try {

                scanner.stopScan(callback)

                scanner.startScan(
                    filters,
                    settings,
                    callback
                )

                onScanStarted()

            } catch (securityException: SecurityException) {

                onMissingScanPermission()

            }

            // Только по прохождении 30000мс корутина удаляется из списка сканирований,
            // даже если сканирование остановили раньше
            withContext(NonCancellable) { delay(EXCESSIVE_SCANNING_PERIOD_MS) }
        }
        operationsLaunched.add(scanJob)
        scanJob.invokeOnCompletion { operationsLaunched.remove(scanJob) }
        return scanJob
    }
}
