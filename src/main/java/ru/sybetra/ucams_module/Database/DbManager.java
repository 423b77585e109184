/*
 * Keeps a single process-wide Room database for the camera module and hands out helper objects
 * that wrap its DAOs. create must run first with a Context: it builds the database and probes it
 * by reading private cameras. If that probe throws or returns null, it deletes the database files
 * and builds an empty one. get repeats the build-and-probe on every call and goes back through
 * create when the database is null or closed; release closes the database and drops the singleton.
 * The four inner helpers are created lazily and read the shared database field on each call, so
 * they follow any rebuild done by clearllDB.
 */
package ru.sybetra.ucams_module.Database;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.room.Room;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ru.sybetra.ucams_module.Helpers.Utils;
import ru.sybetra.ucams_module.Models.CameraFavModel;
import ru.sybetra.ucams_module.Models.CameraGroupModel;
import ru.sybetra.ucams_module.Models.CameraModel;
import ru.sybetra.ucams_module.Models.EventModel;
import ru.sybetra.ucams_module.Models.UcamsUser;

public class DbManager {
    /**
     * The singleton is set by create and cleared by release. Until create runs again, get returns
     * null.
     */
    private static DbManager instance;
    /**
     * The Context is kept for the manager's whole life. initDB needs it to build Room, and
     * clearllDB needs it to find the dataDir paths.
     */
    private Context context;
    /**
     * The database is null before the first build, after release, and briefly during clearllDB.
     * The helper methods check this field (or rely on it) each time they run.
     */
    private CamsModuleDatabase database;
    private CameraClass cameraClass;
    private GroupClass groupClass;
    private EventClass eventClass;
    private UserClass userClass;
    /**
     * The name is used both for the Room builder and for the file paths that clearllDB deletes.
     * Changing it only affects the next build and the next clear.
     */
    public String dbName = "UcamsDatabase";


    /**
     * This method is synchronized, so two concurrent first calls cannot each make an instance.
     * Each call replaces the stored context, but initDB only builds when database is null, so a
     * new context does not rebuild an already open database.
     */
    public static synchronized DbManager create(Context context) {
        if (context == null) throw new NullPointerException("Контекст не должен быть NULL");

        if (instance == null)
            instance = new DbManager();

        instance.context = context;
        // The database must exist before the probe in checkForNeedMigration. Otherwise that call
        // would hit a null database, be caught, and force a needless clear.
        instance.initDB();
        //проверка обновлений без миграций
        if (instance.checkForNeedMigration())
            instance.clearllDB();

        return instance;
    }

    /**
     * This method is not synchronized. When the context is missing it logs and returns the
     * instance as it is, with no rebuild. Otherwise every call runs the probe query on the calling
     * thread.
     */
    public static DbManager get() {

        if (instance == null) {
            return null;
        } else if (instance.context == null) {
            Utils.printError("DbManager не готов");
            return instance;
        }
        //если что то пошло не так с БД
        if (instance.database == null || !instance.database.isOpen()) {
            // The static create is reached through the instance. It rebuilds a database that was
            // closed elsewhere and reruns the probe before the steps below repeat it.
            instance.create(instance.context);

        }
        // When database is already set, initDB does nothing here, so the probe below is the only
        // work done on the normal path.
        instance.initDB();
        //проверка обновлений без миграций
        if (instance.checkForNeedMigration())
            instance.clearllDB();


        return instance;

    }

    /**
     * The next use must call create again, because get returns null once the instance is gone.
     */
    public static void release() {
        if (instance == null)
            return;

        if (instance.database != null) {
            instance.database.close();

            instance.database = null;
        }
        instance = null;
    }

    /**
     * With no context this method logs and leaves database null. The CameraClass and GroupClass
     * methods then log and return their fallback values.
     */
    private void initDB() {
        if (context == null) {
            Utils.printError(":: initDB ::  DbManager не готов к работе");
            return;
        }

        if (database == null) {
            // fallbackToDestructiveMigration lets Room drop and recreate tables on a version
            // change without migrations. allowMainThreadQueries permits the synchronous DAO calls
            // made throughout this class from any thread, including the UI thread.
            database = Room.databaseBuilder(context, CamsModuleDatabase.class, dbName)
                    .fallbackToDestructiveMigration()
                    .allowMainThreadQueries().build();
        }
    }

    /**
     * This method returns true, meaning "clear", in two cases: the private-camera query throws,
     * for example because the schema no longer matches, or the query returns null. The exception
     * is swallowed on purpose so the caller can recover by wiping the database.
     */
    private boolean checkForNeedMigration() {
        boolean res = true;
        try {
            if (database.camerasDao().getCamerasPrivate() != null)
                res = false;
        } catch (Exception e) {
        }
        return res;
    }

