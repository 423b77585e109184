/*
 * Declares the Room schema at version 8 with four entity tables and two DAOs: one for skud rows
 * and their open history, and one for guest QR shares and photos. Room generates the abstract
 * methods. The concrete methods marked @Transaction pair a delete with an insert so both commit
 * together. DbManager reaches both DAOs through skudDao() and shareDao().
 */
package ru.sybetra.SkudModule.Database;

import androidx.lifecycle.LiveData;
import androidx.room.Database;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.RoomDatabase;
import androidx.room.Transaction;
import androidx.room.Update;

import java.util.List;

import ru.sybetra.SkudModule.Models.PhotoModel;
import ru.sybetra.SkudModule.Models.SkudHistoryModel;
import ru.sybetra.SkudModule.Models.SkudModel;
import ru.sybetra.SkudModule.Models.SkudShareGuestModel;

@Database(
        entities = {SkudModel.class, SkudShareGuestModel.class, PhotoModel.class, SkudHistoryModel.class},
        version = 8,
        exportSchema = true)

public abstract class SkudModuleDatabase extends RoomDatabase {
    public abstract SkudDao skudDao();

    public abstract SkudShareDao shareDao();


    @androidx.room.Dao
    abstract static class SkudDao {
        //SKUD HISTORY
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        abstract void insertSkudHistory(List<SkudHistoryModel> skudHistoryModels);

        /**
         * Only the two newest rows by openTime, not the whole table.
         */
        @Query("SELECT * FROM skudHistory ORDER BY openTime DESC LIMIT 2")
        abstract List<SkudHistoryModel> getAllSkudHistory();

        /**
         * The newest row whose openResult is 1, or null when there is none.
         */
        @Query("SELECT * FROM skudHistory WHERE openResult = 1 ORDER BY openTime DESC LIMIT 1")
        abstract SkudHistoryModel getSkudHistoryLast();

        @Query("SELECT * FROM skudHistory ORDER BY openTime DESC LIMIT 2")
        abstract LiveData<List<SkudHistoryModel>> getSkudHistoryLiveData();

        @Query("DELETE FROM skudHistory")
        abstract void removeSkudHistory();

        /**
         * True when at least one active skud row has openFace set.
         */
        @Query("SELECT EXISTS(SELECT * FROM skud WHERE openFace = 1 AND isActive = 1)")
        abstract boolean hasFaceOpen();

        // SKUD ##############################################################################################
        @Query("DELETE FROM skud WHERE isShared = 1")
        abstract void removeSkudShared();

        /**
         * Leaves the rows with isShared = 1, which are exactly the ones removeSkudShared deletes.
         */
        @Query("DELETE FROM skud WHERE isShared <> 1")
        abstract void removeSkudNotShared();

        @Query("DELETE FROM skud")
        abstract void removeAllSkud();

        /**
         * Runs as one transaction, so a failed insert rolls back the delete and the old rows
         * remain; after success, rows not in skudModels are gone.
         */
        @Transaction
        void removeAndInsert(List<SkudModel> skudModels) {
            removeAllSkud();
            insertAll(skudModels);
        }


        /**
         * The same delete-then-insert pattern for history, committed together.
         */
        @Transaction
        void clearAndInsertSkudHistory(List<SkudHistoryModel> historyModels) {
            removeSkudHistory();
            insertSkudHistory(historyModels);
        }

        /**
         * REPLACE deletes any row that conflicts on a key and inserts the new one, so a repeated
         * id overwrites the row instead of failing.
         */
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        abstract void insertAll(List<SkudModel> skudModels);

        @Insert(onConflict = OnConflictStrategy.REPLACE)
        abstract void insertSkud(SkudModel skudModel);

        /**
         * Updates by primary key; a model whose id is not stored changes nothing, and
         * DbManager.updateSkud covers that case by checking existence first.
         */
        @Update(onConflict = OnConflictStrategy.REPLACE)
        abstract void updateSkud(SkudModel skudModel);

        @Query("SELECT * FROM skud ORDER BY SQLITE_SEQUENCE ASC")
        abstract List<SkudModel> getAllSkud();

        @Query("SELECT * FROM skud ORDER BY SQLITE_SEQUENCE ASC")
        abstract LiveData<List<SkudModel>> getSkudLiveData();

        @Transaction
        @Query("SELECT * FROM skud ORDER BY SQLITE_SEQUENCE ASC")
        abstract List<SkudModel> getAllSkudWithCamera();

        @Transaction
        @Query("SELECT * FROM skud WHERE id = :id")
        abstract SkudModel getSkudById(int id);

        /**
         * LIKE makes % and _ wildcards, and LIMIT 1 returns only the first match.
         */
        @Query("SELECT * FROM skud WHERE cameraNumber LIKE :cameraNumber LIMIT 1")
        abstract SkudModel getSkudByCameraNumber(String cameraNumber);

        @Query("SELECT COUNT(*) FROM skud")
        abstract int getSkudCount();

    }

    // SHARE ##########################################################################################
    @androidx.room.Dao
    abstract static class SkudShareDao {
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        abstract void insertPhotos(List<PhotoModel> cameraNumber);

        @Query("DELETE FROM photo")
        abstract void removeAllPhoto();

        @Insert(onConflict = OnConflictStrategy.REPLACE)
        abstract void insertQRAll(List<SkudShareGuestModel> markets);

        @Insert(onConflict = OnConflictStrategy.REPLACE)
        abstract void insertQR(SkudShareGuestModel skudShareGuestModel);

        @Update(onConflict = OnConflictStrategy.REPLACE)
        abstract void updateQR(SkudShareGuestModel skudShareGuestModel);

        @Transaction
        @Query("SELECT * FROM photo ORDER BY SQLITE_SEQUENCE ASC")
        abstract LiveData<List<PhotoModel>> getAllPhotoLiveData();


        @Query("DELETE FROM qrShare")
        abstract void removeAllQR();

        /**
         * A missing id deletes nothing and raises no error.
         */
        @Query("DELETE FROM qrShare WHERE id = :id")
        abstract void removeGuestQr(int id);

        /**
         * Replaces the whole qrShare table atomically.
         */
        @Transaction
        void clearAndInsertQR(List<SkudShareGuestModel> model) {
            removeAllQR();
            insertQRAll(model);
        }

        /**
         * Does the same for photo: empties and refills it in one transaction.
         */
        @Transaction
        void clearAndInsertPhotos(List<PhotoModel> model) {
            removeAllPhoto();
            insertPhotos(model);
        }

        /**
         * Guests sorted by startTs ascending, earliest first.
         */
        @Query("SELECT * FROM qrShare ORDER BY startTs ASC")
        abstract List<SkudShareGuestModel> getAllGuestQR();

        @Query("SELECT * FROM qrShare ORDER BY startTs ASC")
        abstract LiveData<List<SkudShareGuestModel>> getAllGuestQRLiveData();

        /**
         * Filters on skudId; if several photos match, Room returns only the first row.
         */
        @Query("SELECT * FROM photo WHERE skudId = :skudId ORDER BY SQLITE_SEQUENCE ASC")
        abstract PhotoModel getPhotoById(int skudId);

        @Query("SELECT * FROM qrShare WHERE id = :id ORDER BY SQLITE_SEQUENCE ASC")
        abstract SkudShareGuestModel getQRById(int id);

    }
}
