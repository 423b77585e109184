/*
 * Thin view model that forwards Skud actions to SkudManager and camera lookups to UcamsManager.
 * openCamera looks up the camera of the chosen object. If that camera is inactive, it toasts the
 * reason; otherwise it opens PlayerActivity over every Skud camera, starting at the chosen one. UI
 * work done in callbacks is posted to the main looper.
 */
package ru.sybetra.smarthome.Skud;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.lifecycle.AndroidViewModel;

import java.util.ArrayList;
import java.util.List;

import ru.sybetra.SkudModule.Interfaces;
import ru.sybetra.SkudModule.Models.SkudModel;
import ru.sybetra.SkudModule.SkudManager;
import ru.sybetra.smarthome.Helper.UtilsUI;
import ru.sybetra.smarthome.Player.PlayerActivity;
import ru.sybetra.smarthome.R;
import ru.sybetra.ucams_module.Models.CameraModel;
import ru.sybetra.ucams_module.UcamsManager;

public class SkudViewModel extends AndroidViewModel {

    public SkudViewModel(Application application) {
        super(application);
    }

    public int getSkudCount() {
        return SkudManager.get().getSkudCount();
    }

    public void openDoor(SkudModel selectedCam, String code, Interfaces.SkudOpenCallback callback) {
        SkudManager.get().openDoor(selectedCam, code, callback);
    }

    public void getCameraForSkud(SkudModel selectedSkud, ru.sybetra.ucams_module.Interfaces.CameraCallback callback) {
        // Looks up the camera by the object's camera number.
        UcamsManager.get().getCameraClass().getCameraByNumber(selectedSkud.getCameraNumber(), callback);
    }

    public void openCamera(final Context context, SkudModel selectedSkud) {
        getCameraForSkud(selectedSkud, new ru.sybetra.ucams_module.Interfaces.CameraCallback() {
            @Override
            public void onSuccess(final CameraModel model) {
                // A positive inactivity start marks the camera as inactive; its reason is shown
                // instead of opening the player.
                if(model.getInactivityStart() > 0) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            UtilsUI.CoolToast(model.getInactivityReason(), Toast.LENGTH_LONG);
                        }
                    });
                }
                else {
                    // index counts only objects that have a camera, so it matches positions in
                    // toPlayer. For example, with objects with camera numbers "1", none, "3" and a
                    // model numbered "3", toPlayer is ["1","3"] and initPos is 1. With no match,
                    // -1 is passed on.
                    int index = 0, initPos = -1;
                    final List<String> toPlayer = new ArrayList<>();

                    for (SkudModel skud : SkudManager.get().getAllSkud()) {
                        if (skud.getCameraNumber() != null) {
                            toPlayer.add(skud.getCameraNumber());

                            if (skud.getCameraNumber().equals(model.getNumber()))
                                initPos = index;
                            index++;
                        }
                    }

                    final int finalPos = initPos;
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            PlayerActivity.createPlayerActivity(toPlayer.toArray(new String[toPlayer.size()]), finalPos, false);
                        }
                    });
                }
            }

            // Any lookup failure gives the same no-camera toast, whatever the error code.
            @Override
            public void onError(int errCode, String errText) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        UtilsUI.CoolToast(context.getString(R.string.skud_no_camera), 2);
                    }
                });
            }
        });
    }

    /**
     * Opens the player for this one camera with position -1, passing true as the third argument
     * where openCamera passes false.
     */
    public void openArch(CameraModel selectedCam)
    {
        List<String> number = new ArrayList<>();
        number.add(selectedCam.getNumber());

        PlayerActivity.createPlayerActivity(number, -1, true);
    }
}