    public CameraClass getCameraClass() {
        if (cameraClass == null) {
            cameraClass = new CameraClass();
        }
        return cameraClass;
    }

    public GroupClass getGroupClass() {
        if (groupClass == null) {
            groupClass = new GroupClass();
        }
        return groupClass;
    }

    public EventClass getEventClass() {
        if (eventClass == null) {
            eventClass = new EventClass();
        }
        return eventClass;
    }

    public UserClass getUserClass() {
        if (userClass == null) {
            userClass = new UserClass();
        }
        return userClass;
    }


    /**
     * Deletes the database file and its "-journal", "-wal" and "-shm" files under dataDir/databases/, then builds a
     * fresh database. A failed delete is only logged.
     */
    public void clearllDB() {
        // Closing first releases the file handles before the files are deleted. The context must
        // be set, because every path below is built from context.getApplicationInfo().
        if (database != null)
            database.close();
        File dbFile = new File(context.getApplicationInfo().dataDir + "/databases/" + dbName);
        if (dbFile.delete())
            Utils.printInfo("Database deleted");
        else Utils.printInfo("Failed to delete database");

        String tmpJournalDb = context.getApplicationInfo().dataDir + "/databases/" + dbName + "-journal";
        File fileJornal = new File(tmpJournalDb);
        if (fileJornal.exists()) {
            if (fileJornal.delete())
                Utils.printInfo("Database journal deleted");
            else Utils.printInfo("Failed to delete database journal");
        }

        new File(context.getApplicationInfo().dataDir + "/databases/" + dbName + "-wal").delete();
        new File(context.getApplicationInfo().dataDir + "/databases/" + dbName + "-shm").delete();

        // database is reset to null so that initDB builds a fresh Room instance. The helper
        // objects keep working because they read this field on every call.
        database = null;
        initDB();
    }

    /**
     * This is a non-static inner class, so each method reads DbManager.this.database at call time.
     * Read methods return null or an empty list when the database is missing, and write methods
     * log and return.
     */
    public class CameraClass {
        public void insertCamera(CameraModel camera) {

            if (database == null) {
                Utils.printError(":: insertCamera :: Ошибка открытия БД");
                return;
            }
            database.camerasDao().insertCamera(camera);
        }

        public void insertCameraFav(CameraFavModel camera) {

            if (database == null) {
                Utils.printError(":: insertCamera :: Ошибка открытия БД");
                return;
            }
            database.camerasDao().insertFavCamera(camera);
        }

        public void removeCameraFav(CameraFavModel camera) {

            if (database == null) {
                Utils.printError(":: removeCameraFav :: Ошибка открытия БД");
                return;
            }
            database.camerasDao().removeFavCamera(camera.getNumber());
        }

        public void removeCameraFav(String cameraNumber) {

            if (database == null) {
                Utils.printError(":: removeCameraFav :: Ошибка открытия БД");
                return;
            }
            database.camerasDao().removeFavCamera(cameraNumber);
        }

        /**
         * Favourites are removed before insertAll runs, so cameras left out of the new list do not
         * stay marked as favourites.
         */
        public void removeAndInsertFavoriteCamera(List<CameraModel> camera) {
            if (database == null) {
                Utils.printError(":: insertCamera :: Ошибка открытия БД");
                return;
            }

            database.camerasDao().removeFavoriteCameras();
            database.camerasDao().insertAll(camera);
        }

        public void removePrivateCameras() {
            if (database == null) {
                Utils.printError(":: removePrivateCameras :: Ошибка открытия БД");
                return;
            }
            database.camerasDao().removePrivateCameras();
        }

        public void removeAllCameras() {
            if (database == null) {
                Utils.printError(":: removeAllCameras :: Ошибка открытия БД");
                return;
            }
            database.camerasDao().removeAllCameras();
        }

        public void removePublicCameras() {
            if (database == null) {
                Utils.printError(":: removePublicCameras :: Ошибка открытия БД");
                return;
            }
            database.camerasDao().removePublicCameras();
        }

        public void removeFavoriteCameras() {
            if (database == null) {
                Utils.printError(":: removeFavoriteCameras :: Ошибка открытия БД");
                return;
            }
            database.camerasDao().removeFavoriteCameras();
        }


