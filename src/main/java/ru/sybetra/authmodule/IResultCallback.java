/*
 * Callback pair for a per-user result; a failure carries a message string.
 */
package ru.sybetra.authmodule;

import ru.sybetra.authmodule.Models.UserModel;

public interface IResultCallback {
    void Success(UserModel userModel);
    void Failed(UserModel userModel, String exception);
}
