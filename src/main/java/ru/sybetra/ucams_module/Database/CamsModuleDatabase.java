/*
 * Declares the abstract database and the three DAO contracts it hands out; concrete subclasses
 * supply the SQL, as the event and user DAO implementations in this package do by extending the
 * nested classes. Callers obtain a DAO through one of the three accessor methods and call its
 * methods directly. The camera DAO holds the only concrete logic here, a favourites replace that
 * runs two of its own abstract methods in sequence.
 */
package ru.sybetra.ucams_module.Database;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import java.util.List;

import ru.sybetra.ucams_module.Models.CameraFavModel;
import ru.sybetra.ucams_module.Models.CameraGroupModel;
import ru.sybetra.ucams_module.Models.CameraModel;
import ru.sybetra.ucams_module.Models.EventModel;
import ru.sybetra.ucams_module.Models.UcamsUser;

/**
 * Subclasses must return a DAO object from each accessor; the three nested classes below define
 * what each DAO offers.
 */
public abstract class CamsModuleDatabase extends RoomDatabase {

    public abstract ICamerasDao camerasDao();
    public abstract IEventDao eventDao();
    public abstract UserDao userDao();

    /**
     * Package-private, so only classes in this package, such as the user DAO implementation, can
     * extend it; that implementation's getUser yields the first stored user or null.
     */
    static abstract class UserDao{
        abstract UcamsUser getUser();

        abstract void insertUser(UcamsUser user);

        abstract void updateUser(UcamsUser user);

        abstract void removeUsers();
    }

    /**
     * Event access; the implementation writes with INSERT OR REPLACE and removes every row in
     * delete.
     */
    static abstract class IEventDao{
        abstract long insertEvent(EventModel eventModel);

        abstract void insertEventList(List<EventModel> eventModels);

        abstract void delete();

        abstract LiveData<List<EventModel>> getAllEventsLD();

        abstract List<EventModel> getAllEventsByCamera(String number);
    }

    static abstract class ICamerasDao{

        /**
         * Deletes all favourites before inserting the new list, so the table ends up holding
         * exactly the given entries; swapping the two calls would wipe the rows just inserted.
         */
        void removeAndInsertCamerasFav(List<CameraFavModel> list){
            removeFavoriteCameras();
            insertFavAll(list);
        }

        /**
         * cameras
         */
        abstract long insertCamera(CameraModel cameraModel);

        abstract void insertAll(List<CameraModel> cameraModels);

        abstract void updateCamera(CameraModel cameraModel);

        abstract void updateAll(List<CameraModel> cameraModels);

        abstract CameraModel getCameraByNumber(String number);

        /**
         * Varargs: any number of camera numbers, including none, can be passed.
         */
        abstract List<CameraModel> getCamerasListByNumbers(String... numbers);

        abstract List<CameraModel> getCamerasPrivate();

        abstract LiveData<List<CameraModel>> getCamerasPrivateLiveData();

        abstract List<String> getCamerasPrivateTitles();

        abstract LiveData<List<CameraModel>> getCamerasByPermission(int permission);

        abstract List<String> getCamerasByCity(String city);

        abstract List<String> getCameraMarkerIds();

        abstract void removeAllCameras();

        abstract List<CameraModel> searchCameraByTitle(String name, List<String> markerIds);




        /**
         * camera groups
         */
        abstract void insertGroups(List<CameraGroupModel> cameraGroupModels);

        abstract CameraGroupModel getGroupById(int groupId);

        abstract int getGroupIdByName(String groupId);

        abstract LiveData<List<CameraGroupModel>> getCamerasGroupsPrivateLiveData();

        abstract List<CameraGroupModel> getCamerasGroupsPrivate();

        abstract LiveData<List<CameraGroupModel>> getCamerasGroupsPublicLiveData();

        abstract List<CameraGroupModel> getCamerasGroupsPublic();

        abstract List<CameraGroupModel> searchGroupByName(String name);

        abstract List<String> getCamerasGroupsLayoutsPublic();

        abstract List<CameraGroupModel> getGroupsByLayout(String groupPath);

        abstract List<String> getGroupsTitlesByLayout(String groupPath);

        abstract List<String> getCamerasByGroupId(int groupId);

        abstract long getCameraGroupOldestPublic();

        /**
         * Takes a single flag rather than separate methods for the two group kinds.
         */
        abstract void removeGroups(boolean isPublic);



        /**
         * cameras fav
         */
        abstract long insertFavCamera(CameraFavModel cameraFavModel);

        abstract void insertFavAll(List<CameraFavModel> cameraFavModels);

        abstract void updateFavCamera(CameraFavModel cameraFavModel);

        abstract CameraFavModel getCameraFavByNumber(String number);

        abstract List<CameraModel> getCamerasFav();

        abstract LiveData<List<CameraModel>> getCamerasFavLiveData();

        abstract void removeFavCamera(String number);

        abstract void removeFavoriteCameras();

        abstract void removePrivateCameras();

        abstract void removePublicCameras();
    }

}
