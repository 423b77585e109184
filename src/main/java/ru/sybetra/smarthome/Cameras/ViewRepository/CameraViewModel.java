/*
 * Backs the camera list screen: favourite cameras come straight from the UcamsManager camera class
 * as LiveData, while the other (private) cameras come as a paged list filtered by the private
 * groups the user has checked. init builds the paging factory, the PagedList LiveData and starts
 * loading groups only when isFav is false; otherwise those fields keep their previous values, null
 * before the first build. Checked group ids are stored in SharedPreferences as a JSON list of
 * strings. Loading groups restores them, drops ids the group class no longer knows, hands them to
 * the factory and invalidates the current data source so the list reloads. It also starts the
 * player for a camera, its archive, or a window of neighbouring cameras.
 */
package ru.sybetra.smarthome.Cameras.ViewRepository;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PageKeyedDataSource;
import androidx.paging.PagedList;

import java.util.ArrayList;
import java.util.List;

import ru.sybetra.smarthome.BaseApp;
import ru.sybetra.smarthome.Helper.Constants;
import ru.sybetra.smarthome.Helper.Utils;
import ru.sybetra.smarthome.Helper.UtilsUI;
import ru.sybetra.smarthome.Player.PlayerActivity;
import ru.sybetra.smarthome.R;
import ru.sybetra.ucams_module.Interfaces;
import ru.sybetra.ucams_module.Models.CameraGroupModel;
import ru.sybetra.ucams_module.Models.CameraModel;
import ru.sybetra.ucams_module.UcamsManager;

public class CameraViewModel extends ViewModel {
    /**
     * Created by init; setGroups uses it, so loadPrivateGroups and setGroups need init to have run
     * with isFav false first.
     */
    private CameraDataSourceFactory cameraDataSourceFactory;
    private LiveData<PagedList<CameraModel>> cameraPagedList;
    private LiveData<PageKeyedDataSource<Integer, CameraModel>> liveDataSource;

    private ZeroDataLoaded emptyDataListener;
    /**
     * Replaced rather than filled by loadPrivateGroups, so a list obtained earlier from
     * getPrivateGroupsList does not show newly loaded groups.
     */
    private List<CameraGroupModel> privateGroupsList = new ArrayList<>();
    /**
     * Ids of the checked groups, handed out directly by getPrivateGroupsCheckedList, so changes
     * made by callers become this model's state; saveCheckedGroups persists it.
     */
    private List<Integer> privateGroupsCheckedList = new ArrayList<>();
    /**
     * Starts true, so nothing paged exists until setFav(false) is called.
     */
    private boolean isFav = true;

    public CameraViewModel() {
    }

    private void init(){
        if(!isFav) {
            // The factory's error hook forwards to emptyDataListener, read when the error fires,
            // so a listener set later is still reached.
            cameraDataSourceFactory = new CameraDataSourceFactory(isFav, () -> {
                if (emptyDataListener != null)
                    emptyDataListener.OnError();
            });
            liveDataSource = cameraDataSourceFactory.getItemLiveDataSourceFavorite();

            // Placeholders are off and pages are CameraDataSource.PAGE_SIZE items long.
            PagedList.Config config = (new PagedList.Config.Builder())
                    .setEnablePlaceholders(false)
                    .setPageSize(CameraDataSource.PAGE_SIZE)
                    .build();
            // OnEmptyData(true) fires when the first load returns nothing, and OnEmptyData(false)
            // when the end of a non-empty list has been loaded.
            cameraPagedList = (new LivePagedListBuilder(cameraDataSourceFactory, config)).setBoundaryCallback(new PagedList.BoundaryCallback() {
                @Override
                public void onZeroItemsLoaded() {
                    super.onZeroItemsLoaded();
                    if (emptyDataListener != null)
                        emptyDataListener.OnEmptyData(true);
                }

                @Override
                public void onItemAtEndLoaded(@NonNull Object itemAtEnd) {
                    super.onItemAtEndLoaded(itemAtEnd);
                    if (emptyDataListener != null)
                        emptyDataListener.OnEmptyData(false);
                }
            }).build();
            // No caller callback here; on success the restored checks are pushed into the factory
            // just built.
            loadPrivateGroups(null);
        }
    }

