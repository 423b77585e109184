/*
 * Immutable state for quick login with saved accounts; as a data class it gets value equality and
 * copy().
 */
package ru.sybetra.smarthome.authorization.model

import ru.sybetra.authmodule.Models.UserModel
import ru.sybetra.smarthome.authorization.QuickLoginByAccountErrorType

/**
 * loadingAccounts is a Set, so adding the same key twice keeps one entry; swipedAccountLogin and
 * login start as null.
 */
data class QuickLoginByAccountScreenState(
    val accounts: List<UserModel>,
    val showDialogForDelete: Boolean = false,
    val showErrorDialog: Boolean = false,
    val loadingAccounts: Set<String> = setOf(),
    val swipedAccountLogin: String? = null,
    val login: String? = null,
    val errorType: QuickLoginByAccountErrorType = QuickLoginByAccountErrorType.None
)