        /**
         * When isFavorites is true, every element must really be a CameraFavModel, or the cast
         * throws ClassCastException. The false branch inserts through insertAll without removing
         * anything first.
         */
        public void insertOrUpdateCameraList(List<CameraModel> camera, boolean isFavorites) {
            if (database == null) {
                Utils.printError(":: insertOrUpdateCameraList :: Ошибка открытия БД");
                return;
            }

            if (isFavorites) {
                List<CameraFavModel> favCams = new ArrayList<>();
                for (CameraModel cam : camera) {
                    favCams.add((CameraFavModel) cam);
                }
                database.camerasDao().removeAndInsertCamerasFav(favCams);
            } else database.camerasDao().insertAll(camera);
        }

        /**
         * This method acts as an upsert keyed by camera number. A number that is not found is
         * inserted, and one that is found is updated in place.
         */
        public void updateCamera(CameraModel camera) {

            if (database == null) {
                Utils.printError(":: updateCamera :: Ошибка открытия БД");
                return;
            }
            CameraModel oldCamera = getCameraByNumber(camera.getNumber());
            if (oldCamera == null) {
                Utils.printError(":: updateCamera :: Камера " + camera.getNumber() + " не найдена. Будет добавлена в БД");
                insertCamera(camera);
            } else
                database.camerasDao().updateCamera(camera);
        }

        /**
         * This overload does the same upsert for favourites, using the favourite lookup and
         * favourite insert instead.
         */
        public void updateCamera(CameraFavModel camera) {

            if (database == null) {
                Utils.printError(":: updateCamera :: Ошибка открытия БД");
                return;
            }
            CameraFavModel oldCamera = getCameraFavByNumber(camera.getNumber());
            if (oldCamera == null) {
                Utils.printError(":: updateCamera :: Камера " + camera.getNumber() + " не найдена. Будет добавлена в БД");
                insertCameraFav(camera);
            } else
                database.camerasDao().updateFavCamera(camera);
        }

        public CameraModel getCameraByNumber(String cameraNumber) {

            if (database == null) {
                Utils.printError(":: getCameraByNumber :: Ошибка открытия БД");
                return null;
            }

            return database.camerasDao().getCameraByNumber(cameraNumber);
        }

        public CameraFavModel getCameraFavByNumber(String cameraNumber) {

            if (database == null) {
                Utils.printError(":: getCameraFavByNumber :: Ошибка открытия БД");
                return null;
            }

            return database.camerasDao().getCameraFavByNumber(cameraNumber);
        }

        /**
         * The numbers are queried in chunks of at most 100, which keeps each query's bound
         * argument count small. The results are appended in chunk order. A null or empty list logs
         * and returns an empty list, but a missing database returns null.
         */
        public List<CameraModel> getCamerasByNumbers(List<String> cameras) {

            if (database == null) {
                Utils.printError(":: getCamerasByNumbers :: Ошибка открытия БД");
                return null;
            }
            if (cameras != null && !cameras.isEmpty()) {
                // chunksCount is a ceiling division. For example, 250 numbers give 250/100 = 2,
                // and the remainder of 50 adds one, making 3 chunks: 0–99, 100–199 and 200–249.
                int chunksCount = cameras.size() / 100;
                if (cameras.size() % 100 > 0) chunksCount++;
                List<CameraModel> cameraModels = new ArrayList<>();

                for (int i = 0; i < chunksCount; i++) {
                    if (i < chunksCount - 1) {
                        String[] chunk = cameras.subList(i * 100, i * 100 + 100).toArray(new String[100]);
                        cameraModels.addAll(database.camerasDao().getCamerasListByNumbers(chunk));
                    } else {
                        // For an exact multiple such as 200, limit is 0. That still works, because
                        // toArray allocates a correctly sized array when the one passed in is too
                        // small, so the last chunk holds 100–199.
                        int limit = cameras.size() % 100;
                        String[] chunk = new String[limit];
                        chunk = cameras.subList(i * 100, cameras.size()).toArray(new String[limit]);
                        cameraModels.addAll(database.camerasDao().getCamerasListByNumbers(chunk));
                    }
                }

                return cameraModels;
            } else
                Utils.printError(":: getCamerasByNumbers :: Список null");
            return new ArrayList<>();
        }

        public List<CameraModel> getCamerasPrivate() {

            if (database == null) {
                Utils.printError(":: getCamerasPrivate :: Ошибка открытия БД");
                return new ArrayList<>();
            }

            // A null DAO result is turned into an empty list, so callers can iterate the result
            // without checking for null.
            List<CameraModel> models = database.camerasDao().getCamerasPrivate();
            return models == null ? new ArrayList<>() : models;
        }

        public List<String> getCamerasPrivateTitles() {

            if (database == null) {
                Utils.printError(":: getCamerasPrivate :: Ошибка открытия БД");
                return null;
            }

            return database.camerasDao().getCamerasPrivateTitles();
        }

