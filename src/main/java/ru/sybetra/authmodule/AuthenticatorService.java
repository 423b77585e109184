package ru.sybetra.authmodule;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Сервис для перехвата авторизации Android и Менеджера учетных записей
 */
public class AuthenticatorService extends Service {
    /**
     * Every bind builds a new Authenticator, so each binding gets its own instance.
     */
    @Override
    public IBinder onBind(Intent intent) {
        Authenticator authenticator = new Authenticator(this);
        return authenticator.getIBinder();
    }
}
