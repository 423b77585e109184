/*
 * Callback contracts grouped as nested interfaces. Callers pass implementations to receive
 * asynchronous results. SipEventListener is the one SIPManager drives with service, registration
 * and call-state events.
 */
package ru.sybetra.SkudModule;

import java.util.List;

import ru.sybetra.SkudModule.Models.PhotoModel;
import ru.sybetra.SkudModule.Models.SkudHistoryModel;
import ru.sybetra.SkudModule.Models.SkudModel;
import ru.sybetra.SkudModule.Models.SkudShareGuestModel;

public class Interfaces {

    /**
     * SIPManager calls this once, when calibration leaves the InProgress status. It passes the
     * status as an int and the measured delay in milliseconds.
     */
    public interface EchoCalibrationCallback {
        void onResult(int status, int delay);
    }


    /**
     * SIPManager calls onServiceState with its STATE_CREATE_* values. For End, Error and Released
     * states it calls onCallStateEnd before onCallStateChanged. It calls onCallStateAccepted on
     * StreamsRunning, and onCallStateMissed at most once per incoming call.
     */
    public interface SipEventListener {
        void onServiceState(int state, String msg);
        void onRegistrationState(int state, String msg);
        void onCallStateChanged(int state, String msg);
        void onCallStateEnd();
        void onCallStateMissed();
        void onCallStateAccepted();

    }

    public interface OpenDoor {
        void openDoorState(int state);
    }

    public interface SkudCallback {
        void onSuccess(List<SkudModel> model);
        void onError(int code, String msg);
    }

    public interface SkudOpenCallback {
        void onSuccess();
        void onError(String msg);
    }

    public interface SkudNeedOpen {
        void needOpenSkud(String url);
    }

    public interface SkudReqCallback {
        void onSuccess();
        void onError(String msg);
    }

    public interface SkudNeedNewToken {
        String needNewToken(boolean stopBool);
    }

    public interface SkudPhotoCallback {
        void onSuccess(List<PhotoModel> list);

        void onError(int code, String msg);
    }

    public interface SkudShareCallback {
        void onSuccess(List<SkudShareGuestModel> list);

        void onError(int code, String msg);
    }

    public interface SkudHistoryCallback {
        void onSuccess(List<SkudHistoryModel> list);

        void onError(String msg);
    }

    public interface InviteCallback {
        void onSuccess(String msg);

        void onError(String msg);

    }

}
