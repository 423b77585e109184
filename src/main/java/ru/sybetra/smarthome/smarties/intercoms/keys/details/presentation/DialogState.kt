package ru.sybetra.smarthome.smarties.intercoms.keys.details.presentation

/**
 * Состояние диалогового окна.
 */
enum class DialogState {
    /**
     * Диалог подтверждения удаления ключа.
     */
    DELETION_CONFIRM,

    /**
     * Диалог ошибки при удалении ключа.
     */
    DELETION_ERROR,

    /**
     * Диалог ошибки при переименовании ключа.
     */
    RENAMING_ERROR,

    /**
     * Диалог отсутствует.
     */
    NONE
}
