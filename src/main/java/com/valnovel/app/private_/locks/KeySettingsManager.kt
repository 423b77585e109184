package com.valnovel.app.private_.locks

import com.valnovel.app.private_.model.keys.SmartKeySettingsModel
import java.util.concurrent.ConcurrentHashMap
import rx.Observable
import rx.subjects.PublishSubject

/**
 * The settings the app chose per lock (auto-open, distance, ...). They win over the key server's
 * settings of the same lock when keys are loaded again; each change is published.
 */
class KeySettingsManager {

    private val settings = ConcurrentHashMap<String, SmartKeySettingsModel>()
    private val _settingsChanged = PublishSubject.create<Pair<String, SmartKeySettingsModel>>()

    val settingsChanged: Observable<Pair<String, SmartKeySettingsModel>> get() = _settingsChanged

    operator fun get(lockId: String): SmartKeySettingsModel? = settings[lockId]

    fun update(lockId: String, model: SmartKeySettingsModel) {
        settings[lockId] = model
        _settingsChanged.onNext(lockId to model)
    }
}
