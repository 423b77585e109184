package ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.presentation.mvi

/**
 * Однократное событие экрана ключа БИ-домофона.
 */
internal enum class BleIntercomKeyScreenEvent {
    /**
     * Ключ был успешно создан.
     */
    KeyCreatedSuccessfully,

    /**
     * Ошибка при создании ключа.
     */
    KeyCreationError,

    /**
     * Ключ не удалось удалить.
     */
    KeyDeletionError,

    /**
     * Успешно сохранено новое значение дистанции (RSSI).
     */
    NewDistanceSaved,

    /**
     * Требования к сканеру выполнены.
     */
    ScannerRequirementsSatisfied,
}
