/*
 * Schedules AliveJobService's job after boot, or on the restart action that AliveJobService
 * broadcasts when it is destroyed.
 */
package ru.sybetra.smarthome.Helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import ru.sybetra.smarthome.BaseApp;

public class AppStartReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Utils.printInfo(":: AppStartReceiver ::   - start receiver OK");

            if (intent != null && "android.intent.action.BOOT_COMPLETED".equals(intent.getAction()) |
                    intent.getAction().equals("ru.sybetra.shstart") ) {

                BaseApp.postInitApplication();
                Utils.printInfo(":: AppStartReceiver ::   - start receiver OK 1");

                // Если старая версия андроида - не запускаем
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                    // This check uses <= while startJob uses >=. On API level 21 the receiver
                    // therefore never schedules the job.
                    return;
                }

                try {
                    AliveJobService.startJob();
                } catch (Exception ignored) {}
            }
    }
}