    public boolean isFav() {
        return isFav;
    }

    public void setFav(boolean fav) {
        isFav = fav;
        // Each setFav(false) builds a new factory and new LiveData, so observers of the old
        // getCameraPagedList result must subscribe again.
        init();
    }

    public void loadFavList(Interfaces.CameraListCallback cb){
        UcamsManager.get().getCameraClass().loadFavoriteCamerasAsync(cb);
    }

    public void toggleFavorite(String number, Interfaces.Callback4 cb){
        UcamsManager.get().getCameraClass().toggleFavorite(number, cb);
    }

    public LiveData<List<CameraModel>> getFavListLD(){
        return UcamsManager.get().getCameraClass().getCameraFavoriteLiveData();
    }

    public void newSort(List<CameraModel> favSort){
        UcamsManager.get().getCameraClass().setNewFavoriteSort(favSort);
    }

    public void setEmptyDataListener(ZeroDataLoaded emptyDataListener) {
        this.emptyDataListener = emptyDataListener;
    }

    public LiveData<List<CameraModel>> getPrivateListLD(){
        return UcamsManager.get().getCameraClass().getCameraPrivateLiveData();
    }

    public LiveData<PagedList<CameraModel>> getCameraPagedList() {
        return cameraPagedList;
    }

    public LiveData<PageKeyedDataSource<Integer, CameraModel>> getLiveDataSource() {
        return liveDataSource;
    }

    public List<CameraGroupModel> getPrivateGroupsList() {
        return privateGroupsList;
    }

    /**
     * Names follow privateGroupsList order, so index i here and in getPrivateGroupsListStrChecked
     * refer to the same group.
     */
    public String[] getPrivateGroupsListStr() {
        List<String> list = new ArrayList<>();
        for (CameraGroupModel model : privateGroupsList) {
            list.add(model.getName());
        }
        return list.toArray(new String[0]);
    }

    /**
     * For groups with ids [5, 7, 9] and checked ids [9, 5] the result is [true, false, true];
     * duplicate checked ids change nothing.
     */
    public boolean[] getPrivateGroupsListStrChecked() {
        List<Boolean> list = new ArrayList<>();
        for (CameraGroupModel model : privateGroupsList) {
            boolean isChecked = false;
            for (int checked : privateGroupsCheckedList) {
                if (model.getId() == checked)
                    isChecked = true;
            }
            if(isChecked)
                list.add(true);
            else
                list.add(false);
        }
        boolean[] bArr = new boolean[list.size()];
        for (int i = 0; i < list.size(); i++) {
            bArr[i] = list.get(i);
        }
        return bArr;
    }


    /**
     * Ids are saved as strings, so checked ids [3, 8] are stored as the JSON of ["3", "8"].
     */
    public void saveCheckedGroups(){
        List<String> strArr = new ArrayList<>();
        for (int grp : privateGroupsCheckedList) {
            strArr.add(String.valueOf(grp));
        }
        BaseApp.getSp().edit().putString(Constants.SP_CHECHED_PRIVATE_GROUPS, Utils.objectToJson(strArr)).apply();
    }

    /**
     * With nothing saved the default "[]" gives an empty list; ids whose group getGroupById cannot
     * find are dropped, and Integer.valueOf throws NumberFormatException on a non-numeric entry.
     */
    public void restoreCheckedList(){
        List<String> grps = Utils.jsonToStringList(BaseApp.getSp().getString(Constants.SP_CHECHED_PRIVATE_GROUPS, "[]"));
        privateGroupsCheckedList.clear();
        for(String grp: grps){
            CameraGroupModel model = UcamsManager.get().getGroupClass().getGroupById(Integer.valueOf(grp));
            if(model != null)
                privateGroupsCheckedList.add(Integer.valueOf(grp));
        }
    }

    public List<Integer> getPrivateGroupsCheckedList() {
        return privateGroupsCheckedList;
    }

