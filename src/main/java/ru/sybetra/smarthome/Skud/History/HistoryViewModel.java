/*
 * Builds a LiveData `PagedList` on top of `HistoryDataSourceFactory` and reports its outcomes to
 * an optional `ZeroDataLoaded` listener. `OnError` runs on any data-source failure.
 * `OnEmptyData(true)` runs when the first load brings no items, and `OnEmptyData(false)` runs when
 * the list reaches its end with items. The listener field is read each time a callback fires, so
 * it can be set after construction.
 */
package ru.sybetra.smarthome.Skud.History;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PageKeyedDataSource;
import androidx.paging.PagedList;

import java.util.List;

import ru.sybetra.SkudModule.Models.SkudHistoryModel;
import ru.sybetra.smarthome.Cameras.ViewRepository.CameraDataSource;

public class HistoryViewModel extends ViewModel {

    /**
     * May be null. Both boundary callbacks and the load error check it before calling.
     */
    private ZeroDataLoaded emptyDataListener;

    public void setEmptyDataListener(ZeroDataLoaded emptyDataListener) {
        this.emptyDataListener = emptyDataListener;
    }

    public interface ZeroDataLoaded {
        void OnEmptyData(boolean isEmpty);
        void OnError();
    }

    /**
     * Holds the `PagedList` produced by `LivePagedListBuilder` but exposes it typed as a plain
     * `List`.
     */
    private LiveData<List<SkudHistoryModel>> cameraPagedList;
    private LiveData<PageKeyedDataSource<Integer, SkudHistoryModel>> liveDataSource;

    public LiveData<List<SkudHistoryModel>> getHistoryPagedList() {
        return cameraPagedList;
    }

    public LiveData<PageKeyedDataSource<Integer, SkudHistoryModel>> getLiveDataSource() {
        return liveDataSource;
    }

    public HistoryViewModel() {
        init();
    }

    private HistoryDataSourceFactory historyDataSourceFactory;

    private void init() {
        // The data source posts this runnable to the main looper, so `OnError` runs on the main
        // thread.
        historyDataSourceFactory = new HistoryDataSourceFactory(() -> {
            if (emptyDataListener != null) {
                emptyDataListener.OnError();
            }
        });
        liveDataSource = historyDataSourceFactory.getItemLiveDataSourceFavorite();

        // This sets only the `PagedList` page size. The data source requests pages by number and
        // does not read the requested load size.
        PagedList.Config pagedListConfig =
                (new PagedList.Config.Builder())
                        .setPageSize(CameraDataSource.PAGE_SIZE)
                        .build();

        cameraPagedList = (new LivePagedListBuilder(historyDataSourceFactory, pagedListConfig))
                .setBoundaryCallback(new PagedList.BoundaryCallback<Object>() {
                    @Override
                    public void onZeroItemsLoaded() {
                        super.onZeroItemsLoaded();
                        if (emptyDataListener != null) {
                            emptyDataListener.OnEmptyData(true);
                        }
                    }

                    @Override
                    public void onItemAtEndLoaded(@NonNull Object itemAtEnd) {
                        super.onItemAtEndLoaded(itemAtEnd);
                        if (emptyDataListener != null) {
                            emptyDataListener.OnEmptyData(false);
                        }
                    }
                }).build();
    }

}
