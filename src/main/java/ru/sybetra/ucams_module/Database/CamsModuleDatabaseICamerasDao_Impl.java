/*
 * Stores camera records, favourite camera records and camera groups in the SQLite tables
 * CameraModel, CameraFavModel and CameraGroupModel, and reads them back as model objects,
 * single-column string lists or LiveData that refreshes itself. The constructor builds one
 * insertion or update adapter per entity, plus one reusable delete statement per bulk removal. All
 * of them are tied to the single RoomDatabase passed in. Each write method wraps its adapter or
 * statement in a begin, mark-successful, end transaction, so a thrown exception rolls the change
 * back. Read methods bind their arguments into a RoomSQLiteQuery, run it through DBUtil, copy each
 * cursor row field by field into a new object, and close the cursor in a finally block. LiveData
 * readers keep their query and re-run it whenever the watched table is written through this
 * database.
 */
package ru.sybetra.ucams_module.Database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import ru.sybetra.ucams_module.Models.CameraFavModel;
import ru.sybetra.ucams_module.Models.CameraGroupModel;
import ru.sybetra.ucams_module.Models.CameraModel;
import ru.sybetra.ucams_module.Models.Converters;

/**
 * Concrete implementation of CamsModuleDatabase.ICamerasDao. Every abstract query and write method
 * is overridden here with hand-bound SQL. The exception is removeAndInsertCamerasFav, which keeps
 * the parent's own body and only wraps it in a transaction. No method holds state between calls
 * besides the final adapter and statement fields, so one instance can serve all callers of the
 * same database.
 */
@SuppressWarnings("unchecked")
public final class CamsModuleDatabaseICamerasDao_Impl extends CamsModuleDatabase.ICamerasDao {
  /**
   * Database that every adapter, shared statement and query runs against. It also supplies the
   * begin/end transaction calls and the invalidation tracker that the LiveData readers subscribe
   * to, so all of them must refer to this same instance.
   */
  private final RoomDatabase __db;

  /**
   * Writes one or many CameraModel rows with INSERT OR REPLACE. insertCamera, updateCamera and
   * insertAll all go through it, so a change to its column list affects all three.
   */
  private final EntityInsertionAdapter<CameraModel> __insertionAdapterOfCameraModel;

  /**
   * Writes CameraFavModel rows with the same 25-column INSERT OR REPLACE as the camera adapter.
   * insertFavCamera and insertFavAll use it.
   */
  private final EntityInsertionAdapter<CameraFavModel> __insertionAdapterOfCameraFavModel;

  /**
   * Writes CameraGroupModel rows, including the serialized cameras list. insertGroups is its only
   * user here.
   */
  private final EntityInsertionAdapter<CameraGroupModel> __insertionAdapterOfCameraGroupModel;

  /**
   * Rewrites an existing CameraFavModel row chosen by its number. A favourite that is not stored
   * yet is not added by this adapter.
   */
  private final EntityDeletionOrUpdateAdapter<CameraFavModel> __updateAdapterOfCameraFavModel;

  /**
   * Rewrites existing CameraModel rows chosen by number. updateAll uses it; updateCamera does not,
   * and goes through the insertion adapter instead.
   */
  private final EntityDeletionOrUpdateAdapter<CameraModel> __updateAdapterOfCameraModel;

