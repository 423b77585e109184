/*
 * Paging calls `create` for the first list and again after each invalidation. Each call builds a
 * new `HistoryDataSource` that shares the same error runnable. The newest source is published in
 * `itemLiveDataSource`. Both getters return that same LiveData.
 */
package ru.sybetra.smarthome.Skud.History;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.PageKeyedDataSource;

import ru.sybetra.SkudModule.Models.SkudHistoryModel;

public class HistoryDataSourceFactory extends DataSource.Factory {

    private MutableLiveData<PageKeyedDataSource<Integer, SkudHistoryModel>> itemLiveDataSource = new MutableLiveData<>();
    private final Runnable onError;

    public HistoryDataSourceFactory(Runnable onError) {
        this.onError = onError;
    }

    @Override
    public DataSource create() {
        HistoryDataSource itemDataSource = new HistoryDataSource(onError);
        // `postValue` allows `create` to run off the main thread. Observers get the source later,
        // and if two values are posted quickly only the latest may reach them.
        itemLiveDataSource.postValue(itemDataSource);
        return itemDataSource;
    }

    public MutableLiveData<PageKeyedDataSource<Integer, SkudHistoryModel>> getItemLiveDataSourceFavorite() {
        return itemLiveDataSource;
    }

    public MutableLiveData<PageKeyedDataSource<Integer, SkudHistoryModel>> getItemLiveDataSourcePrivate() {
        return itemLiveDataSource;
    }

}
