package ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.presentation.mvi

/**
 * Перечисление, описывающее состояние сохранения ключа.
 */
internal enum class KeyPersistenceState {
    /** Состояние хранения ключа неизвестно. */
    UNKNOWN,

    /** Ключ сохранен. */
    SAVED,

    /** Ключ не сохранен. */
    NOT_SAVED,
}