  /**
   * Delete-by-number statement for the favourites table, reused across calls of removeFavCamera;
   * its one parameter is rebound each time.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveFavCamera;

  /**
   * Parameterless delete behind removePrivateCameras, covering both the permission filter and the
   * isPublic filter in one statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemovePrivateCameras;

  /**
   * Parameterless delete behind removePublicCameras.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemovePublicCameras;

  /**
   * Parameterless delete behind removeFavoriteCameras; it targets the favourites table, not
   * CameraModel.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveFavoriteCameras;

  /**
   * Unfiltered delete behind removeAllCameras.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveAllCameras;

  /**
   * Delete behind removeGroups, with one parameter holding the isPublic value to match.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveGroups;

  /**
   * Builds every adapter and shared statement once, against the given database. Each one only
   * carries its SQL text and binding code. The SQL reaches the database through createQuery when a
   * statement is first acquired, so constructing this object runs no query.
   */
  public CamsModuleDatabaseICamerasDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Camera insertion adapter. Its bind method must fill the 25 placeholders in exactly the
    // column order of the INSERT text, because SQLite matches values by position, not by name.
    this.__insertionAdapterOfCameraModel = new EntityInsertionAdapter<CameraModel>(__db) {
      @Override
      public String createQuery() {
        // On a clash with a unique or primary key, INSERT OR REPLACE deletes the existing row and
        // inserts this one, instead of failing. This is why the same adapter can serve both
        // inserting and "updating" callers.
        return "INSERT OR REPLACE INTO `CameraModel` (`number`,`lastUpdated`,`address`,`title`,`title_lowcase`,`timezone`,`markerId`,`longitude`,`latitude`,`isFav`,`sort`,`isPublic`,`inactivityStart`,`inactivityReason`,`inactivityToDo`,`server`,`tariff`,`tariffDvrSize`,`tariffDvrHours`,`domain_screenshot`,`tokenLive`,`tokenArch`,`tokenDownload`,`tokenExpires`,`permission`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills parameters 1 to 25 from the getters. Each String field goes through a null check and
      // becomes SQL NULL when absent; numeric and boolean fields are bound directly, so they can
      // never be NULL in this table.
      @Override
      public void bind(SupportSQLiteStatement stmt, CameraModel value) {
        // Parameter 1 is number, the column the update adapters and the number lookups use to find
        // a row. A null number is stored as NULL, and no "number = ?" query can match that row
        // later.
        if (value.getNumber() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getNumber());
        }
        // lastUpdated is written as a 64-bit integer, and the readers take it back with getLong,
        // so the full value survives.
        stmt.bindLong(2, value.getLastUpdated());
        if (value.getAddress() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAddress());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getTitle_lowcase() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle_lowcase());
        }
        if (value.getTimezone() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTimezone());
        }
        if (value.getMarkerId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMarkerId());
        }
        // Longitude goes to parameter 8 and latitude to 9, both bound as double. Every reader in
        // this class takes them back with getFloat, so only float precision comes back out.
        stmt.bindDouble(8, value.getLongitude());
        stmt.bindDouble(9, value.getLatitude());
        // isFav is stored as the integer 1 or 0. The readers turn any nonzero value back into
        // true, and removeFavoriteCameras matches on the literal 1.
        final int _tmp;
        _tmp = value.isFav() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        // sort is bound as an integer. None of the queries here order by it; title and layout are
        // the only sort keys used.
        stmt.bindLong(11, value.getSort());
        final int _tmp_1;
        // isPublic is stored as 1 or 0, the exact values that removePrivateCameras,
        // removePublicCameras, getCamerasPrivate and getCameraMarkerIds compare against.
        _tmp_1 = value.isPublic() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        // inactivityStart is bound as a long at position 13. The two inactivity text fields that
        // follow may be NULL.
        stmt.bindLong(13, value.getInactivityStart());
        if (value.getInactivityReason() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getInactivityReason());
        }
        if (value.getInactivityToDo() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getInactivityToDo());
        }
        if (value.getServer() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getServer());
        }
        if (value.getTariff() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getTariff());
        }
        // tariffDvrSize and tariffDvrHours are int fields widened to long for binding. They come
        // back through getInt, so any value an int can hold round-trips unchanged.
        stmt.bindLong(18, value.getTariffDvrSize());
        stmt.bindLong(19, value.getTariffDvrHours());
        if (value.getDomain_screenshot() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getDomain_screenshot());
        }
        if (value.getTokenLive() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getTokenLive());
        }
        if (value.getTokenArch() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getTokenArch());
        }
        if (value.getTokenDownload() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getTokenDownload());
        }
        // tokenExpires (24) and permission (25) close the list. permission is the column that
        // removePrivateCameras, getCamerasPrivateLiveData and getCamerasPrivateTitles compare
        // against 20, and that getCamerasByPermission matches exactly.
        stmt.bindLong(24, value.getTokenExpires());
        stmt.bindLong(25, value.getPermission());
      }
    };
    // Favourite insertion adapter. It writes the same 25 columns, in the same order, as the camera
    // adapter. A column added to or renamed in one of the two must be changed in both INSERT texts
    // and both bind methods, or positions will shift.
    this.__insertionAdapterOfCameraFavModel = new EntityInsertionAdapter<CameraFavModel>(__db) {
      @Override
      public String createQuery() {
        // Uses the same replace-on-conflict rule as the camera table, so saving an already stored
        // favourite overwrites it rather than raising a constraint error.
        return "INSERT OR REPLACE INTO `CameraFavModel` (`number`,`lastUpdated`,`address`,`title`,`title_lowcase`,`timezone`,`markerId`,`longitude`,`latitude`,`isFav`,`sort`,`isPublic`,`inactivityStart`,`inactivityReason`,`inactivityToDo`,`server`,`tariff`,`tariffDvrSize`,`tariffDvrHours`,`domain_screenshot`,`tokenLive`,`tokenArch`,`tokenDownload`,`tokenExpires`,`permission`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds the CameraFavModel fields into positions 1 to 25, in the same layout as the camera
      // bind. Nullable strings become NULL; primitives are bound as they are.
      @Override
      public void bind(SupportSQLiteStatement stmt, CameraFavModel value) {
        // The favourite's number is parameter 1. removeFavCamera and getCameraFavByNumber later
        // find the row by this same value.
        if (value.getNumber() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getNumber());
        }
        stmt.bindLong(2, value.getLastUpdated());
        if (value.getAddress() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAddress());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getTitle_lowcase() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle_lowcase());
        }
        if (value.getTimezone() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTimezone());
        }
        if (value.getMarkerId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMarkerId());
        }
        // Coordinates again take positions 8 (longitude) and 9 (latitude). The favourite readers
        // also read them with getFloat.
        stmt.bindDouble(8, value.getLongitude());
        stmt.bindDouble(9, value.getLatitude());
        // Boolean flags are encoded as 1/0. removeFavoriteCameras deletes exactly the favourite
        // rows whose isFav was bound as 1 here.
        final int _tmp;
        _tmp = value.isFav() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        stmt.bindLong(11, value.getSort());
        final int _tmp_1;
        _tmp_1 = value.isPublic() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        stmt.bindLong(13, value.getInactivityStart());
        if (value.getInactivityReason() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getInactivityReason());
        }
        if (value.getInactivityToDo() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getInactivityToDo());
        }
        if (value.getServer() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getServer());
        }
        if (value.getTariff() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getTariff());
        }
        stmt.bindLong(18, value.getTariffDvrSize());
        stmt.bindLong(19, value.getTariffDvrHours());
        if (value.getDomain_screenshot() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getDomain_screenshot());
        }
        if (value.getTokenLive() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getTokenLive());
        }
        if (value.getTokenArch() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getTokenArch());
        }
        if (value.getTokenDownload() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getTokenDownload());
        }
        // tokenExpires and permission end the favourite row, just as they do in the camera table.
        stmt.bindLong(24, value.getTokenExpires());
        stmt.bindLong(25, value.getPermission());
      }
    };
    // Group insertion adapter. Its 12 columns differ from the camera tables and include a list
    // field stored as a single text column.
    this.__insertionAdapterOfCameraGroupModel = new EntityInsertionAdapter<CameraGroupModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound ainc of 0 into NULL and passes any other value through. For
        // example, an ainc of 0 is written as NULL, while an ainc of 7 is written as 7. All other
        // columns are plain placeholders, again replaced on key conflict.
        return "INSERT OR REPLACE INTO `CameraGroupModel` (`ainc`,`id`,`name`,`name_lowcase`,`title`,`title_lowcase`,`layout`,`isPublic`,`lastUpdated`,`latitude`,`longitude`,`cameras`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CameraGroupModel value) {
        // ainc fills position 1 and is the value fed to nullif. Leaving it at 0 in a new group
        // object is what makes the stored value NULL.
        stmt.bindLong(1, value.getAinc());
        // id is the group identifier that getCamerasByGroupId and getGroupById match on. It is
        // bound as given, with no nullif treatment.
        stmt.bindLong(2, value.getId());
        // name and its lowercase copy (positions 3 and 4) are what searchGroupByName and
        // getGroupIdByName look at. Either may be NULL.
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getName_lowcase() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName_lowcase());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getTitle_lowcase() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle_lowcase());
        }
        // layout at position 7 is the grouping key used by the layout queries, getCamerasByCity
        // and the public ordering. A NULL layout is never matched by "?=layout".
        if (value.getLayout() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLayout());
        }
        // isPublic becomes 1 or 0. The private group queries select "isPublic != 1" and the public
        // ones "isPublic = 1", so every row written here falls into exactly one of them.
        final int _tmp;
        _tmp = value.isPublic() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        // lastUpdated is the value getCameraGroupOldestPublic takes the minimum of, over public
        // groups.
        stmt.bindLong(9, value.getLastUpdated());
        // In this table latitude comes before longitude (positions 10 and 11), the reverse of the
        // camera tables. Reordering binds must respect each table's own column list.
        stmt.bindDouble(10, value.getLatitude());
        stmt.bindDouble(11, value.getLongitude());
        // Converters.fromArrayList flattens the group's camera list into one string, bound at
        // position 12, or NULL when the converter returns null. The readers rebuild the list with
        // Converters.fromString; getCamerasByGroupId and getCamerasByCity return the stored string
        // untouched.
        final String _tmp_1 = Converters.fromArrayList(value.getCameras());
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_1);
        }
      }
    };
    // Favourite update adapter. It rewrites every column of the row whose number equals the
    // entity's number, and does nothing when no such row exists.
    this.__updateAdapterOfCameraFavModel = new EntityDeletionOrUpdateAdapter<CameraFavModel>(__db) {
      @Override
      public String createQuery() {
        // The statement has 26 placeholders: 25 in SET, in the insert column order, and a 26th in
        // WHERE holding the key. With OR REPLACE, a SET that clashes with another row's unique key
        // deletes that other row instead of aborting the update.
        return "UPDATE OR REPLACE `CameraFavModel` SET `number` = ?,`lastUpdated` = ?,`address` = ?,`title` = ?,`title_lowcase` = ?,`timezone` = ?,`markerId` = ?,`longitude` = ?,`latitude` = ?,`isFav` = ?,`sort` = ?,`isPublic` = ?,`inactivityStart` = ?,`inactivityReason` = ?,`inactivityToDo` = ?,`server` = ?,`tariff` = ?,`tariffDvrSize` = ?,`tariffDvrHours` = ?,`domain_screenshot` = ?,`tokenLive` = ?,`tokenArch` = ?,`tokenDownload` = ?,`tokenExpires` = ?,`permission` = ? WHERE `number` = ?";
      }

      // Binds the 25 SET values exactly as the insert adapter does, then binds the number a second
      // time for the WHERE clause.
      @Override
      public void bind(SupportSQLiteStatement stmt, CameraFavModel value) {
        if (value.getNumber() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getNumber());
        }
        stmt.bindLong(2, value.getLastUpdated());
        if (value.getAddress() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAddress());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getTitle_lowcase() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle_lowcase());
        }
        if (value.getTimezone() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTimezone());
        }
        if (value.getMarkerId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMarkerId());
        }
        stmt.bindDouble(8, value.getLongitude());
        stmt.bindDouble(9, value.getLatitude());
        final int _tmp;
        _tmp = value.isFav() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        stmt.bindLong(11, value.getSort());
        final int _tmp_1;
        _tmp_1 = value.isPublic() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        stmt.bindLong(13, value.getInactivityStart());
        if (value.getInactivityReason() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getInactivityReason());
        }
        if (value.getInactivityToDo() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getInactivityToDo());
        }
        if (value.getServer() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getServer());
        }
        if (value.getTariff() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getTariff());
        }
        stmt.bindLong(18, value.getTariffDvrSize());
        stmt.bindLong(19, value.getTariffDvrHours());
        if (value.getDomain_screenshot() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getDomain_screenshot());
        }
        if (value.getTokenLive() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getTokenLive());
        }
        if (value.getTokenArch() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getTokenArch());
        }
        if (value.getTokenDownload() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getTokenDownload());
        }
        stmt.bindLong(24, value.getTokenExpires());
        stmt.bindLong(25, value.getPermission());
        // Parameter 26 repeats getNumber. The row is therefore found and rewritten under the same
        // number, so this adapter cannot move a favourite to a new number. A null number yields
        // "WHERE number = NULL", which matches no row.
        if (value.getNumber() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getNumber());
        }
      }
    };
    // Camera update adapter. It is column for column the same as the favourite one, but aimed at
    // CameraModel.
    this.__updateAdapterOfCameraModel = new EntityDeletionOrUpdateAdapter<CameraModel>(__db) {
      @Override
      public String createQuery() {
        // Same 26-parameter layout as the favourite update. Keeping the two SET lists identical to
        // the insert lists is what keeps the binding positions valid.
        return "UPDATE OR REPLACE `CameraModel` SET `number` = ?,`lastUpdated` = ?,`address` = ?,`title` = ?,`title_lowcase` = ?,`timezone` = ?,`markerId` = ?,`longitude` = ?,`latitude` = ?,`isFav` = ?,`sort` = ?,`isPublic` = ?,`inactivityStart` = ?,`inactivityReason` = ?,`inactivityToDo` = ?,`server` = ?,`tariff` = ?,`tariffDvrSize` = ?,`tariffDvrHours` = ?,`domain_screenshot` = ?,`tokenLive` = ?,`tokenArch` = ?,`tokenDownload` = ?,`tokenExpires` = ?,`permission` = ? WHERE `number` = ?";
      }

      // Writes the 25 SET values, then the WHERE key, in the same order as the favourite update
      // binding.
      @Override
      public void bind(SupportSQLiteStatement stmt, CameraModel value) {
        if (value.getNumber() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getNumber());
        }
        stmt.bindLong(2, value.getLastUpdated());
        if (value.getAddress() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAddress());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getTitle_lowcase() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle_lowcase());
        }
        if (value.getTimezone() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTimezone());
        }
        if (value.getMarkerId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMarkerId());
        }
        stmt.bindDouble(8, value.getLongitude());
        stmt.bindDouble(9, value.getLatitude());
        final int _tmp;
        _tmp = value.isFav() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        stmt.bindLong(11, value.getSort());
        final int _tmp_1;
        _tmp_1 = value.isPublic() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        stmt.bindLong(13, value.getInactivityStart());
        if (value.getInactivityReason() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getInactivityReason());
        }
        if (value.getInactivityToDo() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getInactivityToDo());
        }
        if (value.getServer() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getServer());
        }
        if (value.getTariff() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getTariff());
        }
        stmt.bindLong(18, value.getTariffDvrSize());
        stmt.bindLong(19, value.getTariffDvrHours());
        if (value.getDomain_screenshot() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getDomain_screenshot());
        }
        if (value.getTokenLive() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getTokenLive());
        }
        if (value.getTokenArch() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getTokenArch());
        }
        if (value.getTokenDownload() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getTokenDownload());
        }
        stmt.bindLong(24, value.getTokenExpires());
        stmt.bindLong(25, value.getPermission());
        // The key is the entity's current number. An object whose number is not stored produces a
        // zero-row update rather than an insert.
        if (value.getNumber() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getNumber());
        }
      }
    };
    // Statement used by removeFavCamera. It deletes the favourite rows whose number equals the
    // bound value.
    this.__preparedStmtOfRemoveFavCamera = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM CameraFavModel WHERE number=?";
        return _query;
      }
    };
    // Deletes a camera when either condition holds. For example, permission 30 with isPublic 0 is
    // deleted; permission 10 with isPublic 1 is deleted; permission 30 with isPublic 1 is kept.
    this.__preparedStmtOfRemovePrivateCameras = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM CameraModel WHERE permission<=20 OR isPublic = 0";
        return _query;
      }
    };
    // Removes every camera stored with isPublic 1 and keeps the rest, including every favourite,
    // since those live in their own table.
    this.__preparedStmtOfRemovePublicCameras = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM CameraModel WHERE isPublic = 1";
        return _query;
      }
    };
    // Works on the favourites table only, and removes just the rows stored with isFav 1.
    // Favourites saved with isFav false stay.
    this.__preparedStmtOfRemoveFavoriteCameras = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM CameraFavModel WHERE isFav = 1";
        return _query;
      }
    };
    // Empties CameraModel only. Favourites and groups are untouched.
    this.__preparedStmtOfRemoveAllCameras = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM CameraModel";
        return _query;
      }
    };
    // The parameter is compared with isPublic, so one statement serves both kinds. Binding 1
    // removes the public groups; binding 0 removes those stored with isPublic 0.
    this.__preparedStmtOfRemoveGroups = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM CameraGroupModel WHERE ?=isPublic";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one camera inside its own transaction and returns the SQLite rowid that
   * insertAndReturnId reports for the written row.
   */
  @Override
  long insertCamera(CameraModel camera) {
    // Room throws here if the calling thread is inside a suspending (coroutine) transaction, where
    // this blocking call is not allowed; nothing has been written at that point.
    __db.assertNotSuspendingTransaction();
    // The write runs between beginTransaction and endTransaction. If insertAndReturnId throws,
    // setTransactionSuccessful is skipped, endTransaction in finally rolls back, and the exception
    // reaches the caller.
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfCameraModel.insertAndReturnId(camera);
      // Marks the transaction to commit. It must come after the insert and before endTransaction,
      // or the insert would be discarded.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Favourite counterpart of insertCamera. It returns the rowid of the inserted or replacing
   * favourite row, under the same transaction rules.
   */
  @Override
  long insertFavCamera(CameraFavModel camera) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfCameraFavModel.insertAndReturnId(camera);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Despite its name, updateCamera uses the insertion adapter. The camera is written with INSERT
   * OR REPLACE: a camera not stored yet is added, and one clashing on a key replaces the old row.
   * updateAll, by contrast, only rewrites rows that already exist.
   */
  @Override
  void updateCamera(CameraModel camera) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCameraModel.insert(camera);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes the whole list in one transaction, so either every camera is stored or, if one insert
   * throws, none are. An empty list leaves the table unchanged.
   */
  @Override
  void insertAll(List<CameraModel> cameras) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter reuses one compiled statement for the whole list, rebinding it per element.
      // Entries that clash on a unique key with an earlier entry in the same list replace it, so
      // the last one wins.
      __insertionAdapterOfCameraModel.insert(cameras);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Bulk insert-or-replace into the favourites table, with the same all-or-nothing transaction as
   * insertAll.
   */
  @Override
  void insertFavAll(List<CameraFavModel> cameras) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCameraFavModel.insert(cameras);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Stores all groups in one transaction. Each group goes through nullif, so any group still
   * holding ainc 0 is written with a NULL ainc; a failure on any group undoes the whole batch.
   */
  @Override
  void insertGroups(List<CameraGroupModel> groups) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCameraGroupModel.insert(groups);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites the stored favourite that has the same number, inside a transaction. The affected-row
   * count that handle returns is dropped, so a favourite that is not stored yet changes nothing
   * and raises no error.
   */
  @Override
  void updateFavCamera(CameraFavModel cameras) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCameraFavModel.handle(cameras);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Applies the update adapter to each camera in the list in one transaction. Cameras whose number
   * is not stored are skipped silently, and an exception on any element rolls back the updates
   * before it.
   */
  @Override
  void updateAll(List<CameraModel> cameras) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCameraModel.handleMultiple(cameras);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the parent class's own body for this method inside a transaction, so its removals and
   * insertions commit together or not at all. Unlike the other writers, it makes no
   * suspending-transaction check first. DAO writes made from inside the parent body open their
   * transactions on the same connection and join this one.
   */
  @Override
  void removeAndInsertCamerasFav(List<CameraFavModel> cameras) {
    __db.beginTransaction();
    try {
      super.removeAndInsertCamerasFav(cameras);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes favourite rows by number. The shared statement is taken from its pool and bound before
   * the transaction begins. A null number binds NULL, and "number=NULL" matches no row, so nothing
   * is deleted.
   */
  @Override
  void removeFavCamera(String number) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveFavCamera.acquire();
    int _argIndex = 1;
    if (number == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, number);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows, which is ignored; removing an
      // absent number completes normally.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction comes first, then release, both in finally. The statement therefore goes
      // back to the shared pool even when the delete throws, and the next removeFavCamera call can
      // reuse it.
      __db.endTransaction();
      __preparedStmtOfRemoveFavCamera.release(_stmt);
    }
  }

  /**
   * Clears cameras matching the permission-or-private filter in one transaction. The statement has
   * no parameters, so it is executed as acquired.
   */
  @Override
  void removePrivateCameras() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemovePrivateCameras.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemovePrivateCameras.release(_stmt);
    }
  }

  /**
   * Removes public cameras in one transaction and returns the shared statement afterwards, whether
   * or not the delete succeeded.
   */
  @Override
  void removePublicCameras() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemovePublicCameras.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemovePublicCameras.release(_stmt);
    }
  }

  /**
   * Clears favourites flagged isFav 1 in one transaction. CameraModel is not affected.
   */
  @Override
  void removeFavoriteCameras() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveFavoriteCameras.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveFavoriteCameras.release(_stmt);
    }
  }

  /**
   * Empties the camera table in one transaction. Observers of the CameraModel LiveData readers are
   * re-queried after it commits and see an empty list.
   */
  @Override
  void removeAllCameras() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAllCameras.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveAllCameras.release(_stmt);
    }
  }

  /**
   * Converts the boolean to the stored 1/0 encoding before binding. For example,
   * removeGroups(true) binds 1 and deletes every public group, while removeGroups(false) binds 0
   * and deletes the groups stored as non-public.
   */
  @Override
  void removeGroups(boolean isPublic) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveGroups.acquire();
    int _argIndex = 1;
    final int _tmp = isPublic ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveGroups.release(_stmt);
    }
  }

  /**
   * Looks up one camera by number and returns it as a fully populated CameraModel, or null when no
   * row matches. A null argument binds NULL, which equals nothing, so it also returns null.
   */
  @Override
  CameraModel getCameraByNumber(String number) {
    final String _sql = "SELECT * FROM CameraModel WHERE number =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is read directly, without first copying it into memory, and no cancellation
    // signal is passed. The query runs synchronously on the calling thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before any row is read. getColumnIndexOrThrow
      // throws if the table lacks one of these columns, so a renamed column fails here rather than
      // returning wrong data.
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfTitleLowcase = CursorUtil.getColumnIndexOrThrow(_cursor, "title_lowcase");
      final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
      final int _cursorIndexOfMarkerId = CursorUtil.getColumnIndexOrThrow(_cursor, "markerId");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfIsFav = CursorUtil.getColumnIndexOrThrow(_cursor, "isFav");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublic");
      final int _cursorIndexOfInactivityStart = CursorUtil.getColumnIndexOrThrow(_cursor, "inactivityStart");
      final int _cursorIndexOfInactivityReason = CursorUtil.getColumnIndexOrThrow(_cursor, "inactivityReason");
      final int _cursorIndexOfInactivityToDo = CursorUtil.getColumnIndexOrThrow(_cursor, "inactivityToDo");
      final int _cursorIndexOfServer = CursorUtil.getColumnIndexOrThrow(_cursor, "server");
      final int _cursorIndexOfTariff = CursorUtil.getColumnIndexOrThrow(_cursor, "tariff");
      final int _cursorIndexOfTariffDvrSize = CursorUtil.getColumnIndexOrThrow(_cursor, "tariffDvrSize");
      final int _cursorIndexOfTariffDvrHours = CursorUtil.getColumnIndexOrThrow(_cursor, "tariffDvrHours");
      final int _cursorIndexOfDomainScreenshot = CursorUtil.getColumnIndexOrThrow(_cursor, "domain_screenshot");
      final int _cursorIndexOfTokenLive = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenLive");
      final int _cursorIndexOfTokenArch = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenArch");
      final int _cursorIndexOfTokenDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenDownload");
      final int _cursorIndexOfTokenExpires = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenExpires");
      final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
      final CameraModel _result;
      // Only the first row is used. If several rows shared a number, the rest are ignored; with no
      // row, the result stays null.
      if(_cursor.moveToFirst()) {
        _result = new CameraModel();
        final String _tmpNumber;
        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        _result.setNumber(_tmpNumber);
        final long _tmpLastUpdated;
        _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
        _result.setLastUpdated(_tmpLastUpdated);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _result.setAddress(_tmpAddress);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.setTitle(_tmpTitle);
        final String _tmpTitle_lowcase;
        _tmpTitle_lowcase = _cursor.getString(_cursorIndexOfTitleLowcase);
        _result.setTitle_lowcase(_tmpTitle_lowcase);
        final String _tmpTimezone;
        _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
        _result.setTimezone(_tmpTimezone);
        final String _tmpMarkerId;
        _tmpMarkerId = _cursor.getString(_cursorIndexOfMarkerId);
        _result.setMarkerId(_tmpMarkerId);
        // Coordinates come back through getFloat, so a value stored as a double is narrowed to
        // float before reaching the model setter.
        final float _tmpLongitude;
        _tmpLongitude = _cursor.getFloat(_cursorIndexOfLongitude);
        _result.setLongitude(_tmpLongitude);
        final float _tmpLatitude;
        _tmpLatitude = _cursor.getFloat(_cursorIndexOfLatitude);
        _result.setLatitude(_tmpLatitude);
        // Any nonzero stored value reads as true. The adapters only write 1 or 0, so this matches
        // what was stored.
        final boolean _tmpIsFav;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFav);
        _tmpIsFav = _tmp != 0;
        _result.setFav(_tmpIsFav);
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        _result.setSort(_tmpSort);
        final boolean _tmpIsPublic;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPublic);
        _tmpIsPublic = _tmp_1 != 0;
        _result.setPublic(_tmpIsPublic);
        final long _tmpInactivityStart;
        _tmpInactivityStart = _cursor.getLong(_cursorIndexOfInactivityStart);
        _result.setInactivityStart(_tmpInactivityStart);
        final String _tmpInactivityReason;
        _tmpInactivityReason = _cursor.getString(_cursorIndexOfInactivityReason);
        _result.setInactivityReason(_tmpInactivityReason);
        final String _tmpInactivityToDo;
        _tmpInactivityToDo = _cursor.getString(_cursorIndexOfInactivityToDo);
        _result.setInactivityToDo(_tmpInactivityToDo);
        final String _tmpServer;
        _tmpServer = _cursor.getString(_cursorIndexOfServer);
        _result.setServer(_tmpServer);
        final String _tmpTariff;
        _tmpTariff = _cursor.getString(_cursorIndexOfTariff);
        _result.setTariff(_tmpTariff);
        final int _tmpTariffDvrSize;
        _tmpTariffDvrSize = _cursor.getInt(_cursorIndexOfTariffDvrSize);
        _result.setTariffDvrSize(_tmpTariffDvrSize);
        final int _tmpTariffDvrHours;
        _tmpTariffDvrHours = _cursor.getInt(_cursorIndexOfTariffDvrHours);
        _result.setTariffDvrHours(_tmpTariffDvrHours);
        final String _tmpDomain_screenshot;
        _tmpDomain_screenshot = _cursor.getString(_cursorIndexOfDomainScreenshot);
        _result.setDomain_screenshot(_tmpDomain_screenshot);
        final String _tmpTokenLive;
        _tmpTokenLive = _cursor.getString(_cursorIndexOfTokenLive);
        _result.setTokenLive(_tmpTokenLive);
        final String _tmpTokenArch;
        _tmpTokenArch = _cursor.getString(_cursorIndexOfTokenArch);
        _result.setTokenArch(_tmpTokenArch);
        final String _tmpTokenDownload;
        _tmpTokenDownload = _cursor.getString(_cursorIndexOfTokenDownload);
        _result.setTokenDownload(_tmpTokenDownload);
        final long _tmpTokenExpires;
        _tmpTokenExpires = _cursor.getLong(_cursorIndexOfTokenExpires);
        _result.setTokenExpires(_tmpTokenExpires);
        final int _tmpPermission;
        _tmpPermission = _cursor.getInt(_cursorIndexOfPermission);
        _result.setPermission(_tmpPermission);
      } else {
        // The empty-cursor case; callers must handle a null camera.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released in finally, so a failure while copying columns
      // does not leak either one.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same lookup as getCameraByNumber, but against the favourites table, and returning a
   * CameraFavModel or null. A null number never matches.
   */
  @Override
  CameraFavModel getCameraFavByNumber(String number) {
    final String _sql = "SELECT * FROM CameraFavModel WHERE number =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfTitleLowcase = CursorUtil.getColumnIndexOrThrow(_cursor, "title_lowcase");
      final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
      final int _cursorIndexOfMarkerId = CursorUtil.getColumnIndexOrThrow(_cursor, "markerId");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfIsFav = CursorUtil.getColumnIndexOrThrow(_cursor, "isFav");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublic");
      final int _cursorIndexOfInactivityStart = CursorUtil.getColumnIndexOrThrow(_cursor, "inactivityStart");
      final int _cursorIndexOfInactivityReason = CursorUtil.getColumnIndexOrThrow(_cursor, "inactivityReason");
      final int _cursorIndexOfInactivityToDo = CursorUtil.getColumnIndexOrThrow(_cursor, "inactivityToDo");
      final int _cursorIndexOfServer = CursorUtil.getColumnIndexOrThrow(_cursor, "server");
      final int _cursorIndexOfTariff = CursorUtil.getColumnIndexOrThrow(_cursor, "tariff");
      final int _cursorIndexOfTariffDvrSize = CursorUtil.getColumnIndexOrThrow(_cursor, "tariffDvrSize");
      final int _cursorIndexOfTariffDvrHours = CursorUtil.getColumnIndexOrThrow(_cursor, "tariffDvrHours");
      final int _cursorIndexOfDomainScreenshot = CursorUtil.getColumnIndexOrThrow(_cursor, "domain_screenshot");
      final int _cursorIndexOfTokenLive = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenLive");
      final int _cursorIndexOfTokenArch = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenArch");
      final int _cursorIndexOfTokenDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenDownload");
      final int _cursorIndexOfTokenExpires = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenExpires");
      final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
      final CameraFavModel _result;
      // Builds the favourite from the first matching row, with every field read at the index
      // resolved above.
      if(_cursor.moveToFirst()) {
        _result = new CameraFavModel();
        final String _tmpNumber;
        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        _result.setNumber(_tmpNumber);
        final long _tmpLastUpdated;
        _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
        _result.setLastUpdated(_tmpLastUpdated);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _result.setAddress(_tmpAddress);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.setTitle(_tmpTitle);
        final String _tmpTitle_lowcase;
        _tmpTitle_lowcase = _cursor.getString(_cursorIndexOfTitleLowcase);
        _result.setTitle_lowcase(_tmpTitle_lowcase);
        final String _tmpTimezone;
        _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
        _result.setTimezone(_tmpTimezone);
        final String _tmpMarkerId;
        _tmpMarkerId = _cursor.getString(_cursorIndexOfMarkerId);
        _result.setMarkerId(_tmpMarkerId);
        final float _tmpLongitude;
        _tmpLongitude = _cursor.getFloat(_cursorIndexOfLongitude);
        _result.setLongitude(_tmpLongitude);
        final float _tmpLatitude;
        _tmpLatitude = _cursor.getFloat(_cursorIndexOfLatitude);
        _result.setLatitude(_tmpLatitude);
        final boolean _tmpIsFav;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFav);
        _tmpIsFav = _tmp != 0;
        _result.setFav(_tmpIsFav);
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        _result.setSort(_tmpSort);
        final boolean _tmpIsPublic;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPublic);
        _tmpIsPublic = _tmp_1 != 0;
        _result.setPublic(_tmpIsPublic);
        final long _tmpInactivityStart;
        _tmpInactivityStart = _cursor.getLong(_cursorIndexOfInactivityStart);
        _result.setInactivityStart(_tmpInactivityStart);
        final String _tmpInactivityReason;
        _tmpInactivityReason = _cursor.getString(_cursorIndexOfInactivityReason);
        _result.setInactivityReason(_tmpInactivityReason);
        final String _tmpInactivityToDo;
        _tmpInactivityToDo = _cursor.getString(_cursorIndexOfInactivityToDo);
        _result.setInactivityToDo(_tmpInactivityToDo);
        final String _tmpServer;
        _tmpServer = _cursor.getString(_cursorIndexOfServer);
        _result.setServer(_tmpServer);
        final String _tmpTariff;
        _tmpTariff = _cursor.getString(_cursorIndexOfTariff);
        _result.setTariff(_tmpTariff);
        final int _tmpTariffDvrSize;
        _tmpTariffDvrSize = _cursor.getInt(_cursorIndexOfTariffDvrSize);
        _result.setTariffDvrSize(_tmpTariffDvrSize);
        final int _tmpTariffDvrHours;
        _tmpTariffDvrHours = _cursor.getInt(_cursorIndexOfTariffDvrHours);
        _result.setTariffDvrHours(_tmpTariffDvrHours);
        final String _tmpDomain_screenshot;
        _tmpDomain_screenshot = _cursor.getString(_cursorIndexOfDomainScreenshot);
        _result.setDomain_screenshot(_tmpDomain_screenshot);
        final String _tmpTokenLive;
        _tmpTokenLive = _cursor.getString(_cursorIndexOfTokenLive);
        _result.setTokenLive(_tmpTokenLive);
        final String _tmpTokenArch;
        _tmpTokenArch = _cursor.getString(_cursorIndexOfTokenArch);
        _result.setTokenArch(_tmpTokenArch);
        final String _tmpTokenDownload;
        _tmpTokenDownload = _cursor.getString(_cursorIndexOfTokenDownload);
        _result.setTokenDownload(_tmpTokenDownload);
        final long _tmpTokenExpires;
        _tmpTokenExpires = _cursor.getLong(_cursorIndexOfTokenExpires);
        _result.setTokenExpires(_tmpTokenExpires);
        final int _tmpPermission;
        _tmpPermission = _cursor.getInt(_cursorIndexOfPermission);
        _result.setPermission(_tmpPermission);
      } else {
        // No favourite stored with that number.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every camera whose number is one of the given arguments, in no guaranteed order, since
   * the SQL has no ORDER BY. Repeating a number in the arguments does not duplicate the row, and a
   * null argument matches nothing.
   */
  @Override
  List<CameraModel> getCamerasListByNumbers(String... number) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM CameraModel WHERE number in (");
    final int _inputSize = number.length;
    // One placeholder is appended per argument. For example, three numbers give "WHERE number in
    // (?,?,?)".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The query has no other parameters, so the bind count equals the number of arguments; three
    // numbers mean three binds.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the numbers in argument order at positions 1, 2, 3 and so on. A null element is bound
    // as NULL, which no IN comparison matches.
    for (String _item : number) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfTitleLowcase = CursorUtil.getColumnIndexOrThrow(_cursor, "title_lowcase");
      final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
      final int _cursorIndexOfMarkerId = CursorUtil.getColumnIndexOrThrow(_cursor, "markerId");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfIsFav = CursorUtil.getColumnIndexOrThrow(_cursor, "isFav");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublic");
      final int _cursorIndexOfInactivityStart = CursorUtil.getColumnIndexOrThrow(_cursor, "inactivityStart");
      final int _cursorIndexOfInactivityReason = CursorUtil.getColumnIndexOrThrow(_cursor, "inactivityReason");
      final int _cursorIndexOfInactivityToDo = CursorUtil.getColumnIndexOrThrow(_cursor, "inactivityToDo");
      final int _cursorIndexOfServer = CursorUtil.getColumnIndexOrThrow(_cursor, "server");
      final int _cursorIndexOfTariff = CursorUtil.getColumnIndexOrThrow(_cursor, "tariff");
      final int _cursorIndexOfTariffDvrSize = CursorUtil.getColumnIndexOrThrow(_cursor, "tariffDvrSize");
      final int _cursorIndexOfTariffDvrHours = CursorUtil.getColumnIndexOrThrow(_cursor, "tariffDvrHours");
      final int _cursorIndexOfDomainScreenshot = CursorUtil.getColumnIndexOrThrow(_cursor, "domain_screenshot");
      final int _cursorIndexOfTokenLive = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenLive");
      final int _cursorIndexOfTokenArch = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenArch");
      final int _cursorIndexOfTokenDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenDownload");
      final int _cursorIndexOfTokenExpires = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenExpires");
      final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
      // The list is presized to the cursor's row count, and then filled one CameraModel per row.
      final List<CameraModel> _result = new ArrayList<CameraModel>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits every returned row exactly once
      // and does not run at all for an empty result.
      while(_cursor.moveToNext()) {
        final CameraModel _item_1;
        _item_1 = new CameraModel();
        final String _tmpNumber;
        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        _item_1.setNumber(_tmpNumber);
        final long _tmpLastUpdated;
        _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
        _item_1.setLastUpdated(_tmpLastUpdated);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _item_1.setAddress(_tmpAddress);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item_1.setTitle(_tmpTitle);
        final String _tmpTitle_lowcase;
        _tmpTitle_lowcase = _cursor.getString(_cursorIndexOfTitleLowcase);
        _item_1.setTitle_lowcase(_tmpTitle_lowcase);
        final String _tmpTimezone;
        _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
        _item_1.setTimezone(_tmpTimezone);
        final String _tmpMarkerId;
        _tmpMarkerId = _cursor.getString(_cursorIndexOfMarkerId);
        _item_1.setMarkerId(_tmpMarkerId);
        final float _tmpLongitude;
        _tmpLongitude = _cursor.getFloat(_cursorIndexOfLongitude);
        _item_1.setLongitude(_tmpLongitude);
        final float _tmpLatitude;
        _tmpLatitude = _cursor.getFloat(_cursorIndexOfLatitude);
        _item_1.setLatitude(_tmpLatitude);
        final boolean _tmpIsFav;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFav);
        _tmpIsFav = _tmp != 0;
        _item_1.setFav(_tmpIsFav);
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        _item_1.setSort(_tmpSort);
        final boolean _tmpIsPublic;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPublic);
        _tmpIsPublic = _tmp_1 != 0;
        _item_1.setPublic(_tmpIsPublic);
        final long _tmpInactivityStart;
        _tmpInactivityStart = _cursor.getLong(_cursorIndexOfInactivityStart);
        _item_1.setInactivityStart(_tmpInactivityStart);
        final String _tmpInactivityReason;
        _tmpInactivityReason = _cursor.getString(_cursorIndexOfInactivityReason);
        _item_1.setInactivityReason(_tmpInactivityReason);
        final String _tmpInactivityToDo;
        _tmpInactivityToDo = _cursor.getString(_cursorIndexOfInactivityToDo);
        _item_1.setInactivityToDo(_tmpInactivityToDo);
        final String _tmpServer;
        _tmpServer = _cursor.getString(_cursorIndexOfServer);
        _item_1.setServer(_tmpServer);
        final String _tmpTariff;
        _tmpTariff = _cursor.getString(_cursorIndexOfTariff);
        _item_1.setTariff(_tmpTariff);
        final int _tmpTariffDvrSize;
        _tmpTariffDvrSize = _cursor.getInt(_cursorIndexOfTariffDvrSize);
        _item_1.setTariffDvrSize(_tmpTariffDvrSize);
        final int _tmpTariffDvrHours;
        _tmpTariffDvrHours = _cursor.getInt(_cursorIndexOfTariffDvrHours);
        _item_1.setTariffDvrHours(_tmpTariffDvrHours);
        final String _tmpDomain_screenshot;
        _tmpDomain_screenshot = _cursor.getString(_cursorIndexOfDomainScreenshot);
        _item_1.setDomain_screenshot(_tmpDomain_screenshot);
        final String _tmpTokenLive;
        _tmpTokenLive = _cursor.getString(_cursorIndexOfTokenLive);
        _item_1.setTokenLive(_tmpTokenLive);
        final String _tmpTokenArch;
        _tmpTokenArch = _cursor.getString(_cursorIndexOfTokenArch);
        _item_1.setTokenArch(_tmpTokenArch);
        final String _tmpTokenDownload;
        _tmpTokenDownload = _cursor.getString(_cursorIndexOfTokenDownload);
        _item_1.setTokenDownload(_tmpTokenDownload);
        final long _tmpTokenExpires;
        _tmpTokenExpires = _cursor.getLong(_cursorIndexOfTokenExpires);
        _item_1.setTokenExpires(_tmpTokenExpires);
        final int _tmpPermission;
        _tmpPermission = _cursor.getInt(_cursorIndexOfPermission);
        _item_1.setPermission(_tmpPermission);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Observable list of cameras with permission 20 or less, sorted by title. Unlike
   * getCamerasPrivate, it filters on permission and ignores isPublic.
   */
  @Override
  LiveData<List<CameraModel>> getCamerasPrivateLiveData() {
    final String _sql = "SELECT * FROM CameraModel WHERE permission<=20 ORDER BY title ASC";
    // The query is acquired once, here, and reused by every re-run of the callable below. It is
    // released only in finalize, not after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createLiveData watches the CameraModel table. After any write to that table through this
    // database it re-runs the callable, on Room's query executor and while the LiveData has active
    // observers. The false flag means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CameraModel"}, false, new Callable<List<CameraModel>>() {
      @Override
      public List<CameraModel> call() throws Exception {
        // No suspending-transaction check here, because the callable runs on Room's executor
        // rather than on the caller's thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfTitleLowcase = CursorUtil.getColumnIndexOrThrow(_cursor, "title_lowcase");
          final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
          final int _cursorIndexOfMarkerId = CursorUtil.getColumnIndexOrThrow(_cursor, "markerId");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfIsFav = CursorUtil.getColumnIndexOrThrow(_cursor, "isFav");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublic");
          final int _cursorIndexOfInactivityStart = CursorUtil.getColumnIndexOrThrow(_cursor, "inactivityStart");
          final int _cursorIndexOfInactivityReason = CursorUtil.getColumnIndexOrThrow(_cursor, "inactivityReason");
          final int _cursorIndexOfInactivityToDo = CursorUtil.getColumnIndexOrThrow(_cursor, "inactivityToDo");
          final int _cursorIndexOfServer = CursorUtil.getColumnIndexOrThrow(_cursor, "server");
          final int _cursorIndexOfTariff = CursorUtil.getColumnIndexOrThrow(_cursor, "tariff");
          final int _cursorIndexOfTariffDvrSize = CursorUtil.getColumnIndexOrThrow(_cursor, "tariffDvrSize");
          final int _cursorIndexOfTariffDvrHours = CursorUtil.getColumnIndexOrThrow(_cursor, "tariffDvrHours");
          final int _cursorIndexOfDomainScreenshot = CursorUtil.getColumnIndexOrThrow(_cursor, "domain_screenshot");
          final int _cursorIndexOfTokenLive = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenLive");
          final int _cursorIndexOfTokenArch = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenArch");
          final int _cursorIndexOfTokenDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenDownload");
          final int _cursorIndexOfTokenExpires = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenExpires");
          final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
          // A new list is built on every re-run, so observers receive a fresh list after each
          // change instead of a mutated old one.
          final List<CameraModel> _result = new ArrayList<CameraModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CameraModel _item;
            _item = new CameraModel();
            final String _tmpNumber;
            _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            _item.setNumber(_tmpNumber);
            final long _tmpLastUpdated;
            _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
            _item.setLastUpdated(_tmpLastUpdated);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            _item.setAddress(_tmpAddress);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpTitle_lowcase;
            _tmpTitle_lowcase = _cursor.getString(_cursorIndexOfTitleLowcase);
            _item.setTitle_lowcase(_tmpTitle_lowcase);
            final String _tmpTimezone;
            _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            _item.setTimezone(_tmpTimezone);
            final String _tmpMarkerId;
            _tmpMarkerId = _cursor.getString(_cursorIndexOfMarkerId);
            _item.setMarkerId(_tmpMarkerId);
            final float _tmpLongitude;
            _tmpLongitude = _cursor.getFloat(_cursorIndexOfLongitude);
            _item.setLongitude(_tmpLongitude);
            final float _tmpLatitude;
            _tmpLatitude = _cursor.getFloat(_cursorIndexOfLatitude);
            _item.setLatitude(_tmpLatitude);
            final boolean _tmpIsFav;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFav);
            _tmpIsFav = _tmp != 0;
            _item.setFav(_tmpIsFav);
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            _item.setSort(_tmpSort);
            final boolean _tmpIsPublic;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPublic);
            _tmpIsPublic = _tmp_1 != 0;
            _item.setPublic(_tmpIsPublic);
            final long _tmpInactivityStart;
            _tmpInactivityStart = _cursor.getLong(_cursorIndexOfInactivityStart);
            _item.setInactivityStart(_tmpInactivityStart);
            final String _tmpInactivityReason;
            _tmpInactivityReason = _cursor.getString(_cursorIndexOfInactivityReason);
            _item.setInactivityReason(_tmpInactivityReason);
            final String _tmpInactivityToDo;
            _tmpInactivityToDo = _cursor.getString(_cursorIndexOfInactivityToDo);
            _item.setInactivityToDo(_tmpInactivityToDo);
            final String _tmpServer;
            _tmpServer = _cursor.getString(_cursorIndexOfServer);
            _item.setServer(_tmpServer);
            final String _tmpTariff;
            _tmpTariff = _cursor.getString(_cursorIndexOfTariff);
            _item.setTariff(_tmpTariff);
            final int _tmpTariffDvrSize;
            _tmpTariffDvrSize = _cursor.getInt(_cursorIndexOfTariffDvrSize);
            _item.setTariffDvrSize(_tmpTariffDvrSize);
            final int _tmpTariffDvrHours;
            _tmpTariffDvrHours = _cursor.getInt(_cursorIndexOfTariffDvrHours);
            _item.setTariffDvrHours(_tmpTariffDvrHours);
            final String _tmpDomain_screenshot;
            _tmpDomain_screenshot = _cursor.getString(_cursorIndexOfDomainScreenshot);
            _item.setDomain_screenshot(_tmpDomain_screenshot);
            final String _tmpTokenLive;
            _tmpTokenLive = _cursor.getString(_cursorIndexOfTokenLive);
            _item.setTokenLive(_tmpTokenLive);
            final String _tmpTokenArch;
            _tmpTokenArch = _cursor.getString(_cursorIndexOfTokenArch);
            _item.setTokenArch(_tmpTokenArch);
            final String _tmpTokenDownload;
            _tmpTokenDownload = _cursor.getString(_cursorIndexOfTokenDownload);
            _item.setTokenDownload(_tmpTokenDownload);
            final long _tmpTokenExpires;
            _tmpTokenExpires = _cursor.getLong(_cursorIndexOfTokenExpires);
            _item.setTokenExpires(_tmpTokenExpires);
            final int _tmpPermission;
            _tmpPermission = _cursor.getInt(_cursorIndexOfPermission);
            _item.setPermission(_tmpPermission);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run. The statement has to outlive this call, since later
          // invalidations query it again.
          _cursor.close();
        }
      }

      // finalize releases the statement once the callable becomes unreachable, which happens when
      // the LiveData itself is no longer referenced.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Synchronous list of cameras stored with isPublic 0, sorted by title. It selects by a different
   * rule than getCamerasPrivateLiveData: a camera with permission 10 and isPublic 1 appears there
   * but not here.
   */
  @Override
  List<CameraModel> getCamerasPrivate() {
    final String _sql = "SELECT * FROM CameraModel WHERE isPublic=0 ORDER BY title ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfTitleLowcase = CursorUtil.getColumnIndexOrThrow(_cursor, "title_lowcase");
      final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
      final int _cursorIndexOfMarkerId = CursorUtil.getColumnIndexOrThrow(_cursor, "markerId");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfIsFav = CursorUtil.getColumnIndexOrThrow(_cursor, "isFav");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublic");
      final int _cursorIndexOfInactivityStart = CursorUtil.getColumnIndexOrThrow(_cursor, "inactivityStart");
      final int _cursorIndexOfInactivityReason = CursorUtil.getColumnIndexOrThrow(_cursor, "inactivityReason");
      final int _cursorIndexOfInactivityToDo = CursorUtil.getColumnIndexOrThrow(_cursor, "inactivityToDo");
      final int _cursorIndexOfServer = CursorUtil.getColumnIndexOrThrow(_cursor, "server");
      final int _cursorIndexOfTariff = CursorUtil.getColumnIndexOrThrow(_cursor, "tariff");
      final int _cursorIndexOfTariffDvrSize = CursorUtil.getColumnIndexOrThrow(_cursor, "tariffDvrSize");
      final int _cursorIndexOfTariffDvrHours = CursorUtil.getColumnIndexOrThrow(_cursor, "tariffDvrHours");
      final int _cursorIndexOfDomainScreenshot = CursorUtil.getColumnIndexOrThrow(_cursor, "domain_screenshot");
      final int _cursorIndexOfTokenLive = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenLive");
      final int _cursorIndexOfTokenArch = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenArch");
      final int _cursorIndexOfTokenDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenDownload");
      final int _cursorIndexOfTokenExpires = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenExpires");
      final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
      // One CameraModel is built per row, in title order, with every column copied.
      final List<CameraModel> _result = new ArrayList<CameraModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CameraModel _item;
        _item = new CameraModel();
        final String _tmpNumber;
        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        _item.setNumber(_tmpNumber);
        final long _tmpLastUpdated;
        _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
        _item.setLastUpdated(_tmpLastUpdated);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _item.setAddress(_tmpAddress);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpTitle_lowcase;
        _tmpTitle_lowcase = _cursor.getString(_cursorIndexOfTitleLowcase);
        _item.setTitle_lowcase(_tmpTitle_lowcase);
        final String _tmpTimezone;
        _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
        _item.setTimezone(_tmpTimezone);
        final String _tmpMarkerId;
        _tmpMarkerId = _cursor.getString(_cursorIndexOfMarkerId);
        _item.setMarkerId(_tmpMarkerId);
        final float _tmpLongitude;
        _tmpLongitude = _cursor.getFloat(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        final float _tmpLatitude;
        _tmpLatitude = _cursor.getFloat(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final boolean _tmpIsFav;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFav);
        _tmpIsFav = _tmp != 0;
        _item.setFav(_tmpIsFav);
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        _item.setSort(_tmpSort);
        final boolean _tmpIsPublic;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPublic);
        _tmpIsPublic = _tmp_1 != 0;
        _item.setPublic(_tmpIsPublic);
        final long _tmpInactivityStart;
        _tmpInactivityStart = _cursor.getLong(_cursorIndexOfInactivityStart);
        _item.setInactivityStart(_tmpInactivityStart);
        final String _tmpInactivityReason;
        _tmpInactivityReason = _cursor.getString(_cursorIndexOfInactivityReason);
        _item.setInactivityReason(_tmpInactivityReason);
        final String _tmpInactivityToDo;
        _tmpInactivityToDo = _cursor.getString(_cursorIndexOfInactivityToDo);
        _item.setInactivityToDo(_tmpInactivityToDo);
        final String _tmpServer;
        _tmpServer = _cursor.getString(_cursorIndexOfServer);
        _item.setServer(_tmpServer);
        final String _tmpTariff;
        _tmpTariff = _cursor.getString(_cursorIndexOfTariff);
        _item.setTariff(_tmpTariff);
        final int _tmpTariffDvrSize;
        _tmpTariffDvrSize = _cursor.getInt(_cursorIndexOfTariffDvrSize);
        _item.setTariffDvrSize(_tmpTariffDvrSize);
        final int _tmpTariffDvrHours;
        _tmpTariffDvrHours = _cursor.getInt(_cursorIndexOfTariffDvrHours);
        _item.setTariffDvrHours(_tmpTariffDvrHours);
        final String _tmpDomain_screenshot;
        _tmpDomain_screenshot = _cursor.getString(_cursorIndexOfDomainScreenshot);
        _item.setDomain_screenshot(_tmpDomain_screenshot);
        final String _tmpTokenLive;
        _tmpTokenLive = _cursor.getString(_cursorIndexOfTokenLive);
        _item.setTokenLive(_tmpTokenLive);
        final String _tmpTokenArch;
        _tmpTokenArch = _cursor.getString(_cursorIndexOfTokenArch);
        _item.setTokenArch(_tmpTokenArch);
        final String _tmpTokenDownload;
        _tmpTokenDownload = _cursor.getString(_cursorIndexOfTokenDownload);
        _item.setTokenDownload(_tmpTokenDownload);
        final long _tmpTokenExpires;
        _tmpTokenExpires = _cursor.getLong(_cursorIndexOfTokenExpires);
        _item.setTokenExpires(_tmpTokenExpires);
        final int _tmpPermission;
        _tmpPermission = _cursor.getInt(_cursorIndexOfPermission);
        _item.setPermission(_tmpPermission);
        _result.add(_item);
      }
      // An empty table or no private rows yields an empty list, never null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the address column, not the title, of cameras with permission 20 or less. The rows are
   * ordered by title even though title itself is not selected.
   */
  @Override
  List<String> getCamerasPrivateTitles() {
    final String _sql = "SELECT address FROM CameraModel WHERE permission<=20 ORDER BY title ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // The query selects a single column, so index 0 is that address. A NULL address yields a
        // null element in the list.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Observable list of the favourites table, returned as CameraModel objects rather than
   * CameraFavModel. Its rows carry the same 25 fields, which are copied one for one.
   */
  @Override
  LiveData<List<CameraModel>> getCamerasFavLiveData() {
    final String _sql = "SELECT * FROM CameraFavModel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The watched table is CameraFavModel. Writes to CameraModel do not refresh this LiveData;
    // insertFavCamera, removeFavCamera and the other favourite writers do.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CameraFavModel"}, false, new Callable<List<CameraModel>>() {
      @Override
      public List<CameraModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfTitleLowcase = CursorUtil.getColumnIndexOrThrow(_cursor, "title_lowcase");
          final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
          final int _cursorIndexOfMarkerId = CursorUtil.getColumnIndexOrThrow(_cursor, "markerId");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfIsFav = CursorUtil.getColumnIndexOrThrow(_cursor, "isFav");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublic");
          final int _cursorIndexOfInactivityStart = CursorUtil.getColumnIndexOrThrow(_cursor, "inactivityStart");
          final int _cursorIndexOfInactivityReason = CursorUtil.getColumnIndexOrThrow(_cursor, "inactivityReason");
          final int _cursorIndexOfInactivityToDo = CursorUtil.getColumnIndexOrThrow(_cursor, "inactivityToDo");
          final int _cursorIndexOfServer = CursorUtil.getColumnIndexOrThrow(_cursor, "server");
          final int _cursorIndexOfTariff = CursorUtil.getColumnIndexOrThrow(_cursor, "tariff");
          final int _cursorIndexOfTariffDvrSize = CursorUtil.getColumnIndexOrThrow(_cursor, "tariffDvrSize");
          final int _cursorIndexOfTariffDvrHours = CursorUtil.getColumnIndexOrThrow(_cursor, "tariffDvrHours");
          final int _cursorIndexOfDomainScreenshot = CursorUtil.getColumnIndexOrThrow(_cursor, "domain_screenshot");
          final int _cursorIndexOfTokenLive = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenLive");
          final int _cursorIndexOfTokenArch = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenArch");
          final int _cursorIndexOfTokenDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenDownload");
          final int _cursorIndexOfTokenExpires = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenExpires");
          final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
          // Every run yields a new list. Without an ORDER BY, row order is whatever SQLite
          // returns.
          final List<CameraModel> _result = new ArrayList<CameraModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CameraModel _item;
            _item = new CameraModel();
            final String _tmpNumber;
            _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            _item.setNumber(_tmpNumber);
            final long _tmpLastUpdated;
            _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
            _item.setLastUpdated(_tmpLastUpdated);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            _item.setAddress(_tmpAddress);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpTitle_lowcase;
            _tmpTitle_lowcase = _cursor.getString(_cursorIndexOfTitleLowcase);
            _item.setTitle_lowcase(_tmpTitle_lowcase);
            final String _tmpTimezone;
            _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            _item.setTimezone(_tmpTimezone);
            final String _tmpMarkerId;
            _tmpMarkerId = _cursor.getString(_cursorIndexOfMarkerId);
            _item.setMarkerId(_tmpMarkerId);
            final float _tmpLongitude;
            _tmpLongitude = _cursor.getFloat(_cursorIndexOfLongitude);
            _item.setLongitude(_tmpLongitude);
            final float _tmpLatitude;
            _tmpLatitude = _cursor.getFloat(_cursorIndexOfLatitude);
            _item.setLatitude(_tmpLatitude);
            final boolean _tmpIsFav;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFav);
            _tmpIsFav = _tmp != 0;
            _item.setFav(_tmpIsFav);
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            _item.setSort(_tmpSort);
            final boolean _tmpIsPublic;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPublic);
            _tmpIsPublic = _tmp_1 != 0;
            _item.setPublic(_tmpIsPublic);
            final long _tmpInactivityStart;
            _tmpInactivityStart = _cursor.getLong(_cursorIndexOfInactivityStart);
            _item.setInactivityStart(_tmpInactivityStart);
            final String _tmpInactivityReason;
            _tmpInactivityReason = _cursor.getString(_cursorIndexOfInactivityReason);
            _item.setInactivityReason(_tmpInactivityReason);
            final String _tmpInactivityToDo;
            _tmpInactivityToDo = _cursor.getString(_cursorIndexOfInactivityToDo);
            _item.setInactivityToDo(_tmpInactivityToDo);
            final String _tmpServer;
            _tmpServer = _cursor.getString(_cursorIndexOfServer);
            _item.setServer(_tmpServer);
            final String _tmpTariff;
            _tmpTariff = _cursor.getString(_cursorIndexOfTariff);
            _item.setTariff(_tmpTariff);
            final int _tmpTariffDvrSize;
            _tmpTariffDvrSize = _cursor.getInt(_cursorIndexOfTariffDvrSize);
            _item.setTariffDvrSize(_tmpTariffDvrSize);
            final int _tmpTariffDvrHours;
            _tmpTariffDvrHours = _cursor.getInt(_cursorIndexOfTariffDvrHours);
            _item.setTariffDvrHours(_tmpTariffDvrHours);
            final String _tmpDomain_screenshot;
            _tmpDomain_screenshot = _cursor.getString(_cursorIndexOfDomainScreenshot);
            _item.setDomain_screenshot(_tmpDomain_screenshot);
            final String _tmpTokenLive;
            _tmpTokenLive = _cursor.getString(_cursorIndexOfTokenLive);
            _item.setTokenLive(_tmpTokenLive);
            final String _tmpTokenArch;
            _tmpTokenArch = _cursor.getString(_cursorIndexOfTokenArch);
            _item.setTokenArch(_tmpTokenArch);
            final String _tmpTokenDownload;
            _tmpTokenDownload = _cursor.getString(_cursorIndexOfTokenDownload);
            _item.setTokenDownload(_tmpTokenDownload);
            final long _tmpTokenExpires;
            _tmpTokenExpires = _cursor.getLong(_cursorIndexOfTokenExpires);
            _item.setTokenExpires(_tmpTokenExpires);
            final int _tmpPermission;
            _tmpPermission = _cursor.getInt(_cursorIndexOfPermission);
            _item.setPermission(_tmpPermission);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the favourites query when this LiveData's callable is collected, just as the
      // other observable readers do.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Synchronous read of every favourite row, converted to CameraModel. It is unfiltered: rows with
   * isFav 0 are included too.
   */
  @Override
  List<CameraModel> getCamerasFav() {
    final String _sql = "SELECT * FROM CameraFavModel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfTitleLowcase = CursorUtil.getColumnIndexOrThrow(_cursor, "title_lowcase");
      final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
      final int _cursorIndexOfMarkerId = CursorUtil.getColumnIndexOrThrow(_cursor, "markerId");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfIsFav = CursorUtil.getColumnIndexOrThrow(_cursor, "isFav");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublic");
      final int _cursorIndexOfInactivityStart = CursorUtil.getColumnIndexOrThrow(_cursor, "inactivityStart");
      final int _cursorIndexOfInactivityReason = CursorUtil.getColumnIndexOrThrow(_cursor, "inactivityReason");
      final int _cursorIndexOfInactivityToDo = CursorUtil.getColumnIndexOrThrow(_cursor, "inactivityToDo");
      final int _cursorIndexOfServer = CursorUtil.getColumnIndexOrThrow(_cursor, "server");
      final int _cursorIndexOfTariff = CursorUtil.getColumnIndexOrThrow(_cursor, "tariff");
      final int _cursorIndexOfTariffDvrSize = CursorUtil.getColumnIndexOrThrow(_cursor, "tariffDvrSize");
      final int _cursorIndexOfTariffDvrHours = CursorUtil.getColumnIndexOrThrow(_cursor, "tariffDvrHours");
      final int _cursorIndexOfDomainScreenshot = CursorUtil.getColumnIndexOrThrow(_cursor, "domain_screenshot");
      final int _cursorIndexOfTokenLive = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenLive");
      final int _cursorIndexOfTokenArch = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenArch");
      final int _cursorIndexOfTokenDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenDownload");
      final int _cursorIndexOfTokenExpires = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenExpires");
      final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
      // Rows are copied in the same column order as the other camera readers, so a new column must
      // be added to each copy block separately.
      final List<CameraModel> _result = new ArrayList<CameraModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CameraModel _item;
        _item = new CameraModel();
        final String _tmpNumber;
        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        _item.setNumber(_tmpNumber);
        final long _tmpLastUpdated;
        _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
        _item.setLastUpdated(_tmpLastUpdated);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _item.setAddress(_tmpAddress);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpTitle_lowcase;
        _tmpTitle_lowcase = _cursor.getString(_cursorIndexOfTitleLowcase);
        _item.setTitle_lowcase(_tmpTitle_lowcase);
        final String _tmpTimezone;
        _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
        _item.setTimezone(_tmpTimezone);
        final String _tmpMarkerId;
        _tmpMarkerId = _cursor.getString(_cursorIndexOfMarkerId);
        _item.setMarkerId(_tmpMarkerId);
        final float _tmpLongitude;
        _tmpLongitude = _cursor.getFloat(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        final float _tmpLatitude;
        _tmpLatitude = _cursor.getFloat(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final boolean _tmpIsFav;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFav);
        _tmpIsFav = _tmp != 0;
        _item.setFav(_tmpIsFav);
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        _item.setSort(_tmpSort);
        final boolean _tmpIsPublic;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPublic);
        _tmpIsPublic = _tmp_1 != 0;
        _item.setPublic(_tmpIsPublic);
        final long _tmpInactivityStart;
        _tmpInactivityStart = _cursor.getLong(_cursorIndexOfInactivityStart);
        _item.setInactivityStart(_tmpInactivityStart);
        final String _tmpInactivityReason;
        _tmpInactivityReason = _cursor.getString(_cursorIndexOfInactivityReason);
        _item.setInactivityReason(_tmpInactivityReason);
        final String _tmpInactivityToDo;
        _tmpInactivityToDo = _cursor.getString(_cursorIndexOfInactivityToDo);
        _item.setInactivityToDo(_tmpInactivityToDo);
        final String _tmpServer;
        _tmpServer = _cursor.getString(_cursorIndexOfServer);
        _item.setServer(_tmpServer);
        final String _tmpTariff;
        _tmpTariff = _cursor.getString(_cursorIndexOfTariff);
        _item.setTariff(_tmpTariff);
        final int _tmpTariffDvrSize;
        _tmpTariffDvrSize = _cursor.getInt(_cursorIndexOfTariffDvrSize);
        _item.setTariffDvrSize(_tmpTariffDvrSize);
        final int _tmpTariffDvrHours;
        _tmpTariffDvrHours = _cursor.getInt(_cursorIndexOfTariffDvrHours);
        _item.setTariffDvrHours(_tmpTariffDvrHours);
        final String _tmpDomain_screenshot;
        _tmpDomain_screenshot = _cursor.getString(_cursorIndexOfDomainScreenshot);
        _item.setDomain_screenshot(_tmpDomain_screenshot);
        final String _tmpTokenLive;
        _tmpTokenLive = _cursor.getString(_cursorIndexOfTokenLive);
        _item.setTokenLive(_tmpTokenLive);
        final String _tmpTokenArch;
        _tmpTokenArch = _cursor.getString(_cursorIndexOfTokenArch);
        _item.setTokenArch(_tmpTokenArch);
        final String _tmpTokenDownload;
        _tmpTokenDownload = _cursor.getString(_cursorIndexOfTokenDownload);
        _item.setTokenDownload(_tmpTokenDownload);
        final long _tmpTokenExpires;
        _tmpTokenExpires = _cursor.getLong(_cursorIndexOfTokenExpires);
        _item.setTokenExpires(_tmpTokenExpires);
        final int _tmpPermission;
        _tmpPermission = _cursor.getInt(_cursorIndexOfPermission);
        _item.setPermission(_tmpPermission);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds cameras whose lowercase title contains the given text and whose number is in the given
   * list. With title null, the LIKE pattern becomes NULL and nothing is returned; with an empty
   * list, no number can match.
   */
  @Override
  List<CameraModel> searchCameraByTitle(String title, List<String> numbersList) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    // The pattern is assembled inside SQL as '%' || ? || '%', so the text matches anywhere in
    // title_lowcase. Any % or _ inside the search text also act as wildcards. SQLite's LIKE
    // ignores case only for ASCII letters by default, so other letters match only when the search
    // text's case matches the stored lowercase copy.
    _stringBuilder.append(" FROM CameraModel WHERE title_lowcase LIKE '%'|| ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ||'%' AND number IN (");
    final int _inputSize = numbersList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One slot for the search text plus one per number. For example, "gate" with numbers ["1","2"]
    // gives 3 parameters: the SQL ends with "IN (?,?)" and binds "gate", "1", "2".
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (title == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, title);
    }
    // Position 1 is already taken by the title, so the numbers start at 2 and go up by one per
    // element.
    _argIndex = 2;
    for (String _item : numbersList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfTitleLowcase = CursorUtil.getColumnIndexOrThrow(_cursor, "title_lowcase");
      final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
      final int _cursorIndexOfMarkerId = CursorUtil.getColumnIndexOrThrow(_cursor, "markerId");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfIsFav = CursorUtil.getColumnIndexOrThrow(_cursor, "isFav");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublic");
      final int _cursorIndexOfInactivityStart = CursorUtil.getColumnIndexOrThrow(_cursor, "inactivityStart");
      final int _cursorIndexOfInactivityReason = CursorUtil.getColumnIndexOrThrow(_cursor, "inactivityReason");
      final int _cursorIndexOfInactivityToDo = CursorUtil.getColumnIndexOrThrow(_cursor, "inactivityToDo");
      final int _cursorIndexOfServer = CursorUtil.getColumnIndexOrThrow(_cursor, "server");
      final int _cursorIndexOfTariff = CursorUtil.getColumnIndexOrThrow(_cursor, "tariff");
      final int _cursorIndexOfTariffDvrSize = CursorUtil.getColumnIndexOrThrow(_cursor, "tariffDvrSize");
      final int _cursorIndexOfTariffDvrHours = CursorUtil.getColumnIndexOrThrow(_cursor, "tariffDvrHours");
      final int _cursorIndexOfDomainScreenshot = CursorUtil.getColumnIndexOrThrow(_cursor, "domain_screenshot");
      final int _cursorIndexOfTokenLive = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenLive");
      final int _cursorIndexOfTokenArch = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenArch");
      final int _cursorIndexOfTokenDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenDownload");
      final int _cursorIndexOfTokenExpires = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenExpires");
      final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
      // Each matching row becomes a CameraModel. The order is unspecified, since the query has no
      // ORDER BY.
      final List<CameraModel> _result = new ArrayList<CameraModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CameraModel _item_1;
        _item_1 = new CameraModel();
        final String _tmpNumber;
        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        _item_1.setNumber(_tmpNumber);
        final long _tmpLastUpdated;
        _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
        _item_1.setLastUpdated(_tmpLastUpdated);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _item_1.setAddress(_tmpAddress);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item_1.setTitle(_tmpTitle);
        final String _tmpTitle_lowcase;
        _tmpTitle_lowcase = _cursor.getString(_cursorIndexOfTitleLowcase);
        _item_1.setTitle_lowcase(_tmpTitle_lowcase);
        final String _tmpTimezone;
        _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
        _item_1.setTimezone(_tmpTimezone);
        final String _tmpMarkerId;
        _tmpMarkerId = _cursor.getString(_cursorIndexOfMarkerId);
        _item_1.setMarkerId(_tmpMarkerId);
        final float _tmpLongitude;
        _tmpLongitude = _cursor.getFloat(_cursorIndexOfLongitude);
        _item_1.setLongitude(_tmpLongitude);
        final float _tmpLatitude;
        _tmpLatitude = _cursor.getFloat(_cursorIndexOfLatitude);
        _item_1.setLatitude(_tmpLatitude);
        final boolean _tmpIsFav;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFav);
        _tmpIsFav = _tmp != 0;
        _item_1.setFav(_tmpIsFav);
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        _item_1.setSort(_tmpSort);
        final boolean _tmpIsPublic;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPublic);
        _tmpIsPublic = _tmp_1 != 0;
        _item_1.setPublic(_tmpIsPublic);
        final long _tmpInactivityStart;
        _tmpInactivityStart = _cursor.getLong(_cursorIndexOfInactivityStart);
        _item_1.setInactivityStart(_tmpInactivityStart);
        final String _tmpInactivityReason;
        _tmpInactivityReason = _cursor.getString(_cursorIndexOfInactivityReason);
        _item_1.setInactivityReason(_tmpInactivityReason);
        final String _tmpInactivityToDo;
        _tmpInactivityToDo = _cursor.getString(_cursorIndexOfInactivityToDo);
        _item_1.setInactivityToDo(_tmpInactivityToDo);
        final String _tmpServer;
        _tmpServer = _cursor.getString(_cursorIndexOfServer);
        _item_1.setServer(_tmpServer);
        final String _tmpTariff;
        _tmpTariff = _cursor.getString(_cursorIndexOfTariff);
        _item_1.setTariff(_tmpTariff);
        final int _tmpTariffDvrSize;
        _tmpTariffDvrSize = _cursor.getInt(_cursorIndexOfTariffDvrSize);
        _item_1.setTariffDvrSize(_tmpTariffDvrSize);
        final int _tmpTariffDvrHours;
        _tmpTariffDvrHours = _cursor.getInt(_cursorIndexOfTariffDvrHours);
        _item_1.setTariffDvrHours(_tmpTariffDvrHours);
        final String _tmpDomain_screenshot;
        _tmpDomain_screenshot = _cursor.getString(_cursorIndexOfDomainScreenshot);
        _item_1.setDomain_screenshot(_tmpDomain_screenshot);
        final String _tmpTokenLive;
        _tmpTokenLive = _cursor.getString(_cursorIndexOfTokenLive);
        _item_1.setTokenLive(_tmpTokenLive);
        final String _tmpTokenArch;
        _tmpTokenArch = _cursor.getString(_cursorIndexOfTokenArch);
        _item_1.setTokenArch(_tmpTokenArch);
        final String _tmpTokenDownload;
        _tmpTokenDownload = _cursor.getString(_cursorIndexOfTokenDownload);
        _item_1.setTokenDownload(_tmpTokenDownload);
        final long _tmpTokenExpires;
        _tmpTokenExpires = _cursor.getLong(_cursorIndexOfTokenExpires);
        _item_1.setTokenExpires(_tmpTokenExpires);
        final int _tmpPermission;
        _tmpPermission = _cursor.getInt(_cursorIndexOfPermission);
        _item_1.setPermission(_tmpPermission);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Observable list of cameras whose permission equals the argument exactly. The value is bound
   * once, at creation, so every re-run keeps filtering on it; another permission needs a new call.
   */
  @Override
  LiveData<List<CameraModel>> getCamerasByPermission(int permission) {
    final String _sql = "SELECT * FROM CameraModel WHERE permission=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, permission);
    // Watches CameraModel, so every camera insert, update or delete through this database triggers
    // a fresh query with the same bound permission.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CameraModel"}, false, new Callable<List<CameraModel>>() {
      @Override
      public List<CameraModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfTitleLowcase = CursorUtil.getColumnIndexOrThrow(_cursor, "title_lowcase");
          final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
          final int _cursorIndexOfMarkerId = CursorUtil.getColumnIndexOrThrow(_cursor, "markerId");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfIsFav = CursorUtil.getColumnIndexOrThrow(_cursor, "isFav");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublic");
          final int _cursorIndexOfInactivityStart = CursorUtil.getColumnIndexOrThrow(_cursor, "inactivityStart");
          final int _cursorIndexOfInactivityReason = CursorUtil.getColumnIndexOrThrow(_cursor, "inactivityReason");
          final int _cursorIndexOfInactivityToDo = CursorUtil.getColumnIndexOrThrow(_cursor, "inactivityToDo");
          final int _cursorIndexOfServer = CursorUtil.getColumnIndexOrThrow(_cursor, "server");
          final int _cursorIndexOfTariff = CursorUtil.getColumnIndexOrThrow(_cursor, "tariff");
          final int _cursorIndexOfTariffDvrSize = CursorUtil.getColumnIndexOrThrow(_cursor, "tariffDvrSize");
          final int _cursorIndexOfTariffDvrHours = CursorUtil.getColumnIndexOrThrow(_cursor, "tariffDvrHours");
          final int _cursorIndexOfDomainScreenshot = CursorUtil.getColumnIndexOrThrow(_cursor, "domain_screenshot");
          final int _cursorIndexOfTokenLive = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenLive");
          final int _cursorIndexOfTokenArch = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenArch");
          final int _cursorIndexOfTokenDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenDownload");
          final int _cursorIndexOfTokenExpires = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenExpires");
          final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
          // The list is rebuilt from scratch each time. A change that makes no row match yields an
          // empty list, not null.
          final List<CameraModel> _result = new ArrayList<CameraModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CameraModel _item;
            _item = new CameraModel();
            final String _tmpNumber;
            _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            _item.setNumber(_tmpNumber);
            final long _tmpLastUpdated;
            _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
            _item.setLastUpdated(_tmpLastUpdated);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            _item.setAddress(_tmpAddress);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpTitle_lowcase;
            _tmpTitle_lowcase = _cursor.getString(_cursorIndexOfTitleLowcase);
            _item.setTitle_lowcase(_tmpTitle_lowcase);
            final String _tmpTimezone;
            _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            _item.setTimezone(_tmpTimezone);
            final String _tmpMarkerId;
            _tmpMarkerId = _cursor.getString(_cursorIndexOfMarkerId);
            _item.setMarkerId(_tmpMarkerId);
            final float _tmpLongitude;
            _tmpLongitude = _cursor.getFloat(_cursorIndexOfLongitude);
            _item.setLongitude(_tmpLongitude);
            final float _tmpLatitude;
            _tmpLatitude = _cursor.getFloat(_cursorIndexOfLatitude);
            _item.setLatitude(_tmpLatitude);
            final boolean _tmpIsFav;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFav);
            _tmpIsFav = _tmp != 0;
            _item.setFav(_tmpIsFav);
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            _item.setSort(_tmpSort);
            final boolean _tmpIsPublic;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPublic);
            _tmpIsPublic = _tmp_1 != 0;
            _item.setPublic(_tmpIsPublic);
            final long _tmpInactivityStart;
            _tmpInactivityStart = _cursor.getLong(_cursorIndexOfInactivityStart);
            _item.setInactivityStart(_tmpInactivityStart);
            final String _tmpInactivityReason;
            _tmpInactivityReason = _cursor.getString(_cursorIndexOfInactivityReason);
            _item.setInactivityReason(_tmpInactivityReason);
            final String _tmpInactivityToDo;
            _tmpInactivityToDo = _cursor.getString(_cursorIndexOfInactivityToDo);
            _item.setInactivityToDo(_tmpInactivityToDo);
            final String _tmpServer;
            _tmpServer = _cursor.getString(_cursorIndexOfServer);
            _item.setServer(_tmpServer);
            final String _tmpTariff;
            _tmpTariff = _cursor.getString(_cursorIndexOfTariff);
            _item.setTariff(_tmpTariff);
            final int _tmpTariffDvrSize;
            _tmpTariffDvrSize = _cursor.getInt(_cursorIndexOfTariffDvrSize);
            _item.setTariffDvrSize(_tmpTariffDvrSize);
            final int _tmpTariffDvrHours;
            _tmpTariffDvrHours = _cursor.getInt(_cursorIndexOfTariffDvrHours);
            _item.setTariffDvrHours(_tmpTariffDvrHours);
            final String _tmpDomain_screenshot;
            _tmpDomain_screenshot = _cursor.getString(_cursorIndexOfDomainScreenshot);
            _item.setDomain_screenshot(_tmpDomain_screenshot);
            final String _tmpTokenLive;
            _tmpTokenLive = _cursor.getString(_cursorIndexOfTokenLive);
            _item.setTokenLive(_tmpTokenLive);
            final String _tmpTokenArch;
            _tmpTokenArch = _cursor.getString(_cursorIndexOfTokenArch);
            _item.setTokenArch(_tmpTokenArch);
            final String _tmpTokenDownload;
            _tmpTokenDownload = _cursor.getString(_cursorIndexOfTokenDownload);
            _item.setTokenDownload(_tmpTokenDownload);
            final long _tmpTokenExpires;
            _tmpTokenExpires = _cursor.getLong(_cursorIndexOfTokenExpires);
            _item.setTokenExpires(_tmpTokenExpires);
            final int _tmpPermission;
            _tmpPermission = _cursor.getInt(_cursorIndexOfPermission);
            _item.setPermission(_tmpPermission);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement, including its bound permission, is released only when this callable is
      // finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Distinct markerId values of public cameras. Cameras sharing a marker contribute one entry, and
   * a NULL markerId shows up as a single null element.
   */
  @Override
  List<String> getCameraMarkerIds() {
    final String _sql = "SELECT DISTINCT markerId FROM CameraModel WHERE isPublic = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Observable list of groups whose isPublic is not 1. Rows written by the group adapter always
   * hold 1 or 0, so this returns exactly the non-public groups.
   */
  @Override
  LiveData<List<CameraGroupModel>> getCamerasGroupsPrivateLiveData() {
    final String _sql = "SELECT * FROM CameraGroupModel WHERE isPublic != 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches CameraGroupModel; insertGroups and removeGroups both cause a re-query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CameraGroupModel"}, false, new Callable<List<CameraGroupModel>>() {
      @Override
      public List<CameraGroupModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The group column set is resolved by name, separately from the camera tables, since the
          // two share only some column names.
          final int _cursorIndexOfAinc = CursorUtil.getColumnIndexOrThrow(_cursor, "ainc");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNameLowcase = CursorUtil.getColumnIndexOrThrow(_cursor, "name_lowcase");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfTitleLowcase = CursorUtil.getColumnIndexOrThrow(_cursor, "title_lowcase");
          final int _cursorIndexOfLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "layout");
          final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublic");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfCameras = CursorUtil.getColumnIndexOrThrow(_cursor, "cameras");
          final List<CameraGroupModel> _result = new ArrayList<CameraGroupModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CameraGroupModel _item;
            _item = new CameraGroupModel();
            // ainc is read back as an int. A row stored with NULL ainc would read as whatever
            // getInt gives for NULL, but rows with a primary-key role normally hold a value.
            final int _tmpAinc;
            _tmpAinc = _cursor.getInt(_cursorIndexOfAinc);
            _item.setAinc(_tmpAinc);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpName_lowcase;
            _tmpName_lowcase = _cursor.getString(_cursorIndexOfNameLowcase);
            _item.setName_lowcase(_tmpName_lowcase);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpTitle_lowcase;
            _tmpTitle_lowcase = _cursor.getString(_cursorIndexOfTitleLowcase);
            _item.setTitle_lowcase(_tmpTitle_lowcase);
            final String _tmpLayout;
            _tmpLayout = _cursor.getString(_cursorIndexOfLayout);
            _item.setLayout(_tmpLayout);
            final boolean _tmpIsPublic;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPublic);
            _tmpIsPublic = _tmp != 0;
            _item.setPublic(_tmpIsPublic);
            final long _tmpLastUpdated;
            _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
            _item.setLastUpdated(_tmpLastUpdated);
            final float _tmpLatitude;
            _tmpLatitude = _cursor.getFloat(_cursorIndexOfLatitude);
            _item.setLatitude(_tmpLatitude);
            final float _tmpLongitude;
            _tmpLongitude = _cursor.getFloat(_cursorIndexOfLongitude);
            _item.setLongitude(_tmpLongitude);
            // The stored cameras string is turned back into a list by Converters.fromString, the
            // counterpart of fromArrayList used when writing.
            final List<String> _tmpCameras;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCameras);
            _tmpCameras = Converters.fromString(_tmp_1);
            _item.setCameras(_tmpCameras);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the private-groups query together with its callable.
        _statement.release();
      }
    });
  }

  /**
   * Synchronous version of the private groups reader, with the same isPublic != 1 rule and no
   * ordering.
   */
  @Override
  List<CameraGroupModel> getCamerasGroupsPrivate() {
    final String _sql = "SELECT * FROM CameraGroupModel WHERE isPublic != 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAinc = CursorUtil.getColumnIndexOrThrow(_cursor, "ainc");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNameLowcase = CursorUtil.getColumnIndexOrThrow(_cursor, "name_lowcase");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfTitleLowcase = CursorUtil.getColumnIndexOrThrow(_cursor, "title_lowcase");
      final int _cursorIndexOfLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "layout");
      final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublic");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfCameras = CursorUtil.getColumnIndexOrThrow(_cursor, "cameras");
      // Each group is rebuilt with its cameras list decoded, and the list is presized to the row
      // count.
      final List<CameraGroupModel> _result = new ArrayList<CameraGroupModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CameraGroupModel _item;
        _item = new CameraGroupModel();
        final int _tmpAinc;
        _tmpAinc = _cursor.getInt(_cursorIndexOfAinc);
        _item.setAinc(_tmpAinc);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpName_lowcase;
        _tmpName_lowcase = _cursor.getString(_cursorIndexOfNameLowcase);
        _item.setName_lowcase(_tmpName_lowcase);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpTitle_lowcase;
        _tmpTitle_lowcase = _cursor.getString(_cursorIndexOfTitleLowcase);
        _item.setTitle_lowcase(_tmpTitle_lowcase);
        final String _tmpLayout;
        _tmpLayout = _cursor.getString(_cursorIndexOfLayout);
        _item.setLayout(_tmpLayout);
        final boolean _tmpIsPublic;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPublic);
        _tmpIsPublic = _tmp != 0;
        _item.setPublic(_tmpIsPublic);
        final long _tmpLastUpdated;
        _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
        _item.setLastUpdated(_tmpLastUpdated);
        final float _tmpLatitude;
        _tmpLatitude = _cursor.getFloat(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final float _tmpLongitude;
        _tmpLongitude = _cursor.getFloat(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        final List<String> _tmpCameras;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCameras);
        _tmpCameras = Converters.fromString(_tmp_1);
        _item.setCameras(_tmpCameras);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the smallest lastUpdated among public groups. An aggregate without GROUP BY always
   * returns exactly one row, so moveToFirst succeeds even when no public group exists. In that
   * case min() is NULL, and the result is whatever getLong returns for NULL.
   */
  @Override
  long getCameraGroupOldestPublic() {
    final String _sql = "SELECT min(lastUpdated) FROM CameraGroupModel WHERE isPublic = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // This branch is the path taken in practice, because of the single aggregate row. The else
      // branch would only run if the cursor came back empty.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Observable list of public groups. Unlike the synchronous getCamerasGroupsPublic, it has no
   * ORDER BY, so no particular order is guaranteed.
   */
  @Override
  LiveData<List<CameraGroupModel>> getCamerasGroupsPublicLiveData() {
    final String _sql = "SELECT * FROM CameraGroupModel WHERE isPublic = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Refreshes on every write to CameraGroupModel, including writes that touch only private
    // groups.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CameraGroupModel"}, false, new Callable<List<CameraGroupModel>>() {
      @Override
      public List<CameraGroupModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAinc = CursorUtil.getColumnIndexOrThrow(_cursor, "ainc");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNameLowcase = CursorUtil.getColumnIndexOrThrow(_cursor, "name_lowcase");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfTitleLowcase = CursorUtil.getColumnIndexOrThrow(_cursor, "title_lowcase");
          final int _cursorIndexOfLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "layout");
          final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublic");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfCameras = CursorUtil.getColumnIndexOrThrow(_cursor, "cameras");
          // Public groups are copied with their decoded camera lists, the same way as the private
          // reader.
          final List<CameraGroupModel> _result = new ArrayList<CameraGroupModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CameraGroupModel _item;
            _item = new CameraGroupModel();
            final int _tmpAinc;
            _tmpAinc = _cursor.getInt(_cursorIndexOfAinc);
            _item.setAinc(_tmpAinc);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpName_lowcase;
            _tmpName_lowcase = _cursor.getString(_cursorIndexOfNameLowcase);
            _item.setName_lowcase(_tmpName_lowcase);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpTitle_lowcase;
            _tmpTitle_lowcase = _cursor.getString(_cursorIndexOfTitleLowcase);
            _item.setTitle_lowcase(_tmpTitle_lowcase);
            final String _tmpLayout;
            _tmpLayout = _cursor.getString(_cursorIndexOfLayout);
            _item.setLayout(_tmpLayout);
            final boolean _tmpIsPublic;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPublic);
            _tmpIsPublic = _tmp != 0;
            _item.setPublic(_tmpIsPublic);
            final long _tmpLastUpdated;
            _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
            _item.setLastUpdated(_tmpLastUpdated);
            final float _tmpLatitude;
            _tmpLatitude = _cursor.getFloat(_cursorIndexOfLatitude);
            _item.setLatitude(_tmpLatitude);
            final float _tmpLongitude;
            _tmpLongitude = _cursor.getFloat(_cursorIndexOfLongitude);
            _item.setLongitude(_tmpLongitude);
            final List<String> _tmpCameras;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCameras);
            _tmpCameras = Converters.fromString(_tmp_1);
            _item.setCameras(_tmpCameras);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the statement once the LiveData's callable is gone.
        _statement.release();
      }
    });
  }

  /**
   * Public groups sorted by layout in ascending order, so groups sharing a layout come out next to
   * each other. The order within one layout is unspecified.
   */
  @Override
  List<CameraGroupModel> getCamerasGroupsPublic() {
    final String _sql = "SELECT * FROM CameraGroupModel WHERE isPublic = 1 ORDER BY layout ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAinc = CursorUtil.getColumnIndexOrThrow(_cursor, "ainc");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNameLowcase = CursorUtil.getColumnIndexOrThrow(_cursor, "name_lowcase");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfTitleLowcase = CursorUtil.getColumnIndexOrThrow(_cursor, "title_lowcase");
      final int _cursorIndexOfLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "layout");
      final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublic");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfCameras = CursorUtil.getColumnIndexOrThrow(_cursor, "cameras");
      // The list holds one fully built group per public row, each with its cameras list decoded by
      // Converters.fromString.
      final List<CameraGroupModel> _result = new ArrayList<CameraGroupModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CameraGroupModel _item;
        _item = new CameraGroupModel();
        final int _tmpAinc;
        _tmpAinc = _cursor.getInt(_cursorIndexOfAinc);
        _item.setAinc(_tmpAinc);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpName_lowcase;
        _tmpName_lowcase = _cursor.getString(_cursorIndexOfNameLowcase);
        _item.setName_lowcase(_tmpName_lowcase);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpTitle_lowcase;
        _tmpTitle_lowcase = _cursor.getString(_cursorIndexOfTitleLowcase);
        _item.setTitle_lowcase(_tmpTitle_lowcase);
        final String _tmpLayout;
        _tmpLayout = _cursor.getString(_cursorIndexOfLayout);
        _item.setLayout(_tmpLayout);
        final boolean _tmpIsPublic;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPublic);
        _tmpIsPublic = _tmp != 0;
        _item.setPublic(_tmpIsPublic);
        final long _tmpLastUpdated;
        _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
        _item.setLastUpdated(_tmpLastUpdated);
        final float _tmpLatitude;
        _tmpLatitude = _cursor.getFloat(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final float _tmpLongitude;
        _tmpLongitude = _cursor.getFloat(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        final List<String> _tmpCameras;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCameras);
        _tmpCameras = Converters.fromString(_tmp_1);
        _item.setCameras(_tmpCameras);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Distinct layout values of public groups, sorted ascending. This is the list of keys that
   * getGroupsByLayout and getCamerasByCity can be called with.
   */
  @Override
  List<String> getCamerasGroupsLayoutsPublic() {
    final String _sql = "SELECT DISTINCT layout FROM CameraGroupModel WHERE isPublic = 1 ORDER BY layout ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Single-column result, so index 0 is the layout. A NULL layout shared by public groups
        // appears once, as null.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the raw cameras text of each group with the given id, one string per matching row. It
   * is not decoded, so the caller must apply Converters.fromString to get the list; no match
   * yields an empty list.
   */
  @Override
  List<String> getCamerasByGroupId(int groupId) {
    final String _sql = "SELECT cameras FROM CameraGroupModel WHERE ?=id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // The element is exactly the string written by Converters.fromArrayList for that group, or
        // null if the column is NULL.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the id of the first group whose name equals the argument, or 0 when none matches. A
   * null name binds NULL, which "?=name" never matches, so it also returns 0.
   */
  @Override
  int getGroupIdByName(String name) {
    final String _sql = "SELECT id FROM CameraGroupModel WHERE ?=name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // Several groups may share a name; only the first row's id is used.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds non-public groups whose lowercase name or lowercase title contains the text. SQLite
   * column names are case-insensitive, so "ispublic" refers to the isPublic column. A null name
   * makes both patterns NULL and returns no groups.
   */
  @Override
  List<CameraGroupModel> searchGroupByName(String name) {
    final String _sql = "SELECT * FROM CameraGroupModel WHERE (name_lowcase LIKE  '%'||?||'%' OR title_lowcase LIKE  '%'||?||'%') AND ispublic=0";
    // Two slots, because the same text is matched against two columns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    // The second slot receives the same value as the first. For example, "north" fills both, so a
    // group matches when either lowercase column contains it.
    _argIndex = 2;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAinc = CursorUtil.getColumnIndexOrThrow(_cursor, "ainc");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNameLowcase = CursorUtil.getColumnIndexOrThrow(_cursor, "name_lowcase");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfTitleLowcase = CursorUtil.getColumnIndexOrThrow(_cursor, "title_lowcase");
      final int _cursorIndexOfLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "layout");
      final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublic");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfCameras = CursorUtil.getColumnIndexOrThrow(_cursor, "cameras");
      // The rows are built into CameraGroupModel objects just as in the other group readers,
      // without any ordering.
      final List<CameraGroupModel> _result = new ArrayList<CameraGroupModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CameraGroupModel _item;
        _item = new CameraGroupModel();
        final int _tmpAinc;
        _tmpAinc = _cursor.getInt(_cursorIndexOfAinc);
        _item.setAinc(_tmpAinc);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpName_lowcase;
        _tmpName_lowcase = _cursor.getString(_cursorIndexOfNameLowcase);
        _item.setName_lowcase(_tmpName_lowcase);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpTitle_lowcase;
        _tmpTitle_lowcase = _cursor.getString(_cursorIndexOfTitleLowcase);
        _item.setTitle_lowcase(_tmpTitle_lowcase);
        final String _tmpLayout;
        _tmpLayout = _cursor.getString(_cursorIndexOfLayout);
        _item.setLayout(_tmpLayout);
        final boolean _tmpIsPublic;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPublic);
        _tmpIsPublic = _tmp != 0;
        _item.setPublic(_tmpIsPublic);
        final long _tmpLastUpdated;
        _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
        _item.setLastUpdated(_tmpLastUpdated);
        final float _tmpLatitude;
        _tmpLatitude = _cursor.getFloat(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final float _tmpLongitude;
        _tmpLongitude = _cursor.getFloat(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        final List<String> _tmpCameras;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCameras);
        _tmpCameras = Converters.fromString(_tmp_1);
        _item.setCameras(_tmpCameras);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first group with this id, with its cameras decoded, or null when none exists.
   * Unlike getCamerasByGroupId, the result is a full object rather than the raw text.
   */
  @Override
  CameraGroupModel getGroupById(int id) {
    final String _sql = "SELECT * FROM CameraGroupModel WHERE ?=id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAinc = CursorUtil.getColumnIndexOrThrow(_cursor, "ainc");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNameLowcase = CursorUtil.getColumnIndexOrThrow(_cursor, "name_lowcase");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfTitleLowcase = CursorUtil.getColumnIndexOrThrow(_cursor, "title_lowcase");
      final int _cursorIndexOfLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "layout");
      final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublic");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfCameras = CursorUtil.getColumnIndexOrThrow(_cursor, "cameras");
      final CameraGroupModel _result;
      // When no row exists, the result stays null, so callers must check for it before use.
      if(_cursor.moveToFirst()) {
        _result = new CameraGroupModel();
        final int _tmpAinc;
        _tmpAinc = _cursor.getInt(_cursorIndexOfAinc);
        _result.setAinc(_tmpAinc);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpName_lowcase;
        _tmpName_lowcase = _cursor.getString(_cursorIndexOfNameLowcase);
        _result.setName_lowcase(_tmpName_lowcase);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.setTitle(_tmpTitle);
        final String _tmpTitle_lowcase;
        _tmpTitle_lowcase = _cursor.getString(_cursorIndexOfTitleLowcase);
        _result.setTitle_lowcase(_tmpTitle_lowcase);
        final String _tmpLayout;
        _tmpLayout = _cursor.getString(_cursorIndexOfLayout);
        _result.setLayout(_tmpLayout);
        final boolean _tmpIsPublic;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPublic);
        _tmpIsPublic = _tmp != 0;
        _result.setPublic(_tmpIsPublic);
        final long _tmpLastUpdated;
        _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
        _result.setLastUpdated(_tmpLastUpdated);
        final float _tmpLatitude;
        _tmpLatitude = _cursor.getFloat(_cursorIndexOfLatitude);
        _result.setLatitude(_tmpLatitude);
        final float _tmpLongitude;
        _tmpLongitude = _cursor.getFloat(_cursorIndexOfLongitude);
        _result.setLongitude(_tmpLongitude);
        final List<String> _tmpCameras;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCameras);
        _tmpCameras = Converters.fromString(_tmp_1);
        _result.setCameras(_tmpCameras);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Every group, public or private, whose layout equals the argument. A null layout binds NULL and
   * matches no group.
   */
  @Override
  List<CameraGroupModel> getGroupsByLayout(String layout) {
    final String _sql = "SELECT * FROM CameraGroupModel WHERE ?=layout";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (layout == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, layout);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAinc = CursorUtil.getColumnIndexOrThrow(_cursor, "ainc");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNameLowcase = CursorUtil.getColumnIndexOrThrow(_cursor, "name_lowcase");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfTitleLowcase = CursorUtil.getColumnIndexOrThrow(_cursor, "title_lowcase");
      final int _cursorIndexOfLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "layout");
      final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublic");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfCameras = CursorUtil.getColumnIndexOrThrow(_cursor, "cameras");
      // Groups are returned in unspecified order, each fully built.
      final List<CameraGroupModel> _result = new ArrayList<CameraGroupModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CameraGroupModel _item;
        _item = new CameraGroupModel();
        final int _tmpAinc;
        _tmpAinc = _cursor.getInt(_cursorIndexOfAinc);
        _item.setAinc(_tmpAinc);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpName_lowcase;
        _tmpName_lowcase = _cursor.getString(_cursorIndexOfNameLowcase);
        _item.setName_lowcase(_tmpName_lowcase);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpTitle_lowcase;
        _tmpTitle_lowcase = _cursor.getString(_cursorIndexOfTitleLowcase);
        _item.setTitle_lowcase(_tmpTitle_lowcase);
        final String _tmpLayout;
        _tmpLayout = _cursor.getString(_cursorIndexOfLayout);
        _item.setLayout(_tmpLayout);
        final boolean _tmpIsPublic;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPublic);
        _tmpIsPublic = _tmp != 0;
        _item.setPublic(_tmpIsPublic);
        final long _tmpLastUpdated;
        _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
        _item.setLastUpdated(_tmpLastUpdated);
        final float _tmpLatitude;
        _tmpLatitude = _cursor.getFloat(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final float _tmpLongitude;
        _tmpLongitude = _cursor.getFloat(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        final List<String> _tmpCameras;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCameras);
        _tmpCameras = Converters.fromString(_tmp_1);
        _item.setCameras(_tmpCameras);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Titles of every group, public or private, with the given layout, in no guaranteed order.
   * Groups with a NULL title add null elements.
   */
  @Override
  List<String> getGroupsTitlesByLayout(String layout) {
    final String _sql = "SELECT title FROM CameraGroupModel WHERE ?=layout";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (layout == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, layout);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // The query selects only title, so it sits at column 0.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Despite the parameter's name, it is compared against layout. The method returns the raw,
   * undecoded cameras text of each group with that layout, one string per group. A null argument
   * returns an empty list.
   */
  @Override
  List<String> getCamerasByCity(String city) {
    final String _sql = "SELECT cameras FROM CameraGroupModel WHERE layout=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (city == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, city);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Each string is one group's stored camera list. Merging them into one list of numbers is
        // left to the caller.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
