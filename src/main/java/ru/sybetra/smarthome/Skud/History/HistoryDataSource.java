/*
 * Supplies history entries to the Paging library using 1-based page numbers as keys. Each load
 * asks SkudManager to load a page, then passes on whatever `getAllSkudHistory` returns. On failure
 * it posts the supplied error runnable to the main thread and returns an empty result with a null
 * next key, which stops further paging. `loadBefore` does nothing, so the list only grows forward.
 */
package ru.sybetra.smarthome.Skud.History;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.paging.PageKeyedDataSource;

import java.util.ArrayList;

import ru.sybetra.SkudModule.Interfaces;
import ru.sybetra.SkudModule.Models.SkudHistoryModel;
import ru.sybetra.SkudModule.SkudManager;
import ru.sybetra.authmodule.UserManager;

public class HistoryDataSource extends PageKeyedDataSource<Integer, SkudHistoryModel> {

    /**
     * `loadInitial` asks for this page and reports `FIRST_PAGE + 1`, which is 2, as the next key.
     */
    private static final int FIRST_PAGE = 1;
    public static final int PAGE_SIZE = 10;

    private final Runnable onError;

    public HistoryDataSource(Runnable onError) {
        this.onError = onError;
    }

    @Override
    public void loadInitial(@NonNull final LoadInitialParams<Integer> params, @NonNull final LoadInitialCallback<Integer, SkudHistoryModel> callback) {
        SkudManager.get().loadSkudHistory(FIRST_PAGE, new Interfaces.SkudReqCallback() {
            @Override
            public void onSuccess() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The previous key is null because no page comes before page 1. Example
                        // chain: page 1 gives next key 2, `loadAfter(2)` gives next key 3, and so
                        // on.
                        callback.onResult(SkudManager.get().getAllSkudHistory(),null, FIRST_PAGE + 1);
                    }
                });
            }
            @Override
            public void onError(String err) {
                // The error is reported and the first load ends empty, so the list stops loading.
                new Handler(Looper.getMainLooper()).post(onError);
                callback.onResult(new ArrayList<>(), null, null);
            }
        }, UserManager.get().getActiveUser().getTokenSH());
    }

    /**
     * Paging does not call this here, because every `loadInitial` result passes a null previous
     * key.
     */
    @Override
    public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, SkudHistoryModel> callback) {

    }

    @Override
    public void loadAfter(@NonNull final LoadParams<Integer> params, @NonNull final LoadCallback<Integer, SkudHistoryModel> callback) {
        SkudManager.get().loadSkudHistory(params.key, new Interfaces.SkudReqCallback() {
            @Override
            public void onSuccess() {
                Integer nextKey = params.key + 1;
                // Unlike the initial load, this result is delivered directly on the callback's
                // thread rather than being posted to the main looper.
                callback.onResult(SkudManager.get().getAllSkudHistory(), nextKey);
            }
            @Override
            public void onError(String err) {
                // The error is reported and the list ends at the pages already loaded.
                new Handler(Looper.getMainLooper()).post(onError);
                callback.onResult(new ArrayList<>(), null);
            }
        }, UserManager.get().getActiveUser().getTokenSH());
    }
}
