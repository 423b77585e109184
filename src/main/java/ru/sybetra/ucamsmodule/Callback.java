/*
 * Declares four callback shapes that share one failure form, onError with a numeric code and a
 * cause text; they differ only in what onSuccess carries: one camera, a page of cameras with the
 * total count, a boolean, or a string.
 */
package ru.sybetra.ucamsmodule;

import java.util.List;

import ru.sybetra.ucamsmodule.Models.CameraModel;

/** Callbacks of the cams module; they are called on a background thread. */
public interface Callback {

    interface CameraCallback {
        void onSuccess(CameraModel camera);

        void onError(int code, String cause);
    }

    interface CameraListCallback {
        void onSuccess(List<CameraModel> cameras, int total);

        void onError(int code, String cause);
    }

    interface CallbackIs {
        void onSuccess(boolean is);

        void onError(int code, String cause);
    }

    interface Result {
        void onSuccess(String result);

        void onError(int code, String cause);
    }
}
