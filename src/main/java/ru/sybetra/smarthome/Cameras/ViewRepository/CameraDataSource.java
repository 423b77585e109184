/*
 * Feeds camera pages to the paging library: private cameras by page number and group ids, or the
 * favourites in a single request. Each load gives the camera module a callback that passes the
 * rows to the paging callback, or posts onError to the main thread on failure. Keys are page
 * numbers starting at 1.
 */
package ru.sybetra.smarthome.Cameras.ViewRepository;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.paging.PageKeyedDataSource;

import java.util.List;

import ru.sybetra.ucams_module.Interfaces;
import ru.sybetra.ucams_module.Models.CameraModel;
import ru.sybetra.ucams_module.UcamsManager;

public class CameraDataSource extends PageKeyedDataSource<Integer, CameraModel> {


    private static final int FIRST_PAGE = 1;
    /**
     * Read once, when the class loads, from the camera module's own page size.
     */
    public static final int PAGE_SIZE = UcamsManager.get().getCameraClass().getPageSize();

    /**
     * Picks favourites or private pages for both the initial and the later loads.
     */
    private boolean getFav = true;
    /**
     * Group ids passed unchanged to the private page request; they can be null if the factory had
     * none yet.
     */
    private List<Integer> groups;
    private final Runnable onError;


    public CameraDataSource(boolean getFav, List<Integer> groups, Runnable onError) {
        this.getFav = getFav;
        this.groups = groups;
        this.onError = onError;
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, CameraModel> callback) {

        Interfaces.CameraListCallback c = new Interfaces.CameraListCallback() {
            @Override
            public void onSuccess(List<CameraModel> list) {
                // The previous key is null, so loadBefore is never called; the next page requested
                // is 2. Favourites arrive whole, so they get no next key and loadAfter is not called.
                callback.onResult(list, null, getFav ? null : FIRST_PAGE + 1);
            }

            @Override
            public void onError(int errorCode, String error) {
                // The list calls back on a worker thread; the error view is shown on the main one.
                new Handler(Looper.getMainLooper()).post(onError);
            }

        };

        if(!getFav)
            UcamsManager.get().getCameraClass().loadPrivateCamerasByPageAsync(FIRST_PAGE,groups,c);
        else
            UcamsManager.get().getCameraClass().loadFavoriteCamerasAsync(c);
    }

    @Override
    public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, CameraModel> callback) {

    }

    @Override
    public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, CameraModel> callback) {

        Interfaces.CameraListCallback c = new Interfaces.CameraListCallback() {
            @Override
            public void onSuccess(List<CameraModel> list) {
                // The page just fetched is params.key, so the next key is one more: loading page 2
                // hands back 3.
                int key = params.key + 1;

                callback.onResult(list,key);
            }

            @Override
            public void onError(int errorCode, String error) {
                new Handler(Looper.getMainLooper()).post(onError);
            }

        };

        if(!getFav)
            UcamsManager.get().getCameraClass().loadPrivateCamerasByPageAsync(params.key, groups, c);
        else
            UcamsManager.get().getCameraClass().loadFavoriteCamerasAsync(c);
    }
}
