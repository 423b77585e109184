package ru.brisara.notification_factory;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Receives the taps of a notification's buttons ("btnE" 1 left, 2 right) and its dismissal (0), with
 * the notification "id", and passes them to the listeners registered with NotificationFactory.
 */
public class NotificationService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationFactory factory = NotificationFactory.getInstance();
        if (intent != null && factory != null) {
            int id = intent.getIntExtra("id", -1);
            int button = intent.getIntExtra("btnE", 0);
            if (button == 0) {
                for (NotificationFactory.NotificationEventListener el : factory.eventListeners)
                    if (el != null && el.id() == id) el.OnDismiss();
            } else {
                for (RemoteViewCreator.ButtonsListener bl : factory.buttonsListeners) {
                    if (bl == null || bl.id() != id) continue;
                    if (button == 1) bl.OnLeftButtonClick();
                    else bl.OnRightButtonClick();
                }
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
