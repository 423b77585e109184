/*
 * Keeps one process-wide Room database handle for the skud, history, guest QR and photo tables
 * behind a static singleton. Each data method checks the handle first; with no open database it
 * logs and returns a neutral value: nothing, false, 0, an empty list or null. create() and get()
 * open the database lazily and then probe it by reading the whole skud table. If that probe
 * throws, clearllDB() deletes the database files and reopens an empty database. The inner
 * SkudShareClass reads the same database field, so it follows any reopen done on the outer
 * instance.
 */
package ru.sybetra.SkudModule.Database;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.room.Room;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ru.sybetra.SkudModule.Models.PhotoModel;
import ru.sybetra.SkudModule.Models.SkudHistoryModel;
import ru.sybetra.SkudModule.Models.SkudModel;
import ru.sybetra.SkudModule.Models.SkudShareGuestModel;
import ru.sybetra.SkudModule.Utils;

/**
 * There is one instance per process; get() returns null until create() has run once with a
 * non-null context.
 */
public class DbManager {
    //singleton
    private static DbManager instance;
    /**
     * Replaced on every create() call; initDB() refuses to build without it, and clearllDB() uses
     * it to find the databases directory.
     */
    private Context context;
    /**
     * Null before the first initDB(), after release(), and for a moment inside clearllDB(); every
     * data method checks it before touching a DAO.
     */
    private SkudModuleDatabase database;
    private SkudShareClass shareClass;

    private LiveData<List<SkudModel>> privateCamerasChangeListener;

    /**
     * Synchronized on the class, so two threads cannot build two instances; a repeat call reuses
     * the instance, swaps in the new context and runs the probe again.
     */
    public synchronized static DbManager create(Context context) {
        if (context == null)
            throw new NullPointerException("Контекст не должен быть NULL");
        if (instance == null) {
            instance = new DbManager();
        }
        instance.context = context;
        instance.initDB();
        // Any exception from the probe read deletes all stored data and leaves a fresh empty
        // database in place.
        if (instance.checkForNeedMigration()){
            instance.clearllDB();
        }
        return instance;
    }

    /**
     * Not synchronized, unlike create(); when the handle is null or reports closed it goes through
     * create() and then probes again itself, so one call can run the probe twice.
     */
    public static DbManager get() {
        if (instance == null)
            return null;

        if (instance.context == null) {
            Utils.printError("DbManager не готов");
            return instance;
        }

        // initDB() builds only when database is null, so a closed but non-null handle is not
        // rebuilt here; it is replaced only if the probe fails and clearllDB() runs.
        if (instance.database==null || !instance.database.isOpen()){
            create(instance.context);
        }

        instance.initDB();
        if (instance.checkForNeedMigration()){
            instance.clearllDB();
        }

        return instance;
    }

    /**
     * After this, get() returns null until create() runs again; a SkudShareClass taken earlier
     * still belongs to the old instance, whose database is now null, so its calls only log.
     */
    public static void release() {
        if (instance == null)
            return;
        //RELEASE DB
        if (instance.database != null) {
            instance.database.close();
            instance.database = null;
        }
        instance = null;
    }

    private void initDB() {
        if (context == null) {
            Utils.printError(":: initDB :: " + " DbManager не готов к работе");
            return;
        }
        // Destructive fallback lets Room drop and recreate tables when the schema version changes
        // with no migration path, and allowMainThreadQueries lets every wrapper here run
        // synchronously on the calling thread, including the UI thread.
        if (database == null)
            database = Room.databaseBuilder(context, SkudModuleDatabase.class, dbName)
                    .fallbackToDestructiveMigration()
                    .allowMainThreadQueries()
                    .build();
    }

    /**
     * An instance field, so it is set during construction, before any initDB() call, even though
     * it is declared after it; clearllDB() derives the -journal, -wal and -shm file names from it.
     */
    public String dbName = "SkudDatabase";

    private boolean checkForNeedMigration() {
        // Starts as true, so the result is false only when the full skud read completes and
        // returns a list; Room returns an empty list for an empty table, so an empty database
        // passes.
        boolean needMigrate = true;
        try {
            List<SkudModel> curDataBase = database.skudDao().getAllSkud();
            if (curDataBase!=null){
                needMigrate = false;
            }
        } catch (Exception e) {
            needMigrate = true;
        }
        return needMigrate;

    }

    /**
     * Created lazily once per DbManager instance; as an inner class it reads this instance's
     * database field on every call.
     */
    public SkudShareClass getShareClass() {
        if (shareClass == null)
            shareClass = new SkudShareClass();
        return shareClass;
    }

