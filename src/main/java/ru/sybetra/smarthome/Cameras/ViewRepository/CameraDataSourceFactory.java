/*
 * Builds CameraDataSource instances for the paged list and publishes the newest one through a
 * LiveData, so the screen can reach it and invalidate it. The favourite flag is fixed in the
 * constructor. Group ids change through setGroups and are used by each source created after that.
 */
package ru.sybetra.smarthome.Cameras.ViewRepository;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.PageKeyedDataSource;

import java.util.List;

import ru.sybetra.ucams_module.Models.CameraModel;

public class CameraDataSourceFactory extends DataSource.Factory {

    private MutableLiveData<PageKeyedDataSource<Integer, CameraModel>> itemLiveDataSource = new MutableLiveData<>();
    boolean getFav;
    List<Integer> groups;
    private final Runnable onError;

    public CameraDataSourceFactory(boolean fav, Runnable onError) {
        this.getFav = fav;
        this.onError = onError;
    }

    public void setGroups(List<Integer> groups){
        this.groups = groups;
        CameraDataSource itemDataSource = new CameraDataSource(getFav,groups,onError);
        // postValue delivers on the main thread later, so a getValue made right after this may
        // still return the previous source.
        itemLiveDataSource.postValue(itemDataSource);
    }

    @NonNull
    @Override
    public DataSource create() {

        CameraDataSource itemDataSource = new CameraDataSource(getFav,groups,onError);

        itemLiveDataSource.postValue(itemDataSource);
        return itemDataSource;
    }

    /**
     * Both getters return one and the same LiveData.
     */
    public MutableLiveData<PageKeyedDataSource<Integer, CameraModel>> getItemLiveDataSourceFavorite() {
        return itemLiveDataSource;
    }
    public MutableLiveData<PageKeyedDataSource<Integer, CameraModel>> getItemLiveDataSourcePrivate() {
        return itemLiveDataSource;
    }
}
