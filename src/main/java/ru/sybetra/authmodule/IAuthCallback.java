/*
 * Callback pair for an authentication outcome; a failure carries an int code and text.
 */
package ru.sybetra.authmodule;

import ru.sybetra.authmodule.Models.UserModel;

public interface IAuthCallback {
    void AuthSuccess(UserModel userModel);
    void AuthFailed(UserModel userModel, int code, String ops);
}