    public void insertSkud(SkudModel skudModel) {
        if (database == null) {
            Utils.printError(":: insertSkud :: Ошибка открытия БД");
            return;
        }
        database.skudDao().insertSkud(skudModel);
    }

    public boolean hasFaced(){
        if (database == null) {
            Utils.printError(":: insertSkud :: Ошибка открытия БД");
            return false;
        }
        return database.skudDao().hasFaceOpen();
    }

    /**
     * With both flags false only the history is removed; with both true the shared rows and the
     * rows whose isShared differs from 1 are deleted.
     */
    public void removeAllSkud(boolean includeShared, boolean includeNotShared) {
        if (database == null) {
            Utils.printError(":: removePrivateCameras :: Ошибка открытия БД");
            return;
        }
        if (includeShared) {
            database.skudDao().removeSkudShared();
        }
        if (includeNotShared) {
            database.skudDao().removeSkudNotShared();
        }
        // Очищаем историю в любом случае при очистке камер
        database.skudDao().removeSkudHistory();
    }

    public void insertSkudAll(List<SkudModel> models) {
        if (database == null) {
            Utils.printError(":: insertSkudAll :: Ошибка открытия БД");
            return;
        }
        database.skudDao().insertAll(models);
    }

    /**
     * The DAO empties the skud table and inserts in one transaction, so rows missing from models
     * are dropped; insertSkudAll keeps them and only replaces rows with conflicting keys.
     */
    public void deleteAndInsertSkudAll(List<SkudModel> models) {
     if (database == null){
            Utils.printError(":: deleteAndInsertSkudAll :: Ошибка открытия БД");
            return;
        }
        database.skudDao().removeAndInsert(models);
    }

    /**
     * Acts as an upsert: a lookup by model.getId() chooses between insert and update, so an id
     * that is not stored is logged and inserted rather than ignored.
     */
    public void updateSkud(SkudModel model) {
        if (database == null) {
            Utils.printError(":: updateSkud :: Ошибка открытия БД");
            return;
        }
        if (getSkudById(model.getId()) == null) {
            Utils.printError(":: updateCamera :: Объект " + model.getId() + " не найден. Будет добавлена в БД");
            insertSkud(model);
        } else {
            database.skudDao().updateSkud(model);
        }
    }

    public SkudModel getSkudById(int id) {
        if (database == null) {
            Utils.printError(":: getSkudById :: Ошибка открытия БД");
            return null;
        }
        return database.skudDao().getSkudById(id);
    }

    public int getSkudCount() {
        if (database == null) {
            Utils.printError(":: getSkudCount :: Ошибка открытия БД");
            return 0;
        }
        return database.skudDao().getSkudCount();
    }

    /**
     * The DAO matches with SQL LIKE, so % and _ in cameraNumber act as wildcards and ASCII case is
     * ignored; it returns the first match, or null if there is none.
     */
    public SkudModel getSkudByCameraNumber(String cameraNumber) {
        if (database == null) {
            Utils.printError(":: getSkudByCameraNumber :: Ошибка открытия БД");
            return null;
        }
        return database.skudDao().getSkudByCameraNumber(cameraNumber);
    }

    /**
     * Returns an empty list when no database is open, while getSkudHistory() and the LiveData
     * getters return null in that case, so their callers must check for null.
     */
    public List<SkudModel> getAllSkud() {
        if (database == null) {
            Utils.printError(":: getAllSkud :: Ошибка открытия БД");
            return new ArrayList<>();
        }
        return database.skudDao().getAllSkud();
    }

    public List<SkudModel> getAllSkudWithCameras() {
        if (database == null) {
            Utils.printError(":: getAllSkudWithCameras :: Ошибка открытия БД");
            return new ArrayList<>();
        }
        return database.skudDao().getAllSkudWithCamera();
    }

    public LiveData<List<SkudModel>> getAllSkudLiveData() {
        if (database == null) {
            Utils.printError(":: getAllSkudLiveData :: Ошибка открытия БД");
            return null;
        }
        return database.skudDao().getSkudLiveData();
    }

    public LiveData<List<SkudHistoryModel>> getSkudHistoryLiveData() {
        if (database == null) {
            Utils.printError(":: getSkudHistoryLiveData :: Ошибка открытия БД");
            return null;
        }
        return database.skudDao().getSkudHistoryLiveData();
    }

    /**
     * Holds at most two rows, newest openTime first, because the DAO query is limited to two.
     */
    public List<SkudHistoryModel> getSkudHistory() {
        if (database == null) {
            Utils.printError(":: getSkudHistory :: Ошибка открытия БД");
            return null;
        }
        return database.skudDao().getAllSkudHistory();
    }