    /**
     * On success the order is: store the groups, restore the checked ids against the group class,
     * push them to the factory, then call the caller's callback. On error the state stays
     * unchanged and only the caller hears of it.
     */
    public void loadPrivateGroups(Interfaces.GroupsListCallback bb){
        UcamsManager.get().getGroupClass().loadCameraGroups(false, new Interfaces.GroupsListCallback() {
            @Override
            public void onSuccess(List<CameraGroupModel> groups) {
                privateGroupsList = groups;
                restoreCheckedList();
                setGroups();
                if(bb != null)
                    bb.onSuccess(groups);
            }

            @Override
            public void onError(int code, String error) {
                if(bb != null)
                    bb.onError(code, error);
            }
        });
    }

    /**
     * Invalidating makes the paging library ask the factory for a new data source, which then uses
     * the new ids; before the first PagedList value exists there is nothing to invalidate.
     */
    public void setGroups() {
        cameraDataSourceFactory.setGroups(privateGroupsCheckedList);
        if(getCameraPagedList().getValue() != null)
            getCameraPagedList().getValue().getDataSource().invalidate();
    }

    public void rename(final CameraModel c, String newName, final Interfaces.CameraCallback cb){
        UcamsManager.get().getCameraClass().renameCamera(c, newName, new Interfaces.CameraCallback() {
            @Override
            public void onSuccess(CameraModel camera) {
                // Success is posted to the main thread; onError below is passed on directly, on
                // whatever thread delivers it.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if(cb != null)
                            cb.onSuccess(camera);
                    }
                });
            }

            @Override
            public void onError(int code, String error) {
                if(cb != null)
                    cb.onError(code, error);
            }
        });
    }

    public void openArchive(CameraModel c){
        PlayerActivity.createPlayerActivity(c, true);
    }

    /**
     * Opens the player on a playlist of up to CAM_COUNT cameras on each side of the tapped one,
     * starting at the tapped camera.
     */
    public void openCamera(List<CameraModel> list, int position){
        int CAM_COUNT = Constants.CAMERAS_COUNT_FOR_PLAYER;
        // A position past the end of the list does nothing.
        if(list.size() <= position)
            return;
        // The camera is looked up again by number; a null result shows a toast saying it can't be
        // opened.
        CameraModel camera = UcamsManager.get().getCameraClass().getActualCamera(list.get(position).getNumber());
        if(camera == null){
            UtilsUI.CoolToast(BaseApp.getInstance().getString(R.string.camera_cant_open), Toast.LENGTH_LONG);
        }else {
            // A positive inactivity start marks the camera inactive: its reason is shown as a
            // toast and the player is not opened.
            if(camera.getInactivityStart() > 0){
                UtilsUI.CoolToast(camera.getInactivityReason(), Toast.LENGTH_LONG);
                return;
            }
            List<String> list2play = new ArrayList<>();
            // If CAM_COUNT were 2, position 1 in a list of 10 would give indices 0 to 3, and
            // position 9 would give 7 to 9, both ends clamped to the list.
            int startPoint = position - CAM_COUNT;
            if(startPoint < 0)
                startPoint = 0;
            int endPoint = position + CAM_COUNT;
            if(endPoint >= list.size())
                endPoint = list.size()-1;
            int startPosition = 0;
            for(int i = startPoint; i <= endPoint; i++) {
                CameraModel cc = UcamsManager.get().getCameraClass().getActualCamera(list.get(i).getNumber());
                // Only cameras with a non-positive inactivity start go into the playlist.
                if(cc != null && cc.getInactivityStart() <= 0) {
                    list2play.add(cc.getNumber());
                }
            }
            // The start index counts only cameras kept in the playlist, so it is smaller than
            // position - startPoint when skipped cameras come before the tapped one.
            startPosition = list2play.indexOf(camera.getNumber());
            PlayerActivity.createPlayerActivity(list2play.toArray(new String[list2play.size()]), startPosition, false);
        }
    }

    public void openCamera(CameraModel c){
        PlayerActivity.createPlayerActivity(c);
    }

    /**
     * OnEmptyData comes from the paging boundary callback, OnError from the data source factory's
     * error hook.
     */
    public interface ZeroDataLoaded{
        void OnEmptyData(boolean isEmpty);
        void OnError();
    }
}
