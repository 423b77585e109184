/*
 * Groups the listener interfaces that the module's asynchronous operations report through; most
 * pair a success method with an error method carrying an integer code and a message.
 */
package ru.sybetra.ucams_module;

import android.graphics.Bitmap;

import java.util.List;

import ru.sybetra.ucams_module.Models.CameraGroupModel;
import ru.sybetra.ucams_module.Models.CameraModel;
import ru.sybetra.ucams_module.Models.RecordDataExistTimeSegment;

public class Interfaces {
    public interface Callback{
        void onSuccess();
        void onError(int code, String message);
    }
    public interface Callback2 {
        void onSuccess(String message);
        void onError(int code, String message);
    }
    public interface Callback3 {
        void onSuccess(boolean hasYouTube);
        void onError(int code, String message);
    }
    public interface Callback4 {
        void onSuccess(boolean hasYouTube);
        /**
         * Unlike Callback3, the error path also carries the boolean flag alongside the code and
         * message.
         */
        void onError(int code, boolean hasYouTube, String message);
    }
    public interface UcamsNeedNewToken{
        /**
         * Unlike the other listeners, this one returns a String straight to the caller instead of
         * reporting through a separate method.
         */
        String needNewToken(boolean force);
    }
    public interface OnNewScreenshot{
        void onScreenshotReady(Bitmap bitmap);
    }

    public interface CameraListCallback {
        void onSuccess(List<CameraModel> cameraModels);
        void onError(int code, String error);
    }
    public interface CameraCallback {
        void onSuccess(CameraModel cameraModel);
        void onError(int code, String error);
    }
    public interface GroupsListCallback {
        void onSuccess(List<CameraGroupModel> listGroups);
        void onError(int code, String error);
    }
    public interface CamerasArchCallback {
        void onSuccess(List<RecordDataExistTimeSegment> segments);
        /**
         * The error method takes no arguments, so no code or message reaches the listener.
         */
        void onError();
    }
}