    public void insertSkudHistory(List<SkudHistoryModel> models, boolean clear) {
        if (database == null) {
            Utils.printError(":: insertSkudHistory :: Ошибка открытия БД");
            return;
        }
        if (clear) {
            database.skudDao().clearAndInsertSkudHistory(models);
        } else {
            database.skudDao().insertSkudHistory(models);
        }

    }

    /**
     * The newest row by openTime whose openResult is 1, or null if there is none.
     */
    public SkudHistoryModel getSkudHistoryLast() {
        if (database == null) {
            Utils.printError(":: getSkudHistoryLast :: Ошибка открытия БД");
            return null;
        }
        return database.skudDao().getSkudHistoryLast();
    }

    /**
     * Deletes every history row, not only the latest.
     */
    public void clearSkudHistoryLast() {
        if (database == null) {
            Utils.printError(":: clearSkudHistoryLast :: Ошибка открытия БД");
            return;
        }
        database.skudDao().removeSkudHistory();
    }

    /**
     * Closes the handle, deletes the database file and its -journal, -wal and -shm companions in
     * the app's databases directory, then builds a fresh empty database through initDB(); failed
     * deletions are only logged.
     */
    public void clearllDB() {

        // Удаление базы данных
        if (database != null) {
            database.close();
        }
        File dbDirectory = new File(this.context.getApplicationInfo().dataDir + "/databases");
        File databaseFile = new File(dbDirectory, dbName);
        if (databaseFile.delete()) {
            Utils.printInfo("Database deleted");
        } else {
            Utils.printInfo("Failed to delete database");
        }
        File journalFile = new File(dbDirectory, dbName + "-journal");
        if (journalFile.exists()) {
            if (journalFile.delete()) {
                Utils.printInfo("Database journal deleted");
            } else {
                Utils.printInfo("Failed to delete database journal");
            }
        }

        new File(dbDirectory, dbName + "-wal").delete();
        new File(dbDirectory, dbName + "-shm").delete();

        // Must be cleared before initDB(), which builds only when no handle exists; otherwise the
        // closed handle would be kept.
        database = null;
        // Восстановление соединения с базой данных
        initDB();

    }


    /**
     * Groups the guest QR and photo operations; they share the outer database handle and its null
     * checks.
     */
    public class SkudShareClass {
        /**
         * With clear set, the qrShare table is emptied and refilled in one transaction; without
         * it, rows are added and rows with conflicting keys are replaced.
         */
        public void insertAllGuests(List<SkudShareGuestModel> models, boolean clear) {
            if (database == null) {
                Utils.printError(":: SkudShareClass.insertAll :: Ошибка открытия БД");
                return;
            }
            if (clear) {
                database.shareDao().clearAndInsertQR(models);
            } else {
                database.shareDao().insertQRAll(models);
            }
        }

        /**
         * Always replaces the whole photo table, in one transaction.
         */
        public void insertAllPhotos(List<PhotoModel> photos) {
            if (database == null) {
                Utils.printError(":: SkudShareClass.insertAll :: Ошибка открытия БД");
                return;
            }
            database.shareDao().clearAndInsertPhotos(photos);
        }

        public void removeAllGuestQR() {
            if (database == null) {
                Utils.printError(":: SkudShareClass.removeAllQR :: Ошибка открытия БД");
                return;
            }
            database.shareDao().removeAllQR();
        }

        /**
         * An id that is not stored deletes nothing and raises no error.
         */
        public void removeGuestQr(int id) {
            if (database == null) {
                Utils.printError(":: SkudShareClass.removeGuestQr :: Ошибка открытия БД");
                return;
            }
            database.shareDao().removeGuestQr(id);
        }

        public void removeAllPhotos() {
            if (database == null) {
                Utils.printError(":: SkudShareClass.removeAllPhotos :: Ошибка открытия БД");
                return;
            }
            database.shareDao().removeAllPhoto();
        }

        public List<SkudShareGuestModel> getShareList() {
            if (database == null) {
                Utils.printError(":: SkudShareClass.getShareList  :: Ошибка открытия БД");
                return null;
            }
            List<SkudShareGuestModel> result = database.shareDao().getAllGuestQR();
            return result;
        }

        public LiveData<List<SkudShareGuestModel>> getShareLiveData() {
            if (database == null) {
                Utils.printError(":: SkudShareClass.getShareLiveData  :: Ошибка открытия БД");
                return null;
            }

            return database.shareDao().getAllGuestQRLiveData();
        }

        public LiveData<List<PhotoModel>> getPhotoLiveData() {
            if (database == null) {
                Utils.printError(":: SkudShareClass.getPhotoLiveData  :: Ошибка открытия БД");
                return null;
            }
            return database.shareDao().getAllPhotoLiveData();
        }
    }


}
