/*
 * Groups the listener interfaces through which results are handed back, in a class that holds no
 * state or methods and serves only as a namespace, as in Callback.Result. Every interface except
 * OnNewSkudKeyListener pairs a success method, typed to its payload, with a failure method taking
 * an int code and a String cause. Method names vary in case between interfaces, so implementations
 * must match each one exactly.
 */
package ru.sybetra.skudmodule;

import java.util.List;

import ru.sybetra.skudmodule.Models.Elevators.Elevator;
import ru.sybetra.skudmodule.Models.BleSkudKeyDto;
import ru.sybetra.skudmodule.Models.PassageResponseDto;
import ru.sybetra.skudmodule.Models.PhotoModel;
import ru.sybetra.skudmodule.Models.SipMonitorDto;
import ru.sybetra.skudmodule.Models.SkudHistory;
import ru.sybetra.skudmodule.Models.SkudKey;
import ru.sybetra.skudmodule.Models.SkudKeysBannerModel;
import ru.sybetra.skudmodule.Models.SkudModel;
import ru.sybetra.skudmodule.Models.SkudRequestModel;
import ru.sybetra.skudmodule.Models.SkudShareGuestModel;
import ru.sybetra.skudmodule.Models.TemporaryKey;

/**
 * Result callbacks of SkudManager. Network results arrive on the module's network queue thread.
 * Failures carry the code and text of an Echo (700/701 local, 800 parse errors, else HTTP status).
 */
public class Callback {

    public interface Result {
        void OnSuccess();

        void OnFail(int code, String cause);
    }

    /**
     * Declares the same two methods as Result but is a distinct type, so an object implementing
     * one cannot be passed where the other is expected.
     */
    public interface SimpleResult {
        void OnSuccess();

        void OnFail(int code, String cause);
    }

    /**
     * A false isAdded still arrives through OnSuccess; OnFail is kept for requests that failed.
     */
    public interface ResultFav {
        void OnSuccess(boolean isAdded);

        void OnFail(int code, String cause);
    }

    public interface SkudListResult {
        void OnSuccess(List<SkudModel> skudList);

        void OnFail(int code, String cause);
    }

    /**
     * Delivers the same list as SkudListResult, plus two token strings in the same success call.
     */
    public interface SkudQRListResult {
        void OnSuccess(List<SkudModel> skudList, String tokenAccess, String tokenRefresh);

        void OnFail(int code, String cause);
    }

    public interface SkudHistoryListResult {
        void OnSuccess(List<SkudHistory> historyList);

        void OnFail(int code, String cause);
    }

    /**
     * Carries a single SkudHistory, where SkudHistoryListResult carries a list.
     */
    public interface SkudHistoryResult {
        void OnSuccess(SkudHistory history);

        void OnFail(int code, String cause);
    }

    /**
     * Has no failure method. keyId is a boxed Integer and so may arrive null; unboxing it without
     * a check would throw.
     */
    public interface OnNewSkudKeyListener {
        void onNewKeyReceived(int status, Integer keyId, String title, String body);
    }

    /**
     * This interface and those after it up to PhotoUploadResult name their methods onSuccess and
     * onFail in lower case, unlike Result.
     */
    public interface ResultListInt {
        void onSuccess(List<Integer> list);

        void onFail(int code, String cause);
    }

    public interface ResultAllKeys {
        void onSuccess(List<SkudKey> keys);

        void onFail(int code, String cause);
    }

    public interface KeyPurchaseOptionsResult {
        void onSuccess(SkudKeysBannerModel bannerModel);

        void onFail(int code, String cause);
    }

    public interface PassagesByKeyResult {
        void onSuccess(PassageResponseDto response);

        void onFail(int code, String cause);
    }

    public interface BleSkudKeyResult {
        void onSuccess(BleSkudKeyDto keyDto);

        void onFail(int code, String cause);
    }

    public interface GuestsResult {
        void OnSuccess(List<SkudShareGuestModel> guests);

        void OnFail(int code, String cause);
    }

    public interface PhotosResult {
        void OnSuccess(List<PhotoModel> photos);

        void OnFail(int code, String cause);
    }

    public interface PhotoUploadResult {
        void onSuccess(PhotoModel photoModel);

        void onFail(int code, String cause);
    }

    /**
     * A refusal arrives as OnSuccess(false), not as OnFail.
     */
    public interface AccessShareResult {
        void OnSuccess(boolean isAllowed);

        void OnFail(int code, String cause);
    }

    /**
     * Reports failure through onError rather than onFail, with the same code and cause arguments.
     */
    public interface InviteCallback {
        void onSuccess(String url);

        void onError(int code, String cause);
    }

    public interface ResultTemporaryKey {
        void OnSuccess(String link);

        void OnFail(int code, String cause);
    }

    public interface ResultAllTemporaryKeys {
        void OnSuccess(List<TemporaryKey> temporaryKeys);

        void OnFail(int code, String cause);
    }

    public interface ApplicationsResult {
        void OnSuccess(List<SkudRequestModel> applications);

        void OnFail(int code, String cause);
    }

    public interface SipAccountResult {
        void OnSuccess(List<SipMonitorDto> accounts);

        void OnFail(int code, String cause);
    }

    public interface ElevatorsResult {
        void OnSuccess(List<Elevator> elevators);

        void OnFail(int code, String cause);
    }
}
