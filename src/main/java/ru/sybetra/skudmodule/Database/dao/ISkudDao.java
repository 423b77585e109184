/*
 * Room DAO for three tables: SkudModel rows, per-user SkudUserCustomProperties and FlatModel rows
 * that link a user login, a skud id and a block. insertSkudList replaces the whole SkudModel table
 * in one transaction. updateSkudModelsWithExistingCustomNames then copies the saved custom names
 * of one login onto the matching SkudModel rows. It must run after a list insert, because the
 * reinserted rows carry whatever customName the new models hold.
 */
package ru.sybetra.skudmodule.Database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import java.util.List;

import ru.sybetra.skudmodule.Models.FlatModel;
import ru.sybetra.skudmodule.Models.SkudModel;
import ru.sybetra.skudmodule.Models.SkudUserCustomProperties;

@Dao
public abstract class ISkudDao {

    /**
     * REPLACE deletes any row that conflicts on a unique key and inserts this one, so saving the
     * same key again overwrites the older properties.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void upsertSkudUserCustomProperties(SkudUserCustomProperties properties);

    @Query("DELETE FROM SkudModel")
    public abstract void clearAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void _insertSkudList(List<SkudModel> skudModel);

    @Query("SELECT * FROM SkudUserCustomProperties")
    public abstract List<SkudUserCustomProperties> _getAllSkudUserCustomProperties();

    /**
     * Both steps run in one transaction, so readers never see the table empty between them, and a
     * failed insert also rolls back the clear.
     */
    @Transaction
    public void insertSkudList(List<SkudModel> skudModel) {

        clearAll();
        _insertSkudList(skudModel);
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertSkud(SkudModel skudModel);

    @Query("SELECT * FROM SkudModel")
    public abstract List<SkudModel> getAllSkud();

    /**
     * Each matching property causes its own UPDATE outside any shared transaction;
     * getRelatedUserLogin() must not be null, because equals is called on it.
     */
    public void updateSkudModelsWithExistingCustomNames(String activeUserLogin) {

        List<SkudUserCustomProperties> skudUserCustomPropertiesList = _getAllSkudUserCustomProperties();

        for (SkudUserCustomProperties customProperties : skudUserCustomPropertiesList) {

            if (customProperties.getRelatedUserLogin().equals(activeUserLogin)) {

                setCustomNameForSkud(customProperties.getRelatedSkudId(), customProperties.getCustomName());
            }
        }
    }

    @Query("SELECT * FROM SkudModel WHERE cameraNumber = :cameraNumber")
    public abstract SkudModel getSkudByCameraNumber(String cameraNumber);

    @Query("SELECT * FROM SkudModel WHERE id = :skudId")
    public abstract SkudModel getSkudById(int skudId);

    @Query("SELECT * FROM FlatModel WHERE userLogin = :userLogin AND relatedSkudId = :skudId AND block = :block")
    public abstract FlatModel getBl(String userLogin, int skudId, String block);

    /**
     * IGNORE skips the insert when it conflicts with an existing FlatModel row, leaving that row
     * unchanged.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public abstract void insertSkudToBl(FlatModel model);

    @Query("DELETE FROM FlatModel WHERE userLogin = :userLogin AND relatedSkudId = :skudId AND block = :block")
    public abstract void removeBl(String userLogin, int skudId, String block);

    /**
     * Updates zero rows when no SkudModel has the given id.
     */
    @Query("UPDATE SkudModel SET customName = :name WHERE id = :skudId")
    public abstract void setCustomNameForSkud(int skudId, String name);
}