        /**
         * privateCam is passed straight to the DAO query. A null return means the database is
         * missing, not that the list is empty.
         */
        public LiveData<List<CameraModel>> getrCamerasByPermission(int privateCam) {

            if (database == null) {
                Utils.printError(":: getrCamerasByPermission :: Ошибка открытия БД");
                return null;
            }

            return database.camerasDao().getCamerasByPermission(privateCam);
        }

        public LiveData<List<CameraModel>> getCamerasPrivateLiveData() {

            if (database == null) {
                Utils.printError(":: getCamerasPrivateLiveData :: Ошибка открытия БД");
                return null;
            }

            return database.camerasDao().getCamerasPrivateLiveData();
        }


        public LiveData<List<CameraModel>> getCamerasFavoriteLiveData() {

            if (database == null) {
                Utils.printError(":: getCamerasFavoriteLiveData :: Ошибка открытия БД");
                return null;
            }

            return database.camerasDao().getCamerasFavLiveData();
        }


        /**
         * The per-city rows are expanded by Utils.jsonToStringList and concatenated in row order.
         * For example, rows holding lists [a, b] and [c] yield [a, b, c], and duplicates are kept.
         */
        public List<String> getCamerasByCity(String layoutCity) {
            if (database == null) {
                Utils.printError(":: getCamerasByCity :: Ошибка открытия БД");
                return null;
            }
            List<String> res = new ArrayList<>();
            List<String> temp = database.camerasDao().getCamerasByCity(layoutCity);
            for (String str : temp) {
                res.addAll(Utils.jsonToStringList(str));
            }

            return res;
        }

        public List<CameraModel> getCamerasFavorite() {

            if (database == null) {
                Utils.printError(":: getCamerasFavorite :: Ошибка открытия БД");
                return null;
            }

            return database.camerasDao().getCamerasFav();
        }


        public List<String> getCameraMarkerIds() {
            if (database == null) {
                Utils.printError(":: getCameraMarkerIds :: Ошибка открытия БД");
                return null;
            }

            return database.camerasDao().getCameraMarkerIds();
        }

        /**
         * A null query or a null group list short-circuits to an empty list without touching the
         * DAO.
         */
        public List<CameraModel> searchPublicCameraByTitle(String name, List<String> userAllowedGroups) {
            if (database == null) {
                Utils.printError(":: searchPublicCameras :: Ошибка открытия БД");
                return new ArrayList<>();
            }
            if (name == null || userAllowedGroups == null) {
                Utils.printError(":: searchPublicCameras :: запрос или город NULL");
                return new ArrayList<>();
            }

            return database.camerasDao().searchCameraByTitle(name, userAllowedGroups);

        }
    }

    /**
     * This inner class reads the shared database field on each call. Its fallbacks when the
     * database is missing vary: null, an empty list, 0 or -1, depending on the method.
     */
    public class GroupClass {
        public void insertCameraGroups(List<CameraGroupModel> group) {

            if (database == null) {
                Utils.printError(":: insertCameraGroups :: Ошибка открытия БД");
                return;
            }
            database.camerasDao().insertGroups(group);

        }


        /**
         * The flag only selects which DAO LiveData query to return, either public or private
         * groups.
         */
        public LiveData<List<CameraGroupModel>> getCameraGroupsLiveData(boolean isPublic) {

            if (database == null) {
                Utils.printError(":: getCameraGroupsLiveData :: Ошибка открытия БД");
                return null;
            }
            return isPublic ? database.camerasDao().getCamerasGroupsPublicLiveData() :
                    database.camerasDao().getCamerasGroupsPrivateLiveData();

        }

        public List<CameraGroupModel> getCameraGroups(boolean isPublic) {

            if (database == null) {
                Utils.printError(":: getCameraGroups :: Ошибка открытия БД");
                return null;
            }
            return isPublic ? database.camerasDao().getCamerasGroupsPublic() :
                    database.camerasDao().getCamerasGroupsPrivate();

        }

        /**
         * This method returns 0 when the database is missing.
         */
        public long getCameraGroupOldestPublic() {

            if (database == null) {
                Utils.printError(":: getCameraGroups :: Ошибка открытия БД");
                return 0;
            }
            return database.camerasDao().getCameraGroupOldestPublic();

        }

        public List<String> getCameraGroupPublicLayouts() {
            if (database == null) {
                Utils.printError(":: getCameraGroupLayouts :: Ошибка открытия БД");
                return null;
            }
            return database.camerasDao().getCamerasGroupsLayoutsPublic();
        }

