/*
 * Wraps one ValnoVelSdk instance that the whole process shares, for elevator locks. initSdk
 * must run first. After that, the other methods load crypto keys, change lock settings, open a
 * lock over BLE, or observe locks. All state lives in the companion object: the isInited flag
 * guards every call, and releaseSdk clears it along with the SDK reference. loadKeysToSdk merges
 * locally stored auto-call preferences into each key's settings before sending the keys in one
 * batch.
 */
package ru.sybetra.skudmodule.smartServices

import android.content.Context

import com.valnovel.ValnoVelSdk
import com.valnovel.app.private_.LockDevice
import com.valnovel.app.private_.network.contracts.keys.KeySettingsDto
import com.valnovel.app.public_api.model.lock.LockSettings

import java.util.Timer
import java.util.TimerTask

import ru.sybetra.skudmodule.Database.DbManager
import ru.sybetra.skudmodule.Helpers.Utils
import ru.sybetra.skudmodule.Models.Elevators.Elevator

import rx.Observable

class Elevators {
    companion object {
        private var isInited = false
        var smartAir: ValnoVelSdk? = null

        /**
         * Инициализация SDK
         */
        fun initSdk(context: Context) {
            // Later calls do nothing until releaseSdk resets the flag, so the SDK's init runs once
            // per init/release cycle.
            if (!isInited) {
                smartAir = ValnoVelSdk.instance
                smartAir!!.init(context)
                isInited = true
            }
        }

        /**
         * Освобождение SDK
         */
        fun releaseSdk() {
            // After this, every guarded method returns early until initSdk runs again.
            isInited = false
            smartAir = null
        }

        /**
         * Проверка инициализации SDK
         */
        fun isInitialized(): Boolean = isInited

        /**
         * Загрузка ключей лифтов в SDK
         */
        fun loadKeysToSdk(elevators: List<Elevator>) {
            // Checks both the local flag and the SDK's own initialisation state.
            if (!isInited || smartAir?.isInitalised() == false) {
                Utils.printError("loadKeysToSdk-SDK не инициализирован")
                return
            }

            val elevatorClass = DbManager.get()?.withElevators()

            // An elevator is dropped if it has no crypto key, its key has no lock id, or
            // isKeyValid returns false.
            val cryptoKeys = elevators
                .mapNotNull { elevator ->
                    val key = elevator.cryptoKey ?: return@mapNotNull null

                    val lockId = key.lock?.id ?: return@mapNotNull null
                    if (!elevator.isKeyValid()) return@mapNotNull null

                    // Читаем настройки с приоритетом: SharedPreferences > Backend
                    val autoCallEnabled = elevatorClass?.isAutoCallEnabledSP(elevator.id)
                        ?: (key.settings?.autoOpen ?: false)

                    // A stored SharedPreferences value wins, then the backend setting, then 70.
                    // For example, with nothing stored and activeDistance 40, the result is 40.
                    val autoCallDistance = elevatorClass?.getAutoCallDistanceSP(elevator.id)
                        ?: (key.settings?.activeDistance ?: 70)

                    // Обновляем настройки в DTO
                    val existingSettings = key.settings ?: KeySettingsDto()
                    // The key object is changed in place, so the caller's Elevator also holds the
                    // merged settings.
                    existingSettings.autoOpen = autoCallEnabled
                    existingSettings.activeDistance = autoCallDistance
                    key.settings = existingSettings

                    Utils.printError(
                        "loadKeysToSdk[${elevator.id}]:" +
                                "autoOpen=$autoCallEnabled,distance=$autoCallDistance"
                    )
                    lockId to key
                }

            // Skips the SDK call when no elevator gave a usable key. Only the key half of each
            // pair is sent, so the lock id serves only as a filter.
            if (cryptoKeys.isEmpty()) return

            // Добавляем все ключи разом
            smartAir!!.addCryptoKeys(cryptoKeys.map { it.second })
        }

        /**
         * Обновление настроек ключа для конкретного замка
         */
        fun updateKeySettings(context: Context, lockId: String, lockSettings: LockSettings) {
            // Unlike loadKeysToSdk, this checks only the local flag.
            if (!isInited) {
                Utils.printError("updateKeySettings - SDK не инициализирован")
                return
            }

            Utils.printInfo(
                "updateKeySettings [$lockId]: autoOpen=${lockSettings.autoOpen}, distance=${lockSettings.activeDistance}"
            )

            try {
                smartAir!!.updateLockSettings(lockId, lockSettings)
                // Перезапуск сервиса с задержкой
                smartAir!!.stopService(context)
                // The service is stopped at once and resumed 2500 ms later on a Timer thread, so
                // SUCCESS is logged before the resume runs.
                val timer = Timer()
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        try {
                            smartAir?.resumeService(context)
                        } finally {
                            timer.cancel()
                        }
                    }
                }, 2500)
                Utils.printError("updateKeySettings [$lockId]: SUCCESS")
            } catch (e: Exception) {
                Utils.printError("updateKeySettings [$lockId]: ERROR - ${e.message}", e)
            }
        }

        /**
         * Открытие замка по BLE
         */
        fun openLockBle(cryptoKeyId: String) {
            if (!isInited) {
                Utils.printError("openLockBle - SDK не инициализирован")
                return
            }
            // The id goes straight to the SDK, and nothing here checks that a matching key was
            // loaded.
            smartAir!!.openLockBl(cryptoKeyId)
        }

        /**
         * Подписка на обновление замков
         */
        fun observeLocks(): Observable<List<LockDevice>>? {
            // Returns null rather than an Observable when uninitialised, so callers must check for
            // null.
            if (!isInited) {
                Utils.printError("observeLocks - SDK не инициализирован")
                return null
            }
            return smartAir!!.locksObservable()
        }
    }
}