        //Получить камеры из групп по планировке
        // если в приоритетный список еще пусто
        // иначе получить камеры из приоритетной группы
        public List<String> getCamerasByLayout(String layoutTitle, List<String> priorityGroups) {
            // Example: with groups A [c1, c2] and B [c3] under the layout, a priority list of [B]
            // gives [c3], while a null or empty list gives [c1, c2, c3]. Cameras that appear in
            // several groups are repeated.
            if (database == null) {
                Utils.printError(":: getGroupsByLayout :: Ошибка открытия БД");
                return null;
            }
            List<String> res = new ArrayList<>();
            for (CameraGroupModel group : database.camerasDao().getGroupsByLayout(layoutTitle)) {
                if (priorityGroups == null || priorityGroups.isEmpty())
                    res.addAll(group.getCameras());
                else if (priorityGroups.contains(group.getTitle())) {
                    res.addAll(group.getCameras());
                }
            }
            return res;
        }

        //Поиск групп по планировке
        public List<String> getGroupsByLayout(String layoutTitle) {
            if (database == null) {
                Utils.printError(":: getCGroupsByLayout :: Ошибка открытия БД");
                return new ArrayList<>();
            }

            // A null DAO result becomes an empty list, the same fallback used when the database is
            // missing.
            List<String> res = database.camerasDao().getGroupsTitlesByLayout(layoutTitle);

            return res == null ? new ArrayList<>() : res;

        }

        /**
         * -1 is returned only when the database is missing. Otherwise the DAO's int result is
         * passed through unchanged.
         */
        public int getGroupIdByName(String cameraGroupTitle) {

            if (database == null) {
                Utils.printError(":: getCameraGroups :: Ошибка открытия БД");
                return -1;
            }
            return database.camerasDao().getGroupIdByName(cameraGroupTitle);

        }

        public List<CameraGroupModel> searchGroupByName(String name) {
            if (database == null) {
                Utils.printError(":: searchGroupByName :: Ошибка открытия БД");
                return new ArrayList<>();
            }
            if (name == null) {
                Utils.printError(":: searchGroupByName :: запрос или город NULL");
                return new ArrayList<>();
            }

            return database.camerasDao().searchGroupByName(name);

        }

        public CameraGroupModel getGroupById(int id) {
            if (database == null) {
                Utils.printError(":: getGroupById :: Ошибка открытия БД");
                return null;
            }

            return database.camerasDao().getGroupById(id);

        }

        /**
         * The flag is handed to the DAO to choose which set of groups to delete.
         */
        public void removeGroups(boolean isPublic) {
            if (database == null) {
                Utils.printError(":: removeGroups :: Ошибка открытия БД");
                return;
            }

            database.camerasDao().removeGroups(isPublic);

        }
    }

    /**
     * These methods assume database has already been built through create or get, because they
     * call the DAO without checking for null.
     */
    public class EventClass {
        public void addEvent(EventModel event) {
            if (event == null) {
                Utils.printError(":: addEvent :: event is null");
                return;
            }
            database.eventDao().insertEvent(event);
        }

        /**
         * A null or empty list is ignored, so the DAO batch insert is never called with nothing to
         * insert.
         */
        public void addEventList(List<EventModel> eventsList) {
            if (eventsList == null || eventsList.isEmpty()) {
                Utils.printError(":: addEvent :: event is null");
                return;
            }
            database.eventDao().insertEventList(eventsList);
        }

        public LiveData<List<EventModel>> getAllEventsLD() {
            return database.eventDao().getAllEventsLD();
        }

        public List<EventModel> getAllEventsByCamera(String cameraNumber) {
            return database.eventDao().getAllEventsByCamera(cameraNumber);
        }

        public void deleteAllEvents() {
            database.eventDao().delete();
        }
    }

    /**
     * This class, like EventClass, assumes the database has already been built before any method
     * is called.
     */
    public class UserClass {

        public void addUser(UcamsUser user) {

            if (user == null) {
                Utils.printError(":: addUser :: user is null");
                return;
            }
            // removeUsers runs before insertUser, so adding a user replaces whatever was stored
            // rather than adding alongside it.
            database.userDao().removeUsers();
            database.userDao().insertUser(user);
        }

        public void clearUsers() {
            database.userDao().removeUsers();
        }


        public UcamsUser getUser() {
            return database.userDao().getUser();
        }

        /**
         * A null argument is returned as is. Otherwise the result is the user read back through
         * getUser after the update, not the object that was passed in.
         */
        public UcamsUser updateUser(UcamsUser user) {

            if (user == null) {
                Utils.printError(":: updateUser :: user is null");
                return user;
            }
            database.userDao().updateUser(user);
            return database.userDao().getUser();
        }


    }
}
