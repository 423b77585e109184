/*
 * Stores and reads TelemetryDeviceModel rows in a Room-managed SQLite table, flattening each
 * device and its nested Type, Model, CObj and Contract (with that contract's IspOrg) into one
 * 62-column row. Writes use adapters and a shared statement built once in the constructor: an
 * insert that replaces conflicting rows, an update matched on id, and a delete of every row. Each
 * write runs in its own transaction on the RoomDatabase passed to the constructor. Reads select
 * all columns, find them by name and rebuild the object graph, turning stored 0/1 integers back
 * into Booleans and passing some columns through ObjectConverter or
 * TelemetryReadOutModelConverter. One read is wrapped in LiveData that reruns whenever the table
 * is written.
 */
package ru.sybetra.telemetrymodule.Database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import ru.sybetra.telemetrymodule.Models.CObj;
import ru.sybetra.telemetrymodule.Models.Contract;
import ru.sybetra.telemetrymodule.Models.Converters.ObjectConverter;
import ru.sybetra.telemetrymodule.Models.Converters.TelemetryReadOutModelConverter;
import ru.sybetra.telemetrymodule.Models.IspOrg;
import ru.sybetra.telemetrymodule.Models.Model;
import ru.sybetra.telemetrymodule.Models.TelemetryDeviceModel;
import ru.sybetra.telemetrymodule.Models.Type;

/**
 * Implements the DAO interface declared inside TelemetryModuleDatabase, so callers reach it
 * through that interface rather than constructing it themselves. All SQL and column layout for
 * TelemetryDeviceModel lives here. Column positions in the insert and update statements must stay
 * in step with the bind methods below, and column names in the readers must match the table,
 * because a missing name makes every read throw.
 */
public final class TelemetryModuleDatabase_ITelemetersDao_Impl implements TelemetryModuleDatabase.ITelemetersDao {
  /**
   * Database every method works against: it supplies transactions, statement compilation, query
   * execution and the invalidation tracker behind the LiveData query. It is final and set once, so
   * all adapters below are bound to the same database.
   */
  private final RoomDatabase __db;

  /**
   * Compiled once and reused by both insert methods. It owns the statement text and the binding of
   * a TelemetryDeviceModel to the 62 placeholders, so insertCamera and insertAll share one column
   * layout.
   */
  private final EntityInsertionAdapter<TelemetryDeviceModel> __insertionAdapterOfTelemetryDeviceModel;

  /**
   * One converter instance shared by writes (fromType) and reads (toType) for dateNextColibration,
   * note, link, firmware, reportDay, the CObj floor and room, and the IspOrg camsServer. Whatever
   * string it produces on write must be something toType can turn back, or a saved device will not
   * read back equal.
   */
  private final ObjectConverter __objectConverter = new ObjectConverter();

  /**
   * Used only for readOutModelList, in both directions. The column holds whatever string fromType
   * returns, so changing that converter's format changes what existing rows decode to.
   */
  private final TelemetryReadOutModelConverter __telemetryReadOutModelConverter = new TelemetryReadOutModelConverter();

  /**
   * Compiled once and reused by updateTelemeterDevice. Its bind fills the same 62 positions as the
   * insert and adds the id for the WHERE clause as position 63.
   */
  private final EntityDeletionOrUpdateAdapter<TelemetryDeviceModel> __updateAdapterOfTelemetryDeviceModel;

  /**
   * Shared statement for removeAllTelemetryDevices. It is acquired and released around each use so
   * the compiled statement can be reused rather than rebuilt on every call.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveAllTelemetryDevices;

  /**
   * Builds every write statement holder up front; none of them touches the database until a DAO
   * method runs, so constructing this object does no I/O.
   */
  public TelemetryModuleDatabase_ITelemetersDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter below pairs the INSERT text with a bind method that walks the entity
    // and its nested objects in exactly the column order the text lists.
    this.__insertionAdapterOfTelemetryDeviceModel = new EntityInsertionAdapter<TelemetryDeviceModel>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a new row that collides with an existing row on a unique
        // constraint replaces that row instead of failing, so inserting a device whose id already
        // exists overwrites every column of the stored one. There are 62 columns and 62
        // placeholders; positions 1 to 30 are the device's own fields, 31 to 35 Type, 36 to 39
        // Model, 40 to 51 CObj, 52 to 56 Contract and 57 to 62 the contract's IspOrg.
        return "INSERT OR REPLACE INTO `TelemetryDeviceModel` (`id`,`adjustment`,`address`,`uuid`,`number`,`dateInstallation`,`dateNextColibration`,`odn`,`customName`,`externalId`,`lastUpdateUgin`,`ip`,`identifier`,`note`,`ping`,`zabbixPing`,`pingQuality`,`link`,`checkLinkDate`,`firmware`,`reportDay`,`needReload`,`inOperation`,`inOperationDate`,`initValue`,`factor`,`ispOrg`,`house`,`isEditable`,`readOutModelList`,`type_id`,`type_verboseName`,`type_longName`,`type_type`,`type_order`,`model_id`,`model_uuid`,`model_name`,`model_type`,`c_obj_id`,`c_obj_stringView`,`c_obj_cityAlias`,`c_obj_porch`,`c_obj_floor`,`c_obj_flat`,`c_obj_room`,`c_obj_isActive`,`c_obj_security`,`c_obj_alarm`,`c_obj_contract`,`c_obj_house`,`contract_id`,`contract_isMc`,`contract_title`,`contract_erpId`,`contract_status`,`contract_ispOrg_id`,`contract_ispOrg_title`,`contract_ispOrg_phone`,`contract_ispOrg_address`,`contract_ispOrg_email`,`contract_ispOrg_camsServer`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds one entity to the 62 placeholders. Every position gets exactly one bind call on
      // every path, either a value or NULL, so a reused statement never keeps a stale value from
      // the previous entity.
      @Override
      public void bind(SupportSQLiteStatement stmt, TelemetryDeviceModel value) {
        // id is bound with no null branch, so it always reaches the table as a number; it is also
        // the value the update statement later matches on.
        stmt.bindLong(1, value.getId());
        final Integer _tmp;
        // Nullable Boolean stored as an integer: true becomes 1, false 0, and null stays SQL NULL
        // instead of collapsing to false. The readers reverse this, so a device saved with
        // adjustment null reads back with null, not false.
        _tmp = value.getAdjustment() == null ? null : (value.getAdjustment() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        // Plain nullable strings use this pattern throughout: NULL when absent, the text
        // otherwise, so an empty string and a missing value stay distinct in the table.
        if (value.getAddress() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAddress());
        }
        if (value.getUuid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUuid());
        }
        if (value.getNumber() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNumber());
        }
        if (value.getDateInstallation() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDateInstallation());
        }
        final String _tmp_1;
        // dateNextColibration is not stored as-is; it is first turned into a String by
        // ObjectConverter, and a null result is stored as NULL. The read side passes the stored
        // text back through toType.
        _tmp_1 = __objectConverter.fromType(value.getDateNextColibration());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        final Integer _tmp_2;
        _tmp_2 = value.getOdn() == null ? null : (value.getOdn() ? 1 : 0);
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_2);
        }
        if (value.getCustomName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCustomName());
        }
        // externalId has no null branch, unlike the string fields, so a written row always carries
        // a number here; the readers likewise fetch it with getInt and no null check.
        stmt.bindLong(10, value.getExternalId());
        if (value.getLastUpdateUgin() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLastUpdateUgin());
        }
        if (value.getIp() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getIp());
        }
        if (value.getIdentifier() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getIdentifier());
        }
        final String _tmp_3;
        // note goes through the same ObjectConverter step as dateNextColibration, so its stored
        // text is whatever fromType produces and not a plain string copy.
        _tmp_3 = __objectConverter.fromType(value.getNote());
        if (_tmp_3 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_3);
        }
        final Integer _tmp_4;
        _tmp_4 = value.getPing() == null ? null : (value.getPing() ? 1 : 0);
        if (_tmp_4 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_4);
        }
        final Integer _tmp_5;
        _tmp_5 = value.getZabbixPing() == null ? null : (value.getZabbixPing() ? 1 : 0);
        if (_tmp_5 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_5);
        }
        // pingQuality, like externalId, is bound straight as a number; the readers take it back
        // with getInt.
        stmt.bindLong(17, value.getPingQuality());
        final String _tmp_6;
        _tmp_6 = __objectConverter.fromType(value.getLink());
        if (_tmp_6 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_6);
        }
        if (value.getCheckLinkDate() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCheckLinkDate());
        }
        final String _tmp_7;
        _tmp_7 = __objectConverter.fromType(value.getFirmware());
        if (_tmp_7 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_7);
        }
        final String _tmp_8;
        _tmp_8 = __objectConverter.fromType(value.getReportDay());
        if (_tmp_8 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_8);
        }
        final Integer _tmp_9;
        // needReload and inOperation below follow the Boolean pattern at position 2, with null
        // preserved as NULL.
        _tmp_9 = value.getNeedReload() == null ? null : (value.getNeedReload() ? 1 : 0);
        if (_tmp_9 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, _tmp_9);
        }
        final Integer _tmp_10;
        _tmp_10 = value.getInOperation() == null ? null : (value.getInOperation() ? 1 : 0);
        if (_tmp_10 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, _tmp_10);
        }
        if (value.getInOperationDate() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getInOperationDate());
        }
        // initValue and factor are nullable doubles: NULL when absent, otherwise stored with
        // bindDouble; the readers rebuild them as Double, not as 0.0, when the column is NULL.
        if (value.getInitValue() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindDouble(25, value.getInitValue());
        }
        if (value.getFactor() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindDouble(26, value.getFactor());
        }
        // ispOrg and house are the device's own integer columns, separate from the
        // contract_ispOrg_* and c_obj_house columns further on that belong to nested objects.
        stmt.bindLong(27, value.getIspOrg());
        stmt.bindLong(28, value.getHouse());
        final Integer _tmp_11;
        _tmp_11 = value.getIsEditable() == null ? null : (value.getIsEditable() ? 1 : 0);
        if (_tmp_11 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, _tmp_11);
        }
        final String _tmp_12;
        // The read-out list is serialised to one string by its own converter; a null result,
        // whether from a null list or from the converter itself, is stored as NULL at position 30.
        _tmp_12 = __telemetryReadOutModelConverter.fromType(value.getReadOutModelList());
        if (_tmp_12 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_12);
        }
        // Type is flattened into five type_* columns. When it is present its id, type and order
        // are always bound as numbers, which is what lets the readers later call getInt on them
        // without a null check.
        final Type _tmp_13 = value.getType();
        if (_tmp_13 != null) {
          stmt.bindLong(31, _tmp_13.getId());
          if (_tmp_13.getVerboseName() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindString(32, _tmp_13.getVerboseName());
          }
          if (_tmp_13.getLongName() == null) {
            stmt.bindNull(33);
          } else {
            stmt.bindString(33, _tmp_13.getLongName());
          }
          stmt.bindLong(34, _tmp_13.getType());
          stmt.bindLong(35, _tmp_13.getOrder());
        } else {
          // With no Type every one of its five columns is NULL. The readers treat "all type_*
          // columns NULL" as "no Type" and set it to null, so this branch is what makes a null
          // Type survive a round trip.
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
        }
        // Model fills positions 36 to 39; only its id is a number, the rest are nullable strings.
        final Model _tmp_14 = value.getModel();
        if (_tmp_14 != null) {
          stmt.bindLong(36, _tmp_14.getId());
          if (_tmp_14.getUuid() == null) {
            stmt.bindNull(37);
          } else {
            stmt.bindString(37, _tmp_14.getUuid());
          }
          if (_tmp_14.getName() == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindString(38, _tmp_14.getName());
          }
          if (_tmp_14.getType() == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindString(39, _tmp_14.getType());
          }
        } else {
          // All four model_* columns NULL is the marker the readers use to rebuild a null Model.
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
        }
        // CObj takes twelve positions, 40 to 51, mixing strings, converter output for floor and
        // room, three nullable Booleans and two plain integers.
        final CObj _tmp_15 = value.getCObj();
        if (_tmp_15 != null) {
          stmt.bindLong(40, _tmp_15.getId());
          if (_tmp_15.getStringView() == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindString(41, _tmp_15.getStringView());
          }
          if (_tmp_15.getCityAlias() == null) {
            stmt.bindNull(42);
          } else {
            stmt.bindString(42, _tmp_15.getCityAlias());
          }
          if (_tmp_15.getPorch() == null) {
            stmt.bindNull(43);
          } else {
            stmt.bindString(43, _tmp_15.getPorch());
          }
          final String _tmp_16;
          // Floor, and room just below, go through ObjectConverter rather than being bound as
          // strings directly, so they share the storage format of the device-level converted
          // fields.
          _tmp_16 = __objectConverter.fromType(_tmp_15.getFloor());
          if (_tmp_16 == null) {
            stmt.bindNull(44);
          } else {
            stmt.bindString(44, _tmp_16);
          }
          if (_tmp_15.getFlat() == null) {
            stmt.bindNull(45);
          } else {
            stmt.bindString(45, _tmp_15.getFlat());
          }
          final String _tmp_17;
          _tmp_17 = __objectConverter.fromType(_tmp_15.getRoom());
          if (_tmp_17 == null) {
            stmt.bindNull(46);
          } else {
            stmt.bindString(46, _tmp_17);
          }
          final Integer _tmp_18;
          _tmp_18 = _tmp_15.getIsActive() == null ? null : (_tmp_15.getIsActive() ? 1 : 0);
          if (_tmp_18 == null) {
            stmt.bindNull(47);
          } else {
            stmt.bindLong(47, _tmp_18);
          }
          final Integer _tmp_19;
          _tmp_19 = _tmp_15.getSecurity() == null ? null : (_tmp_15.getSecurity() ? 1 : 0);
          if (_tmp_19 == null) {
            stmt.bindNull(48);
          } else {
            stmt.bindLong(48, _tmp_19);
          }
          final Integer _tmp_20;
          _tmp_20 = _tmp_15.getAlarm() == null ? null : (_tmp_15.getAlarm() ? 1 : 0);
          if (_tmp_20 == null) {
            stmt.bindNull(49);
          } else {
            stmt.bindLong(49, _tmp_20);
          }
          // contract and house of the CObj are bound as numbers with no null branch; together with
          // the id at 40 this means any stored CObj has at least three non-NULL columns.
          stmt.bindLong(50, _tmp_15.getContract());
          stmt.bindLong(51, _tmp_15.getHouse());
        } else {
          // Twelve NULLs, one per c_obj_* column, so the readers see an all-NULL group and restore
          // a null CObj.
          stmt.bindNull(40);
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
          stmt.bindNull(46);
          stmt.bindNull(47);
          stmt.bindNull(48);
          stmt.bindNull(49);
          stmt.bindNull(50);
          stmt.bindNull(51);
        }
        // Contract spans positions 52 to 62, including its nested IspOrg; a missing Contract must
        // null all eleven, not just its own five.
        final Contract _tmp_21 = value.getContract();
        if (_tmp_21 != null) {
          stmt.bindLong(52, _tmp_21.getId());
          final Integer _tmp_22;
          _tmp_22 = _tmp_21.getIsMc() == null ? null : (_tmp_21.getIsMc() ? 1 : 0);
          if (_tmp_22 == null) {
            stmt.bindNull(53);
          } else {
            stmt.bindLong(53, _tmp_22);
          }
          if (_tmp_21.getTitle() == null) {
            stmt.bindNull(54);
          } else {
            stmt.bindString(54, _tmp_21.getTitle());
          }
          if (_tmp_21.getErpId() == null) {
            stmt.bindNull(55);
          } else {
            stmt.bindString(55, _tmp_21.getErpId());
          }
          final Integer _tmp_23;
          _tmp_23 = _tmp_21.getStatus() == null ? null : (_tmp_21.getStatus() ? 1 : 0);
          if (_tmp_23 == null) {
            stmt.bindNull(56);
          } else {
            stmt.bindLong(56, _tmp_23);
          }
          // IspOrg is nested one level deeper and gets its own presence test: a Contract may exist
          // with or without it.
          final IspOrg _tmp_24 = _tmp_21.getIspOrg();
          if (_tmp_24 != null) {
            stmt.bindLong(57, _tmp_24.getId());
            if (_tmp_24.getTitle() == null) {
              stmt.bindNull(58);
            } else {
              stmt.bindString(58, _tmp_24.getTitle());
            }
            if (_tmp_24.getPhone() == null) {
              stmt.bindNull(59);
            } else {
              stmt.bindString(59, _tmp_24.getPhone());
            }
            if (_tmp_24.getAddress() == null) {
              stmt.bindNull(60);
            } else {
              stmt.bindString(60, _tmp_24.getAddress());
            }
            if (_tmp_24.getEmail() == null) {
              stmt.bindNull(61);
            } else {
              stmt.bindString(61, _tmp_24.getEmail());
            }
            final String _tmp_25;
            // camsServer is the one IspOrg field passed through ObjectConverter; the other four
            // are plain strings.
            _tmp_25 = __objectConverter.fromType(_tmp_24.getCamsServer());
            if (_tmp_25 == null) {
              stmt.bindNull(62);
            } else {
              stmt.bindString(62, _tmp_25);
            }
          } else {
            // A Contract with no IspOrg leaves positions 57 to 62 NULL while 52 to 56 keep the
            // contract's values; the readers then build the Contract but set its IspOrg to null.
            stmt.bindNull(57);
            stmt.bindNull(58);
            stmt.bindNull(59);
            stmt.bindNull(60);
            stmt.bindNull(61);
            stmt.bindNull(62);
          }
        } else {
          // No Contract means positions 52 to 62 are all NULL, covering the absent IspOrg as well,
          // since an IspOrg is only written through its Contract.
          stmt.bindNull(52);
          stmt.bindNull(53);
          stmt.bindNull(54);
          stmt.bindNull(55);
          stmt.bindNull(56);
          stmt.bindNull(57);
          stmt.bindNull(58);
          stmt.bindNull(59);
          stmt.bindNull(60);
          stmt.bindNull(61);
          stmt.bindNull(62);
        }
      }
    };
    // Update adapter; its bind repeats the insert's layout for positions 1 to 62, so any column
    // added to one must be added to the other at the same position.
    this.__updateAdapterOfTelemetryDeviceModel = new EntityDeletionOrUpdateAdapter<TelemetryDeviceModel>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT overwrites every column of the row whose id matches, so a partially
        // filled entity clears the fields it leaves null. id is both set and matched with the same
        // value, so the key itself never changes. A constraint violation aborts the statement, and
        // a missing id simply updates no rows without raising an error.
        return "UPDATE OR ABORT `TelemetryDeviceModel` SET `id` = ?,`adjustment` = ?,`address` = ?,`uuid` = ?,`number` = ?,`dateInstallation` = ?,`dateNextColibration` = ?,`odn` = ?,`customName` = ?,`externalId` = ?,`lastUpdateUgin` = ?,`ip` = ?,`identifier` = ?,`note` = ?,`ping` = ?,`zabbixPing` = ?,`pingQuality` = ?,`link` = ?,`checkLinkDate` = ?,`firmware` = ?,`reportDay` = ?,`needReload` = ?,`inOperation` = ?,`inOperationDate` = ?,`initValue` = ?,`factor` = ?,`ispOrg` = ?,`house` = ?,`isEditable` = ?,`readOutModelList` = ?,`type_id` = ?,`type_verboseName` = ?,`type_longName` = ?,`type_type` = ?,`type_order` = ?,`model_id` = ?,`model_uuid` = ?,`model_name` = ?,`model_type` = ?,`c_obj_id` = ?,`c_obj_stringView` = ?,`c_obj_cityAlias` = ?,`c_obj_porch` = ?,`c_obj_floor` = ?,`c_obj_flat` = ?,`c_obj_room` = ?,`c_obj_isActive` = ?,`c_obj_security` = ?,`c_obj_alarm` = ?,`c_obj_contract` = ?,`c_obj_house` = ?,`contract_id` = ?,`contract_isMc` = ?,`contract_title` = ?,`contract_erpId` = ?,`contract_status` = ?,`contract_ispOrg_id` = ?,`contract_ispOrg_title` = ?,`contract_ispOrg_phone` = ?,`contract_ispOrg_address` = ?,`contract_ispOrg_email` = ?,`contract_ispOrg_camsServer` = ? WHERE `id` = ?";
      }

      // Binds positions 1 to 62 exactly as the insert does, then the WHERE id at 63.
      @Override
      public void bind(SupportSQLiteStatement stmt, TelemetryDeviceModel value) {
        // Position 1 sets id to the entity's own id; position 63 at the end matches on that same
        // value.
        stmt.bindLong(1, value.getId());
        final Integer _tmp;
        _tmp = value.getAdjustment() == null ? null : (value.getAdjustment() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        if (value.getAddress() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAddress());
        }
        if (value.getUuid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUuid());
        }
        if (value.getNumber() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNumber());
        }
        if (value.getDateInstallation() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDateInstallation());
        }
        final String _tmp_1;
        _tmp_1 = __objectConverter.fromType(value.getDateNextColibration());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        final Integer _tmp_2;
        _tmp_2 = value.getOdn() == null ? null : (value.getOdn() ? 1 : 0);
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_2);
        }
        if (value.getCustomName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCustomName());
        }
        stmt.bindLong(10, value.getExternalId());
        if (value.getLastUpdateUgin() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLastUpdateUgin());
        }
        if (value.getIp() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getIp());
        }
        if (value.getIdentifier() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getIdentifier());
        }
        final String _tmp_3;
        _tmp_3 = __objectConverter.fromType(value.getNote());
        if (_tmp_3 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_3);
        }
        final Integer _tmp_4;
        _tmp_4 = value.getPing() == null ? null : (value.getPing() ? 1 : 0);
        if (_tmp_4 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_4);
        }
        final Integer _tmp_5;
        _tmp_5 = value.getZabbixPing() == null ? null : (value.getZabbixPing() ? 1 : 0);
        if (_tmp_5 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_5);
        }
        stmt.bindLong(17, value.getPingQuality());
        final String _tmp_6;
        _tmp_6 = __objectConverter.fromType(value.getLink());
        if (_tmp_6 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_6);
        }
        if (value.getCheckLinkDate() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCheckLinkDate());
        }
        final String _tmp_7;
        _tmp_7 = __objectConverter.fromType(value.getFirmware());
        if (_tmp_7 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_7);
        }
        final String _tmp_8;
        _tmp_8 = __objectConverter.fromType(value.getReportDay());
        if (_tmp_8 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_8);
        }
        final Integer _tmp_9;
        _tmp_9 = value.getNeedReload() == null ? null : (value.getNeedReload() ? 1 : 0);
        if (_tmp_9 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, _tmp_9);
        }
        final Integer _tmp_10;
        _tmp_10 = value.getInOperation() == null ? null : (value.getInOperation() ? 1 : 0);
        if (_tmp_10 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, _tmp_10);
        }
        if (value.getInOperationDate() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getInOperationDate());
        }
        if (value.getInitValue() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindDouble(25, value.getInitValue());
        }
        if (value.getFactor() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindDouble(26, value.getFactor());
        }
        stmt.bindLong(27, value.getIspOrg());
        stmt.bindLong(28, value.getHouse());
        final Integer _tmp_11;
        _tmp_11 = value.getIsEditable() == null ? null : (value.getIsEditable() ? 1 : 0);
        if (_tmp_11 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, _tmp_11);
        }
        final String _tmp_12;
        _tmp_12 = __telemetryReadOutModelConverter.fromType(value.getReadOutModelList());
        if (_tmp_12 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_12);
        }
        // Embedded groups follow the insert's rule: present objects bind their fields, absent ones
        // bind NULL to every column of the group.
        final Type _tmp_13 = value.getType();
        if (_tmp_13 != null) {
          stmt.bindLong(31, _tmp_13.getId());
          if (_tmp_13.getVerboseName() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindString(32, _tmp_13.getVerboseName());
          }
          if (_tmp_13.getLongName() == null) {
            stmt.bindNull(33);
          } else {
            stmt.bindString(33, _tmp_13.getLongName());
          }
          stmt.bindLong(34, _tmp_13.getType());
          stmt.bindLong(35, _tmp_13.getOrder());
        } else {
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
        }
        final Model _tmp_14 = value.getModel();
        if (_tmp_14 != null) {
          stmt.bindLong(36, _tmp_14.getId());
          if (_tmp_14.getUuid() == null) {
            stmt.bindNull(37);
          } else {
            stmt.bindString(37, _tmp_14.getUuid());
          }
          if (_tmp_14.getName() == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindString(38, _tmp_14.getName());
          }
          if (_tmp_14.getType() == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindString(39, _tmp_14.getType());
          }
        } else {
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
        }
        final CObj _tmp_15 = value.getCObj();
        if (_tmp_15 != null) {
          stmt.bindLong(40, _tmp_15.getId());
          if (_tmp_15.getStringView() == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindString(41, _tmp_15.getStringView());
          }
          if (_tmp_15.getCityAlias() == null) {
            stmt.bindNull(42);
          } else {
            stmt.bindString(42, _tmp_15.getCityAlias());
          }
          if (_tmp_15.getPorch() == null) {
            stmt.bindNull(43);
          } else {
            stmt.bindString(43, _tmp_15.getPorch());
          }
          final String _tmp_16;
          _tmp_16 = __objectConverter.fromType(_tmp_15.getFloor());
          if (_tmp_16 == null) {
            stmt.bindNull(44);
          } else {
            stmt.bindString(44, _tmp_16);
          }
          if (_tmp_15.getFlat() == null) {
            stmt.bindNull(45);
          } else {
            stmt.bindString(45, _tmp_15.getFlat());
          }
          final String _tmp_17;
          _tmp_17 = __objectConverter.fromType(_tmp_15.getRoom());
          if (_tmp_17 == null) {
            stmt.bindNull(46);
          } else {
            stmt.bindString(46, _tmp_17);
          }
          final Integer _tmp_18;
          _tmp_18 = _tmp_15.getIsActive() == null ? null : (_tmp_15.getIsActive() ? 1 : 0);
          if (_tmp_18 == null) {
            stmt.bindNull(47);
          } else {
            stmt.bindLong(47, _tmp_18);
          }
          final Integer _tmp_19;
          _tmp_19 = _tmp_15.getSecurity() == null ? null : (_tmp_15.getSecurity() ? 1 : 0);
          if (_tmp_19 == null) {
            stmt.bindNull(48);
          } else {
            stmt.bindLong(48, _tmp_19);
          }
          final Integer _tmp_20;
          _tmp_20 = _tmp_15.getAlarm() == null ? null : (_tmp_15.getAlarm() ? 1 : 0);
          if (_tmp_20 == null) {
            stmt.bindNull(49);
          } else {
            stmt.bindLong(49, _tmp_20);
          }
          stmt.bindLong(50, _tmp_15.getContract());
          stmt.bindLong(51, _tmp_15.getHouse());
        } else {
          stmt.bindNull(40);
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
          stmt.bindNull(46);
          stmt.bindNull(47);
          stmt.bindNull(48);
          stmt.bindNull(49);
          stmt.bindNull(50);
          stmt.bindNull(51);
        }
        // Contract and its IspOrg again span 52 to 62, with the same nested presence checks as the
        // insert.
        final Contract _tmp_21 = value.getContract();
        if (_tmp_21 != null) {
          stmt.bindLong(52, _tmp_21.getId());
          final Integer _tmp_22;
          _tmp_22 = _tmp_21.getIsMc() == null ? null : (_tmp_21.getIsMc() ? 1 : 0);
          if (_tmp_22 == null) {
            stmt.bindNull(53);
          } else {
            stmt.bindLong(53, _tmp_22);
          }
          if (_tmp_21.getTitle() == null) {
            stmt.bindNull(54);
          } else {
            stmt.bindString(54, _tmp_21.getTitle());
          }
          if (_tmp_21.getErpId() == null) {
            stmt.bindNull(55);
          } else {
            stmt.bindString(55, _tmp_21.getErpId());
          }
          final Integer _tmp_23;
          _tmp_23 = _tmp_21.getStatus() == null ? null : (_tmp_21.getStatus() ? 1 : 0);
          if (_tmp_23 == null) {
            stmt.bindNull(56);
          } else {
            stmt.bindLong(56, _tmp_23);
          }
          final IspOrg _tmp_24 = _tmp_21.getIspOrg();
          if (_tmp_24 != null) {
            stmt.bindLong(57, _tmp_24.getId());
            if (_tmp_24.getTitle() == null) {
              stmt.bindNull(58);
            } else {
              stmt.bindString(58, _tmp_24.getTitle());
            }
            if (_tmp_24.getPhone() == null) {
              stmt.bindNull(59);
            } else {
              stmt.bindString(59, _tmp_24.getPhone());
            }
            if (_tmp_24.getAddress() == null) {
              stmt.bindNull(60);
            } else {
              stmt.bindString(60, _tmp_24.getAddress());
            }
            if (_tmp_24.getEmail() == null) {
              stmt.bindNull(61);
            } else {
              stmt.bindString(61, _tmp_24.getEmail());
            }
            final String _tmp_25;
            _tmp_25 = __objectConverter.fromType(_tmp_24.getCamsServer());
            if (_tmp_25 == null) {
              stmt.bindNull(62);
            } else {
              stmt.bindString(62, _tmp_25);
            }
          } else {
            stmt.bindNull(57);
            stmt.bindNull(58);
            stmt.bindNull(59);
            stmt.bindNull(60);
            stmt.bindNull(61);
            stmt.bindNull(62);
          }
        } else {
          stmt.bindNull(52);
          stmt.bindNull(53);
          stmt.bindNull(54);
          stmt.bindNull(55);
          stmt.bindNull(56);
          stmt.bindNull(57);
          stmt.bindNull(58);
          stmt.bindNull(59);
          stmt.bindNull(60);
          stmt.bindNull(61);
          stmt.bindNull(62);
        }
        // The 63rd parameter selects the row to change. If the entity's id matches no stored row,
        // the statement affects nothing and the caller is not told.
        stmt.bindLong(63, value.getId());
      }
    };
    // Delete statement held by Room's SharedSQLiteStatement so it can be compiled once and handed
    // out through acquire and release.
    this.__preparedStmtOfRemoveAllTelemetryDevices = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every device row is removed. Observers of the LiveData query are
        // notified because the table is invalidated by the write.
        final String _query = "DELETE FROM TelemetryDeviceModel";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one device. The transaction makes the write all-or-nothing and lets Room's
   * invalidation tracker see the change when it ends.
   */
  @Override
  public void insertCamera(final TelemetryDeviceModel telemetryDeviceModel) {
    // Room's guard against calling this blocking method from inside a suspending transaction,
    // where it would deadlock or run outside that transaction.
    __db.assertNotSuspendingTransaction();
    // The transaction is opened before the insert so a failure inside bind or the statement leaves
    // the table untouched.
    __db.beginTransaction();
    try {
      // Runs the INSERT OR REPLACE text for this one entity; a device with an existing id
      // overwrites the stored row.
      __insertionAdapterOfTelemetryDeviceModel.insert(telemetryDeviceModel);
      // Marks the transaction to commit; if the insert throws, this line is skipped and
      // endTransaction rolls back instead.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure, so the transaction is never left open on the shared
      // database.
      __db.endTransaction();
    }
  }

  /**
   * Inserts or replaces a whole list inside one transaction: either all rows are written or, if
   * any one fails, none are. An empty list commits with no rows changed. Two entries with the same
   * id in one list leave the later one in the table, since each replaces the row before it.
   */
  @Override
  public void insertAll(final List<TelemetryDeviceModel> telemetrDeviceModelList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter reuses one compiled statement, rebinding it for each element in list order.
      __insertionAdapterOfTelemetryDeviceModel.insert(telemetrDeviceModelList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites the stored row whose id matches the given device, inside its own transaction; a
   * device that was never inserted is left out silently, since the update matches no row.
   */
  @Override
  public void updateTelemeterDevice(final TelemetryDeviceModel telemetrDeviceModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity and runs the UPDATE; the number of rows changed is returned by the
      // adapter but not passed on to the caller.
      __updateAdapterOfTelemetryDeviceModel.handle(telemetrDeviceModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every device. The statement is acquired before the transaction and released after it
   * ends, so it is returned to the shared holder even if the delete fails.
   */
  @Override
  public void removeAllTelemetryDevices() {
    __db.assertNotSuspendingTransaction();
    // Acquiring outside the try means a failure here leaves no transaction open to close.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAllTelemetryDevices.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete runs the DELETE; the count of removed rows is discarded, and an
      // already empty table is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the shared statement is not handed to another caller
      // while this transaction is still running.
      __preparedStmtOfRemoveAllTelemetryDevices.release(_stmt);
    }
  }

  /**
   * Looks up one device by id and rebuilds it with its nested objects, or returns null when no row
   * has that id. The method blocks on the calling thread, unlike the LiveData variant.
   */
  @Override
  public TelemetryDeviceModel getDeviceById(final int id) {
    // Selects every column, so the reader below depends on column names, not on position; adding a
    // column to the table does not break this query.
    final String _sql = "SELECT * FROM TelemetryDeviceModel WHERE id =? ";
    // Takes a pooled query object sized for one argument; it must be released in the finally block
    // or the pool slot is lost.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Argument indexes in SQLite start at 1, so the id fills the single placeholder.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cancellation signal and without asking for the cursor to be copied,
    // so the cursor reads rows straight from the database until it is closed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each index is looked up by name once, before reading any row; a missing column throws here
      // instead of returning wrong data later.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAdjustment = CursorUtil.getColumnIndexOrThrow(_cursor, "adjustment");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfDateInstallation = CursorUtil.getColumnIndexOrThrow(_cursor, "dateInstallation");
      final int _cursorIndexOfDateNextColibration = CursorUtil.getColumnIndexOrThrow(_cursor, "dateNextColibration");
      final int _cursorIndexOfOdn = CursorUtil.getColumnIndexOrThrow(_cursor, "odn");
      final int _cursorIndexOfCustomName = CursorUtil.getColumnIndexOrThrow(_cursor, "customName");
      final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
      final int _cursorIndexOfLastUpdateUgin = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateUgin");
      final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
      final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfPing = CursorUtil.getColumnIndexOrThrow(_cursor, "ping");
      final int _cursorIndexOfZabbixPing = CursorUtil.getColumnIndexOrThrow(_cursor, "zabbixPing");
      final int _cursorIndexOfPingQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "pingQuality");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfCheckLinkDate = CursorUtil.getColumnIndexOrThrow(_cursor, "checkLinkDate");
      final int _cursorIndexOfFirmware = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware");
      final int _cursorIndexOfReportDay = CursorUtil.getColumnIndexOrThrow(_cursor, "reportDay");
      final int _cursorIndexOfNeedReload = CursorUtil.getColumnIndexOrThrow(_cursor, "needReload");
      final int _cursorIndexOfInOperation = CursorUtil.getColumnIndexOrThrow(_cursor, "inOperation");
      final int _cursorIndexOfInOperationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "inOperationDate");
      final int _cursorIndexOfInitValue = CursorUtil.getColumnIndexOrThrow(_cursor, "initValue");
      final int _cursorIndexOfFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "factor");
      final int _cursorIndexOfIspOrg = CursorUtil.getColumnIndexOrThrow(_cursor, "ispOrg");
      final int _cursorIndexOfHouse = CursorUtil.getColumnIndexOrThrow(_cursor, "house");
      final int _cursorIndexOfIsEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "isEditable");
      final int _cursorIndexOfReadOutModelList = CursorUtil.getColumnIndexOrThrow(_cursor, "readOutModelList");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "type_id");
      final int _cursorIndexOfTypeVerboseName = CursorUtil.getColumnIndexOrThrow(_cursor, "type_verboseName");
      final int _cursorIndexOfTypeLongName = CursorUtil.getColumnIndexOrThrow(_cursor, "type_longName");
      final int _cursorIndexOfTypeType = CursorUtil.getColumnIndexOrThrow(_cursor, "type_type");
      final int _cursorIndexOfTypeOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "type_order");
      final int _cursorIndexOfModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "model_id");
      final int _cursorIndexOfModelUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "model_uuid");
      final int _cursorIndexOfModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "model_name");
      final int _cursorIndexOfModelType = CursorUtil.getColumnIndexOrThrow(_cursor, "model_type");
      final int _cursorIndexOfCObjId = CursorUtil.getColumnIndexOrThrow(_cursor, "c_obj_id");
      final int _cursorIndexOfCObjStringView = CursorUtil.getColumnIndexOrThrow(_cursor, "c_obj_stringView");
      final int _cursorIndexOfCObjCityAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "c_obj_cityAlias");
      final int _cursorIndexOfCObjPorch = CursorUtil.getColumnIndexOrThrow(_cursor, "c_obj_porch");
      final int _cursorIndexOfCObjFloor = CursorUtil.getColumnIndexOrThrow(_cursor, "c_obj_floor");
      final int _cursorIndexOfCObjFlat = CursorUtil.getColumnIndexOrThrow(_cursor, "c_obj_flat");
      final int _cursorIndexOfCObjRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "c_obj_room");
      final int _cursorIndexOfCObjIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "c_obj_isActive");
      final int _cursorIndexOfCObjSecurity = CursorUtil.getColumnIndexOrThrow(_cursor, "c_obj_security");
      final int _cursorIndexOfCObjAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "c_obj_alarm");
      final int _cursorIndexOfCObjContract = CursorUtil.getColumnIndexOrThrow(_cursor, "c_obj_contract");
      final int _cursorIndexOfCObjHouse = CursorUtil.getColumnIndexOrThrow(_cursor, "c_obj_house");
      final int _cursorIndexOfContractId = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_id");
      final int _cursorIndexOfContractIsMc = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_isMc");
      final int _cursorIndexOfContractTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_title");
      final int _cursorIndexOfContractErpId = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_erpId");
      final int _cursorIndexOfContractStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_status");
      final int _cursorIndexOfContractIspOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_ispOrg_id");
      final int _cursorIndexOfContractIspOrgTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_ispOrg_title");
      final int _cursorIndexOfContractIspOrgPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_ispOrg_phone");
      final int _cursorIndexOfContractIspOrgAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_ispOrg_address");
      final int _cursorIndexOfContractIspOrgEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_ispOrg_email");
      final int _cursorIndexOfContractIspOrgCamsServer = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_ispOrg_camsServer");
      final TelemetryDeviceModel _result;
      // Only the first row is read. If more than one row shared an id, the others would be
      // ignored.
      if(_cursor.moveToFirst()) {
        final Type _tmpType;
        // A Type is rebuilt only if at least one type_* column is non-NULL; when all five are NULL
        // the device gets a null Type, which matches what the writers store for a missing Type.
        if (!(_cursor.isNull(_cursorIndexOfTypeId) && _cursor.isNull(_cursorIndexOfTypeVerboseName) && _cursor.isNull(_cursorIndexOfTypeLongName) && _cursor.isNull(_cursorIndexOfTypeType) && _cursor.isNull(_cursorIndexOfTypeOrder))) {
          _tmpType = new Type();
          // id, type and order are read with getInt and no null check; rows written by this class
          // always hold numbers in them whenever any other type_* column is set, because the
          // writers bind them whenever Type is present.
          _tmpType.setId(_cursor.getInt(_cursorIndexOfTypeId));
          _tmpType.setVerboseName(_cursor.isNull(_cursorIndexOfTypeVerboseName) ? null : _cursor.getString(_cursorIndexOfTypeVerboseName));
          _tmpType.setLongName(_cursor.isNull(_cursorIndexOfTypeLongName) ? null : _cursor.getString(_cursorIndexOfTypeLongName));
          _tmpType.setType(_cursor.getInt(_cursorIndexOfTypeType));
          _tmpType.setOrder(_cursor.getInt(_cursorIndexOfTypeOrder));
        }  else  {
          _tmpType = null;
        }
        final Model _tmpModel;
        // Model is rebuilt on the same rule: null when all four model_* columns are NULL,
        // otherwise filled, with its strings keeping NULL as null.
        if (!(_cursor.isNull(_cursorIndexOfModelId) && _cursor.isNull(_cursorIndexOfModelUuid) && _cursor.isNull(_cursorIndexOfModelName) && _cursor.isNull(_cursorIndexOfModelType))) {
          _tmpModel = new Model();
          _tmpModel.setId(_cursor.getInt(_cursorIndexOfModelId));
          _tmpModel.setUuid(_cursor.isNull(_cursorIndexOfModelUuid) ? null : _cursor.getString(_cursorIndexOfModelUuid));
          _tmpModel.setName(_cursor.isNull(_cursorIndexOfModelName) ? null : _cursor.getString(_cursorIndexOfModelName));
          _tmpModel.setType(_cursor.isNull(_cursorIndexOfModelType) ? null : _cursor.getString(_cursorIndexOfModelType));
        }  else  {
          _tmpModel = null;
        }
        final CObj _tmpCObj;
        // CObj is null only when all twelve c_obj_* columns are NULL; one non-NULL column is
        // enough to create it.
        if (!(_cursor.isNull(_cursorIndexOfCObjId) && _cursor.isNull(_cursorIndexOfCObjStringView) && _cursor.isNull(_cursorIndexOfCObjCityAlias) && _cursor.isNull(_cursorIndexOfCObjPorch) && _cursor.isNull(_cursorIndexOfCObjFloor) && _cursor.isNull(_cursorIndexOfCObjFlat) && _cursor.isNull(_cursorIndexOfCObjRoom) && _cursor.isNull(_cursorIndexOfCObjIsActive) && _cursor.isNull(_cursorIndexOfCObjSecurity) && _cursor.isNull(_cursorIndexOfCObjAlarm) && _cursor.isNull(_cursorIndexOfCObjContract) && _cursor.isNull(_cursorIndexOfCObjHouse))) {
          _tmpCObj = new CObj();
          _tmpCObj.setId(_cursor.getInt(_cursorIndexOfCObjId));
          _tmpCObj.setStringView(_cursor.isNull(_cursorIndexOfCObjStringView) ? null : _cursor.getString(_cursorIndexOfCObjStringView));
          _tmpCObj.setCityAlias(_cursor.isNull(_cursorIndexOfCObjCityAlias) ? null : _cursor.getString(_cursorIndexOfCObjCityAlias));
          _tmpCObj.setPorch(_cursor.isNull(_cursorIndexOfCObjPorch) ? null : _cursor.getString(_cursorIndexOfCObjPorch));
          final String _tmp;
          _tmp = _cursor.isNull(_cursorIndexOfCObjFloor) ? null : _cursor.getString(_cursorIndexOfCObjFloor);
          // Stored text is turned back through ObjectConverter.toType; a NULL column is passed in
          // as null, so what comes out for a missing floor is whatever toType returns for null.
          _tmpCObj.setFloor(__objectConverter.toType(_tmp));
          _tmpCObj.setFlat(_cursor.isNull(_cursorIndexOfCObjFlat) ? null : _cursor.getString(_cursorIndexOfCObjFlat));
          final String _tmp_1;
          _tmp_1 = _cursor.isNull(_cursorIndexOfCObjRoom) ? null : _cursor.getString(_cursorIndexOfCObjRoom);
          _tmpCObj.setRoom(__objectConverter.toType(_tmp_1));
          final Integer _tmp_2;
          // Nullable Booleans are read in two steps: NULL stays null, otherwise the integer is
          // taken and compared with zero below.
          if (_cursor.isNull(_cursorIndexOfCObjIsActive)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfCObjIsActive);
          }
          final Boolean _tmp_3;
          // Any non-zero value counts as true, not just 1; for example, a stored 2 reads as true
          // and 0 as false, while NULL stays null.
          _tmp_3 = _tmp_2 == null ? null : _tmp_2 != 0;
          _tmpCObj.setIsActive(_tmp_3);
          final Integer _tmp_4;
          if (_cursor.isNull(_cursorIndexOfCObjSecurity)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getInt(_cursorIndexOfCObjSecurity);
          }
          final Boolean _tmp_5;
          _tmp_5 = _tmp_4 == null ? null : _tmp_4 != 0;
          _tmpCObj.setSecurity(_tmp_5);
          final Integer _tmp_6;
          if (_cursor.isNull(_cursorIndexOfCObjAlarm)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getInt(_cursorIndexOfCObjAlarm);
          }
          final Boolean _tmp_7;
          _tmp_7 = _tmp_6 == null ? null : _tmp_6 != 0;
          _tmpCObj.setAlarm(_tmp_7);
          _tmpCObj.setContract(_cursor.getInt(_cursorIndexOfCObjContract));
          _tmpCObj.setHouse(_cursor.getInt(_cursorIndexOfCObjHouse));
        }  else  {
          _tmpCObj = null;
        }
        final Contract _tmpContract;
        // The Contract test includes the IspOrg columns, so a Contract object is created whenever
        // any of the eleven contract_* columns is non-NULL. For rows written by this class, a
        // non-NULL IspOrg column also implies a non-NULL contract_id.
        if (!(_cursor.isNull(_cursorIndexOfContractId) && _cursor.isNull(_cursorIndexOfContractIsMc) && _cursor.isNull(_cursorIndexOfContractTitle) && _cursor.isNull(_cursorIndexOfContractErpId) && _cursor.isNull(_cursorIndexOfContractStatus) && _cursor.isNull(_cursorIndexOfContractIspOrgId) && _cursor.isNull(_cursorIndexOfContractIspOrgTitle) && _cursor.isNull(_cursorIndexOfContractIspOrgPhone) && _cursor.isNull(_cursorIndexOfContractIspOrgAddress) && _cursor.isNull(_cursorIndexOfContractIspOrgEmail) && _cursor.isNull(_cursorIndexOfContractIspOrgCamsServer))) {
          final IspOrg _tmpIspOrg;
          // The nested IspOrg has its own all-NULL test over its six columns; a Contract stored
          // without an IspOrg comes back with its IspOrg set to null.
          if (!(_cursor.isNull(_cursorIndexOfContractIspOrgId) && _cursor.isNull(_cursorIndexOfContractIspOrgTitle) && _cursor.isNull(_cursorIndexOfContractIspOrgPhone) && _cursor.isNull(_cursorIndexOfContractIspOrgAddress) && _cursor.isNull(_cursorIndexOfContractIspOrgEmail) && _cursor.isNull(_cursorIndexOfContractIspOrgCamsServer))) {
            _tmpIspOrg = new IspOrg();
            _tmpIspOrg.setId(_cursor.getInt(_cursorIndexOfContractIspOrgId));
            _tmpIspOrg.setTitle(_cursor.isNull(_cursorIndexOfContractIspOrgTitle) ? null : _cursor.getString(_cursorIndexOfContractIspOrgTitle));
            _tmpIspOrg.setPhone(_cursor.isNull(_cursorIndexOfContractIspOrgPhone) ? null : _cursor.getString(_cursorIndexOfContractIspOrgPhone));
            _tmpIspOrg.setAddress(_cursor.isNull(_cursorIndexOfContractIspOrgAddress) ? null : _cursor.getString(_cursorIndexOfContractIspOrgAddress));
            _tmpIspOrg.setEmail(_cursor.isNull(_cursorIndexOfContractIspOrgEmail) ? null : _cursor.getString(_cursorIndexOfContractIspOrgEmail));
            final String _tmp_8;
            _tmp_8 = _cursor.isNull(_cursorIndexOfContractIspOrgCamsServer) ? null : _cursor.getString(_cursorIndexOfContractIspOrgCamsServer);
            // camsServer is the one IspOrg value restored through ObjectConverter, mirroring the
            // write side.
            _tmpIspOrg.setCamsServer(__objectConverter.toType(_tmp_8));
          }  else  {
            _tmpIspOrg = null;
          }
          // The Contract is created only after the IspOrg has been built or set to null, so it can
          // be attached at the end in one step.
          _tmpContract = new Contract();
          _tmpContract.setId(_cursor.getInt(_cursorIndexOfContractId));
          final Integer _tmp_9;
          if (_cursor.isNull(_cursorIndexOfContractIsMc)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _cursor.getInt(_cursorIndexOfContractIsMc);
          }
          final Boolean _tmp_10;
          _tmp_10 = _tmp_9 == null ? null : _tmp_9 != 0;
          _tmpContract.setIsMc(_tmp_10);
          _tmpContract.setTitle(_cursor.isNull(_cursorIndexOfContractTitle) ? null : _cursor.getString(_cursorIndexOfContractTitle));
          _tmpContract.setErpId(_cursor.isNull(_cursorIndexOfContractErpId) ? null : _cursor.getString(_cursorIndexOfContractErpId));
          final Integer _tmp_11;
          if (_cursor.isNull(_cursorIndexOfContractStatus)) {
            _tmp_11 = null;
          } else {
            _tmp_11 = _cursor.getInt(_cursorIndexOfContractStatus);
          }
          final Boolean _tmp_12;
          _tmp_12 = _tmp_11 == null ? null : _tmp_11 != 0;
          _tmpContract.setStatus(_tmp_12);
          // Attaches the nested IspOrg, which may be null.
          _tmpContract.setIspOrg(_tmpIspOrg);
        }  else  {
          _tmpContract = null;
        }
        // The device itself is always built once a row exists; its nested objects were decided
        // above and are attached at the end.
        _result = new TelemetryDeviceModel();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        final Integer _tmp_13;
        if (_cursor.isNull(_cursorIndexOfAdjustment)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getInt(_cursorIndexOfAdjustment);
        }
        final Boolean _tmp_14;
        _tmp_14 = _tmp_13 == null ? null : _tmp_13 != 0;
        _result.setAdjustment(_tmp_14);
        _result.setAddress(_cursor.isNull(_cursorIndexOfAddress) ? null : _cursor.getString(_cursorIndexOfAddress));
        _result.setUuid(_cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid));
        _result.setNumber(_cursor.isNull(_cursorIndexOfNumber) ? null : _cursor.getString(_cursorIndexOfNumber));
        _result.setDateInstallation(_cursor.isNull(_cursorIndexOfDateInstallation) ? null : _cursor.getString(_cursorIndexOfDateInstallation));
        final String _tmp_15;
        _tmp_15 = _cursor.isNull(_cursorIndexOfDateNextColibration) ? null : _cursor.getString(_cursorIndexOfDateNextColibration);
        // dateNextColibration comes back through ObjectConverter, as do note, link, firmware and
        // reportDay below.
        _result.setDateNextColibration(__objectConverter.toType(_tmp_15));
        final Integer _tmp_16;
        if (_cursor.isNull(_cursorIndexOfOdn)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getInt(_cursorIndexOfOdn);
        }
        final Boolean _tmp_17;
        _tmp_17 = _tmp_16 == null ? null : _tmp_16 != 0;
        _result.setOdn(_tmp_17);
        _result.setCustomName(_cursor.isNull(_cursorIndexOfCustomName) ? null : _cursor.getString(_cursorIndexOfCustomName));
        // externalId is read with getInt and no null check, matching the write side, which always
        // binds a number for it.
        _result.setExternalId(_cursor.getInt(_cursorIndexOfExternalId));
        _result.setLastUpdateUgin(_cursor.isNull(_cursorIndexOfLastUpdateUgin) ? null : _cursor.getString(_cursorIndexOfLastUpdateUgin));
        _result.setIp(_cursor.isNull(_cursorIndexOfIp) ? null : _cursor.getString(_cursorIndexOfIp));
        _result.setIdentifier(_cursor.isNull(_cursorIndexOfIdentifier) ? null : _cursor.getString(_cursorIndexOfIdentifier));
        final String _tmp_18;
        _tmp_18 = _cursor.isNull(_cursorIndexOfNote) ? null : _cursor.getString(_cursorIndexOfNote);
        _result.setNote(__objectConverter.toType(_tmp_18));
        final Integer _tmp_19;
        if (_cursor.isNull(_cursorIndexOfPing)) {
          _tmp_19 = null;
        } else {
          _tmp_19 = _cursor.getInt(_cursorIndexOfPing);
        }
        final Boolean _tmp_20;
        _tmp_20 = _tmp_19 == null ? null : _tmp_19 != 0;
        _result.setPing(_tmp_20);
        final Integer _tmp_21;
        if (_cursor.isNull(_cursorIndexOfZabbixPing)) {
          _tmp_21 = null;
        } else {
          _tmp_21 = _cursor.getInt(_cursorIndexOfZabbixPing);
        }
        final Boolean _tmp_22;
        _tmp_22 = _tmp_21 == null ? null : _tmp_21 != 0;
        _result.setZabbixPing(_tmp_22);
        _result.setPingQuality(_cursor.getInt(_cursorIndexOfPingQuality));
        final String _tmp_23;
        _tmp_23 = _cursor.isNull(_cursorIndexOfLink) ? null : _cursor.getString(_cursorIndexOfLink);
        _result.setLink(__objectConverter.toType(_tmp_23));
        _result.setCheckLinkDate(_cursor.isNull(_cursorIndexOfCheckLinkDate) ? null : _cursor.getString(_cursorIndexOfCheckLinkDate));
        final String _tmp_24;
        _tmp_24 = _cursor.isNull(_cursorIndexOfFirmware) ? null : _cursor.getString(_cursorIndexOfFirmware);
        _result.setFirmware(__objectConverter.toType(_tmp_24));
        final String _tmp_25;
        _tmp_25 = _cursor.isNull(_cursorIndexOfReportDay) ? null : _cursor.getString(_cursorIndexOfReportDay);
        _result.setReportDay(__objectConverter.toType(_tmp_25));
        final Integer _tmp_26;
        if (_cursor.isNull(_cursorIndexOfNeedReload)) {
          _tmp_26 = null;
        } else {
          _tmp_26 = _cursor.getInt(_cursorIndexOfNeedReload);
        }
        final Boolean _tmp_27;
        _tmp_27 = _tmp_26 == null ? null : _tmp_26 != 0;
        _result.setNeedReload(_tmp_27);
        final Integer _tmp_28;
        if (_cursor.isNull(_cursorIndexOfInOperation)) {
          _tmp_28 = null;
        } else {
          _tmp_28 = _cursor.getInt(_cursorIndexOfInOperation);
        }
        final Boolean _tmp_29;
        _tmp_29 = _tmp_28 == null ? null : _tmp_28 != 0;
        _result.setInOperation(_tmp_29);
        _result.setInOperationDate(_cursor.isNull(_cursorIndexOfInOperationDate) ? null : _cursor.getString(_cursorIndexOfInOperationDate));
        // Nullable doubles: NULL becomes null, not 0.0, so "no factor" and "factor 0" stay
        // distinct.
        final Double _tmp_30;
        if (_cursor.isNull(_cursorIndexOfInitValue)) {
          _tmp_30 = null;
        } else {
          _tmp_30 = _cursor.getDouble(_cursorIndexOfInitValue);
        }
        _result.setInitValue(_tmp_30);
        final Double _tmp_31;
        if (_cursor.isNull(_cursorIndexOfFactor)) {
          _tmp_31 = null;
        } else {
          _tmp_31 = _cursor.getDouble(_cursorIndexOfFactor);
        }
        _result.setFactor(_tmp_31);
        _result.setIspOrg(_cursor.getInt(_cursorIndexOfIspOrg));
        _result.setHouse(_cursor.getInt(_cursorIndexOfHouse));
        final Integer _tmp_32;
        if (_cursor.isNull(_cursorIndexOfIsEditable)) {
          _tmp_32 = null;
        } else {
          _tmp_32 = _cursor.getInt(_cursorIndexOfIsEditable);
        }
        final Boolean _tmp_33;
        _tmp_33 = _tmp_32 == null ? null : _tmp_32 != 0;
        _result.setIsEditable(_tmp_33);
        final String _tmp_34;
        _tmp_34 = _cursor.isNull(_cursorIndexOfReadOutModelList) ? null : _cursor.getString(_cursorIndexOfReadOutModelList);
        // The read-out list is rebuilt by its own converter from the stored text, or from null
        // when the column is NULL.
        _result.setReadOutModelList(__telemetryReadOutModelConverter.toType(_tmp_34));
        // Nested objects are attached last; any of the four may be null following the all-NULL
        // rules above.
        _result.setType(_tmpType);
        _result.setModel(_tmpModel);
        _result.setCObj(_tmpCObj);
        _result.setContract(_tmpContract);
      } else {
        // No matching row gives null, not an empty object, so callers must check the result.
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query run on every path, including when a
      // converter or column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads every device in the table, in whatever order SQLite returns them, since the query has no
   * ORDER BY. The method blocks the calling thread.
   */
  @Override
  public List<TelemetryDeviceModel> getDevicesAll() {
    final String _sql = "SELECT * FROM TelemetryDeviceModel";
    // Zero arguments: the query has no placeholders, so nothing is bound before it runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAdjustment = CursorUtil.getColumnIndexOrThrow(_cursor, "adjustment");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfDateInstallation = CursorUtil.getColumnIndexOrThrow(_cursor, "dateInstallation");
      final int _cursorIndexOfDateNextColibration = CursorUtil.getColumnIndexOrThrow(_cursor, "dateNextColibration");
      final int _cursorIndexOfOdn = CursorUtil.getColumnIndexOrThrow(_cursor, "odn");
      final int _cursorIndexOfCustomName = CursorUtil.getColumnIndexOrThrow(_cursor, "customName");
      final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
      final int _cursorIndexOfLastUpdateUgin = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateUgin");
      final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
      final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfPing = CursorUtil.getColumnIndexOrThrow(_cursor, "ping");
      final int _cursorIndexOfZabbixPing = CursorUtil.getColumnIndexOrThrow(_cursor, "zabbixPing");
      final int _cursorIndexOfPingQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "pingQuality");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfCheckLinkDate = CursorUtil.getColumnIndexOrThrow(_cursor, "checkLinkDate");
      final int _cursorIndexOfFirmware = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware");
      final int _cursorIndexOfReportDay = CursorUtil.getColumnIndexOrThrow(_cursor, "reportDay");
      final int _cursorIndexOfNeedReload = CursorUtil.getColumnIndexOrThrow(_cursor, "needReload");
      final int _cursorIndexOfInOperation = CursorUtil.getColumnIndexOrThrow(_cursor, "inOperation");
      final int _cursorIndexOfInOperationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "inOperationDate");
      final int _cursorIndexOfInitValue = CursorUtil.getColumnIndexOrThrow(_cursor, "initValue");
      final int _cursorIndexOfFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "factor");
      final int _cursorIndexOfIspOrg = CursorUtil.getColumnIndexOrThrow(_cursor, "ispOrg");
      final int _cursorIndexOfHouse = CursorUtil.getColumnIndexOrThrow(_cursor, "house");
      final int _cursorIndexOfIsEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "isEditable");
      final int _cursorIndexOfReadOutModelList = CursorUtil.getColumnIndexOrThrow(_cursor, "readOutModelList");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "type_id");
      final int _cursorIndexOfTypeVerboseName = CursorUtil.getColumnIndexOrThrow(_cursor, "type_verboseName");
      final int _cursorIndexOfTypeLongName = CursorUtil.getColumnIndexOrThrow(_cursor, "type_longName");
      final int _cursorIndexOfTypeType = CursorUtil.getColumnIndexOrThrow(_cursor, "type_type");
      final int _cursorIndexOfTypeOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "type_order");
      final int _cursorIndexOfModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "model_id");
      final int _cursorIndexOfModelUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "model_uuid");
      final int _cursorIndexOfModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "model_name");
      final int _cursorIndexOfModelType = CursorUtil.getColumnIndexOrThrow(_cursor, "model_type");
      final int _cursorIndexOfCObjId = CursorUtil.getColumnIndexOrThrow(_cursor, "c_obj_id");
      final int _cursorIndexOfCObjStringView = CursorUtil.getColumnIndexOrThrow(_cursor, "c_obj_stringView");
      final int _cursorIndexOfCObjCityAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "c_obj_cityAlias");
      final int _cursorIndexOfCObjPorch = CursorUtil.getColumnIndexOrThrow(_cursor, "c_obj_porch");
      final int _cursorIndexOfCObjFloor = CursorUtil.getColumnIndexOrThrow(_cursor, "c_obj_floor");
      final int _cursorIndexOfCObjFlat = CursorUtil.getColumnIndexOrThrow(_cursor, "c_obj_flat");
      final int _cursorIndexOfCObjRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "c_obj_room");
      final int _cursorIndexOfCObjIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "c_obj_isActive");
      final int _cursorIndexOfCObjSecurity = CursorUtil.getColumnIndexOrThrow(_cursor, "c_obj_security");
      final int _cursorIndexOfCObjAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "c_obj_alarm");
      final int _cursorIndexOfCObjContract = CursorUtil.getColumnIndexOrThrow(_cursor, "c_obj_contract");
      final int _cursorIndexOfCObjHouse = CursorUtil.getColumnIndexOrThrow(_cursor, "c_obj_house");
      final int _cursorIndexOfContractId = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_id");
      final int _cursorIndexOfContractIsMc = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_isMc");
      final int _cursorIndexOfContractTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_title");
      final int _cursorIndexOfContractErpId = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_erpId");
      final int _cursorIndexOfContractStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_status");
      final int _cursorIndexOfContractIspOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_ispOrg_id");
      final int _cursorIndexOfContractIspOrgTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_ispOrg_title");
      final int _cursorIndexOfContractIspOrgPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_ispOrg_phone");
      final int _cursorIndexOfContractIspOrgAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_ispOrg_address");
      final int _cursorIndexOfContractIspOrgEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_ispOrg_email");
      final int _cursorIndexOfContractIspOrgCamsServer = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_ispOrg_camsServer");
      // The list is sized to the cursor's row count up front; an empty table gives an empty list,
      // never null.
      final List<TelemetryDeviceModel> _result = new ArrayList<TelemetryDeviceModel>(_cursor.getCount());
      // moveToNext starts from before the first row, so the loop visits each row once and simply
      // does not run for an empty result.
      while(_cursor.moveToNext()) {
        final Type _tmpType;
        // Same presence rule as in getDeviceById: an all-NULL group of type_* columns yields a
        // null Type for this row.
        if (!(_cursor.isNull(_cursorIndexOfTypeId) && _cursor.isNull(_cursorIndexOfTypeVerboseName) && _cursor.isNull(_cursorIndexOfTypeLongName) && _cursor.isNull(_cursorIndexOfTypeType) && _cursor.isNull(_cursorIndexOfTypeOrder))) {
          _tmpType = new Type();
          _tmpType.setId(_cursor.getInt(_cursorIndexOfTypeId));
          _tmpType.setVerboseName(_cursor.isNull(_cursorIndexOfTypeVerboseName) ? null : _cursor.getString(_cursorIndexOfTypeVerboseName));
          _tmpType.setLongName(_cursor.isNull(_cursorIndexOfTypeLongName) ? null : _cursor.getString(_cursorIndexOfTypeLongName));
          _tmpType.setType(_cursor.getInt(_cursorIndexOfTypeType));
          _tmpType.setOrder(_cursor.getInt(_cursorIndexOfTypeOrder));
        }  else  {
          _tmpType = null;
        }
        final Model _tmpModel;
        if (!(_cursor.isNull(_cursorIndexOfModelId) && _cursor.isNull(_cursorIndexOfModelUuid) && _cursor.isNull(_cursorIndexOfModelName) && _cursor.isNull(_cursorIndexOfModelType))) {
          _tmpModel = new Model();
          _tmpModel.setId(_cursor.getInt(_cursorIndexOfModelId));
          _tmpModel.setUuid(_cursor.isNull(_cursorIndexOfModelUuid) ? null : _cursor.getString(_cursorIndexOfModelUuid));
          _tmpModel.setName(_cursor.isNull(_cursorIndexOfModelName) ? null : _cursor.getString(_cursorIndexOfModelName));
          _tmpModel.setType(_cursor.isNull(_cursorIndexOfModelType) ? null : _cursor.getString(_cursorIndexOfModelType));
        }  else  {
          _tmpModel = null;
        }
        final CObj _tmpCObj;
        if (!(_cursor.isNull(_cursorIndexOfCObjId) && _cursor.isNull(_cursorIndexOfCObjStringView) && _cursor.isNull(_cursorIndexOfCObjCityAlias) && _cursor.isNull(_cursorIndexOfCObjPorch) && _cursor.isNull(_cursorIndexOfCObjFloor) && _cursor.isNull(_cursorIndexOfCObjFlat) && _cursor.isNull(_cursorIndexOfCObjRoom) && _cursor.isNull(_cursorIndexOfCObjIsActive) && _cursor.isNull(_cursorIndexOfCObjSecurity) && _cursor.isNull(_cursorIndexOfCObjAlarm) && _cursor.isNull(_cursorIndexOfCObjContract) && _cursor.isNull(_cursorIndexOfCObjHouse))) {
          _tmpCObj = new CObj();
          _tmpCObj.setId(_cursor.getInt(_cursorIndexOfCObjId));
          _tmpCObj.setStringView(_cursor.isNull(_cursorIndexOfCObjStringView) ? null : _cursor.getString(_cursorIndexOfCObjStringView));
          _tmpCObj.setCityAlias(_cursor.isNull(_cursorIndexOfCObjCityAlias) ? null : _cursor.getString(_cursorIndexOfCObjCityAlias));
          _tmpCObj.setPorch(_cursor.isNull(_cursorIndexOfCObjPorch) ? null : _cursor.getString(_cursorIndexOfCObjPorch));
          final String _tmp;
          _tmp = _cursor.isNull(_cursorIndexOfCObjFloor) ? null : _cursor.getString(_cursorIndexOfCObjFloor);
          _tmpCObj.setFloor(__objectConverter.toType(_tmp));
          _tmpCObj.setFlat(_cursor.isNull(_cursorIndexOfCObjFlat) ? null : _cursor.getString(_cursorIndexOfCObjFlat));
          final String _tmp_1;
          _tmp_1 = _cursor.isNull(_cursorIndexOfCObjRoom) ? null : _cursor.getString(_cursorIndexOfCObjRoom);
          _tmpCObj.setRoom(__objectConverter.toType(_tmp_1));
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfCObjIsActive)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfCObjIsActive);
          }
          final Boolean _tmp_3;
          _tmp_3 = _tmp_2 == null ? null : _tmp_2 != 0;
          _tmpCObj.setIsActive(_tmp_3);
          final Integer _tmp_4;
          if (_cursor.isNull(_cursorIndexOfCObjSecurity)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getInt(_cursorIndexOfCObjSecurity);
          }
          final Boolean _tmp_5;
          _tmp_5 = _tmp_4 == null ? null : _tmp_4 != 0;
          _tmpCObj.setSecurity(_tmp_5);
          final Integer _tmp_6;
          if (_cursor.isNull(_cursorIndexOfCObjAlarm)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getInt(_cursorIndexOfCObjAlarm);
          }
          final Boolean _tmp_7;
          _tmp_7 = _tmp_6 == null ? null : _tmp_6 != 0;
          _tmpCObj.setAlarm(_tmp_7);
          _tmpCObj.setContract(_cursor.getInt(_cursorIndexOfCObjContract));
          _tmpCObj.setHouse(_cursor.getInt(_cursorIndexOfCObjHouse));
        }  else  {
          _tmpCObj = null;
        }
        final Contract _tmpContract;
        // Contract presence again includes the IspOrg columns, and IspOrg gets its own test just
        // below.
        if (!(_cursor.isNull(_cursorIndexOfContractId) && _cursor.isNull(_cursorIndexOfContractIsMc) && _cursor.isNull(_cursorIndexOfContractTitle) && _cursor.isNull(_cursorIndexOfContractErpId) && _cursor.isNull(_cursorIndexOfContractStatus) && _cursor.isNull(_cursorIndexOfContractIspOrgId) && _cursor.isNull(_cursorIndexOfContractIspOrgTitle) && _cursor.isNull(_cursorIndexOfContractIspOrgPhone) && _cursor.isNull(_cursorIndexOfContractIspOrgAddress) && _cursor.isNull(_cursorIndexOfContractIspOrgEmail) && _cursor.isNull(_cursorIndexOfContractIspOrgCamsServer))) {
          final IspOrg _tmpIspOrg;
          if (!(_cursor.isNull(_cursorIndexOfContractIspOrgId) && _cursor.isNull(_cursorIndexOfContractIspOrgTitle) && _cursor.isNull(_cursorIndexOfContractIspOrgPhone) && _cursor.isNull(_cursorIndexOfContractIspOrgAddress) && _cursor.isNull(_cursorIndexOfContractIspOrgEmail) && _cursor.isNull(_cursorIndexOfContractIspOrgCamsServer))) {
            _tmpIspOrg = new IspOrg();
            _tmpIspOrg.setId(_cursor.getInt(_cursorIndexOfContractIspOrgId));
            _tmpIspOrg.setTitle(_cursor.isNull(_cursorIndexOfContractIspOrgTitle) ? null : _cursor.getString(_cursorIndexOfContractIspOrgTitle));
            _tmpIspOrg.setPhone(_cursor.isNull(_cursorIndexOfContractIspOrgPhone) ? null : _cursor.getString(_cursorIndexOfContractIspOrgPhone));
            _tmpIspOrg.setAddress(_cursor.isNull(_cursorIndexOfContractIspOrgAddress) ? null : _cursor.getString(_cursorIndexOfContractIspOrgAddress));
            _tmpIspOrg.setEmail(_cursor.isNull(_cursorIndexOfContractIspOrgEmail) ? null : _cursor.getString(_cursorIndexOfContractIspOrgEmail));
            final String _tmp_8;
            _tmp_8 = _cursor.isNull(_cursorIndexOfContractIspOrgCamsServer) ? null : _cursor.getString(_cursorIndexOfContractIspOrgCamsServer);
            _tmpIspOrg.setCamsServer(__objectConverter.toType(_tmp_8));
          }  else  {
            _tmpIspOrg = null;
          }
          _tmpContract = new Contract();
          _tmpContract.setId(_cursor.getInt(_cursorIndexOfContractId));
          final Integer _tmp_9;
          if (_cursor.isNull(_cursorIndexOfContractIsMc)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _cursor.getInt(_cursorIndexOfContractIsMc);
          }
          final Boolean _tmp_10;
          _tmp_10 = _tmp_9 == null ? null : _tmp_9 != 0;
          _tmpContract.setIsMc(_tmp_10);
          _tmpContract.setTitle(_cursor.isNull(_cursorIndexOfContractTitle) ? null : _cursor.getString(_cursorIndexOfContractTitle));
          _tmpContract.setErpId(_cursor.isNull(_cursorIndexOfContractErpId) ? null : _cursor.getString(_cursorIndexOfContractErpId));
          final Integer _tmp_11;
          if (_cursor.isNull(_cursorIndexOfContractStatus)) {
            _tmp_11 = null;
          } else {
            _tmp_11 = _cursor.getInt(_cursorIndexOfContractStatus);
          }
          final Boolean _tmp_12;
          _tmp_12 = _tmp_11 == null ? null : _tmp_11 != 0;
          _tmpContract.setStatus(_tmp_12);
          _tmpContract.setIspOrg(_tmpIspOrg);
        }  else  {
          _tmpContract = null;
        }
        final TelemetryDeviceModel _item;
        _item = new TelemetryDeviceModel();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        final Integer _tmp_13;
        if (_cursor.isNull(_cursorIndexOfAdjustment)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getInt(_cursorIndexOfAdjustment);
        }
        final Boolean _tmp_14;
        _tmp_14 = _tmp_13 == null ? null : _tmp_13 != 0;
        _item.setAdjustment(_tmp_14);
        final String _tmp_15;
        // Same result as the one-line null test used in getDeviceById: NULL becomes null, anything
        // else the column's text.
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmp_15);
        final String _tmp_16;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getString(_cursorIndexOfUuid);
        }
        _item.setUuid(_tmp_16);
        final String _tmp_17;
        if (_cursor.isNull(_cursorIndexOfNumber)) {
          _tmp_17 = null;
        } else {
          _tmp_17 = _cursor.getString(_cursorIndexOfNumber);
        }
        _item.setNumber(_tmp_17);
        final String _tmp_18;
        if (_cursor.isNull(_cursorIndexOfDateInstallation)) {
          _tmp_18 = null;
        } else {
          _tmp_18 = _cursor.getString(_cursorIndexOfDateInstallation);
        }
        _item.setDateInstallation(_tmp_18);
        final String _tmp_19;
        _tmp_19 = _cursor.isNull(_cursorIndexOfDateNextColibration) ? null : _cursor.getString(_cursorIndexOfDateNextColibration);
        _item.setDateNextColibration(__objectConverter.toType(_tmp_19));
        final Integer _tmp_20;
        if (_cursor.isNull(_cursorIndexOfOdn)) {
          _tmp_20 = null;
        } else {
          _tmp_20 = _cursor.getInt(_cursorIndexOfOdn);
        }
        final Boolean _tmp_21;
        _tmp_21 = _tmp_20 == null ? null : _tmp_20 != 0;
        _item.setOdn(_tmp_21);
        final String _tmp_22;
        if (_cursor.isNull(_cursorIndexOfCustomName)) {
          _tmp_22 = null;
        } else {
          _tmp_22 = _cursor.getString(_cursorIndexOfCustomName);
        }
        _item.setCustomName(_tmp_22);
        _item.setExternalId(_cursor.getInt(_cursorIndexOfExternalId));
        final String _tmp_23;
        if (_cursor.isNull(_cursorIndexOfLastUpdateUgin)) {
          _tmp_23 = null;
        } else {
          _tmp_23 = _cursor.getString(_cursorIndexOfLastUpdateUgin);
        }
        _item.setLastUpdateUgin(_tmp_23);
        final String _tmp_24;
        if (_cursor.isNull(_cursorIndexOfIp)) {
          _tmp_24 = null;
        } else {
          _tmp_24 = _cursor.getString(_cursorIndexOfIp);
        }
        _item.setIp(_tmp_24);
        final String _tmp_25;
        if (_cursor.isNull(_cursorIndexOfIdentifier)) {
          _tmp_25 = null;
        } else {
          _tmp_25 = _cursor.getString(_cursorIndexOfIdentifier);
        }
        _item.setIdentifier(_tmp_25);
        final String _tmp_26;
        _tmp_26 = _cursor.isNull(_cursorIndexOfNote) ? null : _cursor.getString(_cursorIndexOfNote);
        _item.setNote(__objectConverter.toType(_tmp_26));
        final Integer _tmp_27;
        if (_cursor.isNull(_cursorIndexOfPing)) {
          _tmp_27 = null;
        } else {
          _tmp_27 = _cursor.getInt(_cursorIndexOfPing);
        }
        final Boolean _tmp_28;
        _tmp_28 = _tmp_27 == null ? null : _tmp_27 != 0;
        _item.setPing(_tmp_28);
        final Integer _tmp_29;
        if (_cursor.isNull(_cursorIndexOfZabbixPing)) {
          _tmp_29 = null;
        } else {
          _tmp_29 = _cursor.getInt(_cursorIndexOfZabbixPing);
        }
        final Boolean _tmp_30;
        _tmp_30 = _tmp_29 == null ? null : _tmp_29 != 0;
        _item.setZabbixPing(_tmp_30);
        _item.setPingQuality(_cursor.getInt(_cursorIndexOfPingQuality));
        final String _tmp_31;
        _tmp_31 = _cursor.isNull(_cursorIndexOfLink) ? null : _cursor.getString(_cursorIndexOfLink);
        _item.setLink(__objectConverter.toType(_tmp_31));
        final String _tmp_32;
        if (_cursor.isNull(_cursorIndexOfCheckLinkDate)) {
          _tmp_32 = null;
        } else {
          _tmp_32 = _cursor.getString(_cursorIndexOfCheckLinkDate);
        }
        _item.setCheckLinkDate(_tmp_32);
        final String _tmp_33;
        _tmp_33 = _cursor.isNull(_cursorIndexOfFirmware) ? null : _cursor.getString(_cursorIndexOfFirmware);
        _item.setFirmware(__objectConverter.toType(_tmp_33));
        final String _tmp_34;
        _tmp_34 = _cursor.isNull(_cursorIndexOfReportDay) ? null : _cursor.getString(_cursorIndexOfReportDay);
        _item.setReportDay(__objectConverter.toType(_tmp_34));
        final Integer _tmp_35;
        if (_cursor.isNull(_cursorIndexOfNeedReload)) {
          _tmp_35 = null;
        } else {
          _tmp_35 = _cursor.getInt(_cursorIndexOfNeedReload);
        }
        final Boolean _tmp_36;
        _tmp_36 = _tmp_35 == null ? null : _tmp_35 != 0;
        _item.setNeedReload(_tmp_36);
        final Integer _tmp_37;
        if (_cursor.isNull(_cursorIndexOfInOperation)) {
          _tmp_37 = null;
        } else {
          _tmp_37 = _cursor.getInt(_cursorIndexOfInOperation);
        }
        final Boolean _tmp_38;
        _tmp_38 = _tmp_37 == null ? null : _tmp_37 != 0;
        _item.setInOperation(_tmp_38);
        final String _tmp_39;
        if (_cursor.isNull(_cursorIndexOfInOperationDate)) {
          _tmp_39 = null;
        } else {
          _tmp_39 = _cursor.getString(_cursorIndexOfInOperationDate);
        }
        _item.setInOperationDate(_tmp_39);
        final Double _tmp_40;
        if (_cursor.isNull(_cursorIndexOfInitValue)) {
          _tmp_40 = null;
        } else {
          _tmp_40 = _cursor.getDouble(_cursorIndexOfInitValue);
        }
        _item.setInitValue(_tmp_40);
        final Double _tmp_41;
        if (_cursor.isNull(_cursorIndexOfFactor)) {
          _tmp_41 = null;
        } else {
          _tmp_41 = _cursor.getDouble(_cursorIndexOfFactor);
        }
        _item.setFactor(_tmp_41);
        _item.setIspOrg(_cursor.getInt(_cursorIndexOfIspOrg));
        _item.setHouse(_cursor.getInt(_cursorIndexOfHouse));
        final Integer _tmp_42;
        if (_cursor.isNull(_cursorIndexOfIsEditable)) {
          _tmp_42 = null;
        } else {
          _tmp_42 = _cursor.getInt(_cursorIndexOfIsEditable);
        }
        final Boolean _tmp_43;
        _tmp_43 = _tmp_42 == null ? null : _tmp_42 != 0;
        _item.setIsEditable(_tmp_43);
        final String _tmp_44;
        _tmp_44 = _cursor.isNull(_cursorIndexOfReadOutModelList) ? null : _cursor.getString(_cursorIndexOfReadOutModelList);
        _item.setReadOutModelList(__telemetryReadOutModelConverter.toType(_tmp_44));
        _item.setType(_tmpType);
        _item.setModel(_tmpModel);
        _item.setCObj(_tmpCObj);
        _item.setContract(_tmpContract);
        // Each row yields a fresh object graph; no nested object is shared between list items.
        _result.add(_item);
      }
      // The list is returned fully built; the cursor is closed afterwards in the finally block.
      return _result;
    } finally {
      // Cursor closed and pooled query released on every path, so a failure partway through the
      // loop does not leak either.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the same data as getDevicesAll wrapped in LiveData. The list is recomputed whenever
   * the TelemetryDeviceModel table is written while the LiveData is active, so observers receive a
   * new list after each insert, update or delete made through this DAO.
   */
  @Override
  public LiveData<List<TelemetryDeviceModel>> getDevicesAllLD() {
    final String _sql = "SELECT * FROM TelemetryDeviceModel";
    // The pooled query is acquired once, here, and reused for every recomputation; it is not
    // released per run, which is why the Callable releases it in finalize instead.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells the invalidation tracker which writes trigger a rerun; false
    // means the recomputation is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"TelemetryDeviceModel"}, false, new Callable<List<TelemetryDeviceModel>>() {
      @Override
      public List<TelemetryDeviceModel> call() throws Exception {
        // A new cursor is opened on each recomputation from the same statement, so each result
        // reflects the table at the time of that run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAdjustment = CursorUtil.getColumnIndexOrThrow(_cursor, "adjustment");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfDateInstallation = CursorUtil.getColumnIndexOrThrow(_cursor, "dateInstallation");
          final int _cursorIndexOfDateNextColibration = CursorUtil.getColumnIndexOrThrow(_cursor, "dateNextColibration");
          final int _cursorIndexOfOdn = CursorUtil.getColumnIndexOrThrow(_cursor, "odn");
          final int _cursorIndexOfCustomName = CursorUtil.getColumnIndexOrThrow(_cursor, "customName");
          final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
          final int _cursorIndexOfLastUpdateUgin = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateUgin");
          final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
          final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfPing = CursorUtil.getColumnIndexOrThrow(_cursor, "ping");
          final int _cursorIndexOfZabbixPing = CursorUtil.getColumnIndexOrThrow(_cursor, "zabbixPing");
          final int _cursorIndexOfPingQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "pingQuality");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfCheckLinkDate = CursorUtil.getColumnIndexOrThrow(_cursor, "checkLinkDate");
          final int _cursorIndexOfFirmware = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware");
          final int _cursorIndexOfReportDay = CursorUtil.getColumnIndexOrThrow(_cursor, "reportDay");
          final int _cursorIndexOfNeedReload = CursorUtil.getColumnIndexOrThrow(_cursor, "needReload");
          final int _cursorIndexOfInOperation = CursorUtil.getColumnIndexOrThrow(_cursor, "inOperation");
          final int _cursorIndexOfInOperationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "inOperationDate");
          final int _cursorIndexOfInitValue = CursorUtil.getColumnIndexOrThrow(_cursor, "initValue");
          final int _cursorIndexOfFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "factor");
          final int _cursorIndexOfIspOrg = CursorUtil.getColumnIndexOrThrow(_cursor, "ispOrg");
          final int _cursorIndexOfHouse = CursorUtil.getColumnIndexOrThrow(_cursor, "house");
          final int _cursorIndexOfIsEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "isEditable");
          final int _cursorIndexOfReadOutModelList = CursorUtil.getColumnIndexOrThrow(_cursor, "readOutModelList");
          final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "type_id");
          final int _cursorIndexOfTypeVerboseName = CursorUtil.getColumnIndexOrThrow(_cursor, "type_verboseName");
          final int _cursorIndexOfTypeLongName = CursorUtil.getColumnIndexOrThrow(_cursor, "type_longName");
          final int _cursorIndexOfTypeType = CursorUtil.getColumnIndexOrThrow(_cursor, "type_type");
          final int _cursorIndexOfTypeOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "type_order");
          final int _cursorIndexOfModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "model_id");
          final int _cursorIndexOfModelUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "model_uuid");
          final int _cursorIndexOfModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "model_name");
          final int _cursorIndexOfModelType = CursorUtil.getColumnIndexOrThrow(_cursor, "model_type");
          final int _cursorIndexOfCObjId = CursorUtil.getColumnIndexOrThrow(_cursor, "c_obj_id");
          final int _cursorIndexOfCObjStringView = CursorUtil.getColumnIndexOrThrow(_cursor, "c_obj_stringView");
          final int _cursorIndexOfCObjCityAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "c_obj_cityAlias");
          final int _cursorIndexOfCObjPorch = CursorUtil.getColumnIndexOrThrow(_cursor, "c_obj_porch");
          final int _cursorIndexOfCObjFloor = CursorUtil.getColumnIndexOrThrow(_cursor, "c_obj_floor");
          final int _cursorIndexOfCObjFlat = CursorUtil.getColumnIndexOrThrow(_cursor, "c_obj_flat");
          final int _cursorIndexOfCObjRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "c_obj_room");
          final int _cursorIndexOfCObjIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "c_obj_isActive");
          final int _cursorIndexOfCObjSecurity = CursorUtil.getColumnIndexOrThrow(_cursor, "c_obj_security");
          final int _cursorIndexOfCObjAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "c_obj_alarm");
          final int _cursorIndexOfCObjContract = CursorUtil.getColumnIndexOrThrow(_cursor, "c_obj_contract");
          final int _cursorIndexOfCObjHouse = CursorUtil.getColumnIndexOrThrow(_cursor, "c_obj_house");
          final int _cursorIndexOfContractId = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_id");
          final int _cursorIndexOfContractIsMc = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_isMc");
          final int _cursorIndexOfContractTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_title");
          final int _cursorIndexOfContractErpId = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_erpId");
          final int _cursorIndexOfContractStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_status");
          final int _cursorIndexOfContractIspOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_ispOrg_id");
          final int _cursorIndexOfContractIspOrgTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_ispOrg_title");
          final int _cursorIndexOfContractIspOrgPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_ispOrg_phone");
          final int _cursorIndexOfContractIspOrgAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_ispOrg_address");
          final int _cursorIndexOfContractIspOrgEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_ispOrg_email");
          final int _cursorIndexOfContractIspOrgCamsServer = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_ispOrg_camsServer");
          // Same mapping as getDevicesAll, row for row; an empty table yields an empty list, which
          // is what observers receive.
          final List<TelemetryDeviceModel> _result = new ArrayList<TelemetryDeviceModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Type _tmpType;
            if (!(_cursor.isNull(_cursorIndexOfTypeId) && _cursor.isNull(_cursorIndexOfTypeVerboseName) && _cursor.isNull(_cursorIndexOfTypeLongName) && _cursor.isNull(_cursorIndexOfTypeType) && _cursor.isNull(_cursorIndexOfTypeOrder))) {
              _tmpType = new Type();
              _tmpType.setId(_cursor.getInt(_cursorIndexOfTypeId));
              _tmpType.setVerboseName(_cursor.isNull(_cursorIndexOfTypeVerboseName) ? null : _cursor.getString(_cursorIndexOfTypeVerboseName));
              _tmpType.setLongName(_cursor.isNull(_cursorIndexOfTypeLongName) ? null : _cursor.getString(_cursorIndexOfTypeLongName));
              _tmpType.setType(_cursor.getInt(_cursorIndexOfTypeType));
              _tmpType.setOrder(_cursor.getInt(_cursorIndexOfTypeOrder));
            }  else  {
              _tmpType = null;
            }
            final Model _tmpModel;
            if (!(_cursor.isNull(_cursorIndexOfModelId) && _cursor.isNull(_cursorIndexOfModelUuid) && _cursor.isNull(_cursorIndexOfModelName) && _cursor.isNull(_cursorIndexOfModelType))) {
              _tmpModel = new Model();
              _tmpModel.setId(_cursor.getInt(_cursorIndexOfModelId));
              _tmpModel.setUuid(_cursor.isNull(_cursorIndexOfModelUuid) ? null : _cursor.getString(_cursorIndexOfModelUuid));
              _tmpModel.setName(_cursor.isNull(_cursorIndexOfModelName) ? null : _cursor.getString(_cursorIndexOfModelName));
              _tmpModel.setType(_cursor.isNull(_cursorIndexOfModelType) ? null : _cursor.getString(_cursorIndexOfModelType));
            }  else  {
              _tmpModel = null;
            }
            final CObj _tmpCObj;
            if (!(_cursor.isNull(_cursorIndexOfCObjId) && _cursor.isNull(_cursorIndexOfCObjStringView) && _cursor.isNull(_cursorIndexOfCObjCityAlias) && _cursor.isNull(_cursorIndexOfCObjPorch) && _cursor.isNull(_cursorIndexOfCObjFloor) && _cursor.isNull(_cursorIndexOfCObjFlat) && _cursor.isNull(_cursorIndexOfCObjRoom) && _cursor.isNull(_cursorIndexOfCObjIsActive) && _cursor.isNull(_cursorIndexOfCObjSecurity) && _cursor.isNull(_cursorIndexOfCObjAlarm) && _cursor.isNull(_cursorIndexOfCObjContract) && _cursor.isNull(_cursorIndexOfCObjHouse))) {
              _tmpCObj = new CObj();
              _tmpCObj.setId(_cursor.getInt(_cursorIndexOfCObjId));
              _tmpCObj.setStringView(_cursor.isNull(_cursorIndexOfCObjStringView) ? null : _cursor.getString(_cursorIndexOfCObjStringView));
              _tmpCObj.setCityAlias(_cursor.isNull(_cursorIndexOfCObjCityAlias) ? null : _cursor.getString(_cursorIndexOfCObjCityAlias));
              _tmpCObj.setPorch(_cursor.isNull(_cursorIndexOfCObjPorch) ? null : _cursor.getString(_cursorIndexOfCObjPorch));
              final String _tmp;
              _tmp = _cursor.isNull(_cursorIndexOfCObjFloor) ? null : _cursor.getString(_cursorIndexOfCObjFloor);
              _tmpCObj.setFloor(__objectConverter.toType(_tmp));
              _tmpCObj.setFlat(_cursor.isNull(_cursorIndexOfCObjFlat) ? null : _cursor.getString(_cursorIndexOfCObjFlat));
              final String _tmp_1;
              _tmp_1 = _cursor.isNull(_cursorIndexOfCObjRoom) ? null : _cursor.getString(_cursorIndexOfCObjRoom);
              _tmpCObj.setRoom(__objectConverter.toType(_tmp_1));
              final Integer _tmp_2;
              if (_cursor.isNull(_cursorIndexOfCObjIsActive)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getInt(_cursorIndexOfCObjIsActive);
              }
              final Boolean _tmp_3;
              _tmp_3 = _tmp_2 == null ? null : _tmp_2 != 0;
              _tmpCObj.setIsActive(_tmp_3);
              final Integer _tmp_4;
              if (_cursor.isNull(_cursorIndexOfCObjSecurity)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getInt(_cursorIndexOfCObjSecurity);
              }
              final Boolean _tmp_5;
              _tmp_5 = _tmp_4 == null ? null : _tmp_4 != 0;
              _tmpCObj.setSecurity(_tmp_5);
              final Integer _tmp_6;
              if (_cursor.isNull(_cursorIndexOfCObjAlarm)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getInt(_cursorIndexOfCObjAlarm);
              }
              final Boolean _tmp_7;
              _tmp_7 = _tmp_6 == null ? null : _tmp_6 != 0;
              _tmpCObj.setAlarm(_tmp_7);
              _tmpCObj.setContract(_cursor.getInt(_cursorIndexOfCObjContract));
              _tmpCObj.setHouse(_cursor.getInt(_cursorIndexOfCObjHouse));
            }  else  {
              _tmpCObj = null;
            }
            final Contract _tmpContract;
            if (!(_cursor.isNull(_cursorIndexOfContractId) && _cursor.isNull(_cursorIndexOfContractIsMc) && _cursor.isNull(_cursorIndexOfContractTitle) && _cursor.isNull(_cursorIndexOfContractErpId) && _cursor.isNull(_cursorIndexOfContractStatus) && _cursor.isNull(_cursorIndexOfContractIspOrgId) && _cursor.isNull(_cursorIndexOfContractIspOrgTitle) && _cursor.isNull(_cursorIndexOfContractIspOrgPhone) && _cursor.isNull(_cursorIndexOfContractIspOrgAddress) && _cursor.isNull(_cursorIndexOfContractIspOrgEmail) && _cursor.isNull(_cursorIndexOfContractIspOrgCamsServer))) {
              final IspOrg _tmpIspOrg;
              if (!(_cursor.isNull(_cursorIndexOfContractIspOrgId) && _cursor.isNull(_cursorIndexOfContractIspOrgTitle) && _cursor.isNull(_cursorIndexOfContractIspOrgPhone) && _cursor.isNull(_cursorIndexOfContractIspOrgAddress) && _cursor.isNull(_cursorIndexOfContractIspOrgEmail) && _cursor.isNull(_cursorIndexOfContractIspOrgCamsServer))) {
                _tmpIspOrg = new IspOrg();
                _tmpIspOrg.setId(_cursor.getInt(_cursorIndexOfContractIspOrgId));
                _tmpIspOrg.setTitle(_cursor.isNull(_cursorIndexOfContractIspOrgTitle) ? null : _cursor.getString(_cursorIndexOfContractIspOrgTitle));
                _tmpIspOrg.setPhone(_cursor.isNull(_cursorIndexOfContractIspOrgPhone) ? null : _cursor.getString(_cursorIndexOfContractIspOrgPhone));
                _tmpIspOrg.setAddress(_cursor.isNull(_cursorIndexOfContractIspOrgAddress) ? null : _cursor.getString(_cursorIndexOfContractIspOrgAddress));
                _tmpIspOrg.setEmail(_cursor.isNull(_cursorIndexOfContractIspOrgEmail) ? null : _cursor.getString(_cursorIndexOfContractIspOrgEmail));
                final String _tmp_8;
                _tmp_8 = _cursor.isNull(_cursorIndexOfContractIspOrgCamsServer) ? null : _cursor.getString(_cursorIndexOfContractIspOrgCamsServer);
                _tmpIspOrg.setCamsServer(__objectConverter.toType(_tmp_8));
              }  else  {
                _tmpIspOrg = null;
              }
              _tmpContract = new Contract();
              _tmpContract.setId(_cursor.getInt(_cursorIndexOfContractId));
              final Integer _tmp_9;
              if (_cursor.isNull(_cursorIndexOfContractIsMc)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getInt(_cursorIndexOfContractIsMc);
              }
              final Boolean _tmp_10;
              _tmp_10 = _tmp_9 == null ? null : _tmp_9 != 0;
              _tmpContract.setIsMc(_tmp_10);
              _tmpContract.setTitle(_cursor.isNull(_cursorIndexOfContractTitle) ? null : _cursor.getString(_cursorIndexOfContractTitle));
              _tmpContract.setErpId(_cursor.isNull(_cursorIndexOfContractErpId) ? null : _cursor.getString(_cursorIndexOfContractErpId));
              final Integer _tmp_11;
              if (_cursor.isNull(_cursorIndexOfContractStatus)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getInt(_cursorIndexOfContractStatus);
              }
              final Boolean _tmp_12;
              _tmp_12 = _tmp_11 == null ? null : _tmp_11 != 0;
              _tmpContract.setStatus(_tmp_12);
              _tmpContract.setIspOrg(_tmpIspOrg);
            }  else  {
              _tmpContract = null;
            }
            final TelemetryDeviceModel _item;
            _item = new TelemetryDeviceModel();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            final Integer _tmp_13;
            if (_cursor.isNull(_cursorIndexOfAdjustment)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_cursorIndexOfAdjustment);
            }
            final Boolean _tmp_14;
            _tmp_14 = _tmp_13 == null ? null : _tmp_13 != 0;
            _item.setAdjustment(_tmp_14);
            final String _tmp_15;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfAddress);
            }
            _item.setAddress(_tmp_15);
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfUuid);
            }
            _item.setUuid(_tmp_16);
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfNumber)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfNumber);
            }
            _item.setNumber(_tmp_17);
            final String _tmp_18;
            if (_cursor.isNull(_cursorIndexOfDateInstallation)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOfDateInstallation);
            }
            _item.setDateInstallation(_tmp_18);
            final String _tmp_19;
            _tmp_19 = _cursor.isNull(_cursorIndexOfDateNextColibration) ? null : _cursor.getString(_cursorIndexOfDateNextColibration);
            _item.setDateNextColibration(__objectConverter.toType(_tmp_19));
            final Integer _tmp_20;
            if (_cursor.isNull(_cursorIndexOfOdn)) {
              _tmp_20 = null;
            } else {
              _tmp_20 = _cursor.getInt(_cursorIndexOfOdn);
            }
            final Boolean _tmp_21;
            _tmp_21 = _tmp_20 == null ? null : _tmp_20 != 0;
            _item.setOdn(_tmp_21);
            final String _tmp_22;
            if (_cursor.isNull(_cursorIndexOfCustomName)) {
              _tmp_22 = null;
            } else {
              _tmp_22 = _cursor.getString(_cursorIndexOfCustomName);
            }
            _item.setCustomName(_tmp_22);
            _item.setExternalId(_cursor.getInt(_cursorIndexOfExternalId));
            final String _tmp_23;
            if (_cursor.isNull(_cursorIndexOfLastUpdateUgin)) {
              _tmp_23 = null;
            } else {
              _tmp_23 = _cursor.getString(_cursorIndexOfLastUpdateUgin);
            }
            _item.setLastUpdateUgin(_tmp_23);
            final String _tmp_24;
            if (_cursor.isNull(_cursorIndexOfIp)) {
              _tmp_24 = null;
            } else {
              _tmp_24 = _cursor.getString(_cursorIndexOfIp);
            }
            _item.setIp(_tmp_24);
            final String _tmp_25;
            if (_cursor.isNull(_cursorIndexOfIdentifier)) {
              _tmp_25 = null;
            } else {
              _tmp_25 = _cursor.getString(_cursorIndexOfIdentifier);
            }
            _item.setIdentifier(_tmp_25);
            final String _tmp_26;
            _tmp_26 = _cursor.isNull(_cursorIndexOfNote) ? null : _cursor.getString(_cursorIndexOfNote);
            _item.setNote(__objectConverter.toType(_tmp_26));
            final Integer _tmp_27;
            if (_cursor.isNull(_cursorIndexOfPing)) {
              _tmp_27 = null;
            } else {
              _tmp_27 = _cursor.getInt(_cursorIndexOfPing);
            }
            final Boolean _tmp_28;
            _tmp_28 = _tmp_27 == null ? null : _tmp_27 != 0;
            _item.setPing(_tmp_28);
            final Integer _tmp_29;
            if (_cursor.isNull(_cursorIndexOfZabbixPing)) {
              _tmp_29 = null;
            } else {
              _tmp_29 = _cursor.getInt(_cursorIndexOfZabbixPing);
            }
            final Boolean _tmp_30;
            _tmp_30 = _tmp_29 == null ? null : _tmp_29 != 0;
            _item.setZabbixPing(_tmp_30);
            _item.setPingQuality(_cursor.getInt(_cursorIndexOfPingQuality));
            final String _tmp_31;
            _tmp_31 = _cursor.isNull(_cursorIndexOfLink) ? null : _cursor.getString(_cursorIndexOfLink);
            _item.setLink(__objectConverter.toType(_tmp_31));
            final String _tmp_32;
            if (_cursor.isNull(_cursorIndexOfCheckLinkDate)) {
              _tmp_32 = null;
            } else {
              _tmp_32 = _cursor.getString(_cursorIndexOfCheckLinkDate);
            }
            _item.setCheckLinkDate(_tmp_32);
            final String _tmp_33;
            _tmp_33 = _cursor.isNull(_cursorIndexOfFirmware) ? null : _cursor.getString(_cursorIndexOfFirmware);
            _item.setFirmware(__objectConverter.toType(_tmp_33));
            final String _tmp_34;
            _tmp_34 = _cursor.isNull(_cursorIndexOfReportDay) ? null : _cursor.getString(_cursorIndexOfReportDay);
            _item.setReportDay(__objectConverter.toType(_tmp_34));
            final Integer _tmp_35;
            if (_cursor.isNull(_cursorIndexOfNeedReload)) {
              _tmp_35 = null;
            } else {
              _tmp_35 = _cursor.getInt(_cursorIndexOfNeedReload);
            }
            final Boolean _tmp_36;
            _tmp_36 = _tmp_35 == null ? null : _tmp_35 != 0;
            _item.setNeedReload(_tmp_36);
            final Integer _tmp_37;
            if (_cursor.isNull(_cursorIndexOfInOperation)) {
              _tmp_37 = null;
            } else {
              _tmp_37 = _cursor.getInt(_cursorIndexOfInOperation);
            }
            final Boolean _tmp_38;
            _tmp_38 = _tmp_37 == null ? null : _tmp_37 != 0;
            _item.setInOperation(_tmp_38);
            final String _tmp_39;
            if (_cursor.isNull(_cursorIndexOfInOperationDate)) {
              _tmp_39 = null;
            } else {
              _tmp_39 = _cursor.getString(_cursorIndexOfInOperationDate);
            }
            _item.setInOperationDate(_tmp_39);
            final Double _tmp_40;
            if (_cursor.isNull(_cursorIndexOfInitValue)) {
              _tmp_40 = null;
            } else {
              _tmp_40 = _cursor.getDouble(_cursorIndexOfInitValue);
            }
            _item.setInitValue(_tmp_40);
            final Double _tmp_41;
            if (_cursor.isNull(_cursorIndexOfFactor)) {
              _tmp_41 = null;
            } else {
              _tmp_41 = _cursor.getDouble(_cursorIndexOfFactor);
            }
            _item.setFactor(_tmp_41);
            _item.setIspOrg(_cursor.getInt(_cursorIndexOfIspOrg));
            _item.setHouse(_cursor.getInt(_cursorIndexOfHouse));
            final Integer _tmp_42;
            if (_cursor.isNull(_cursorIndexOfIsEditable)) {
              _tmp_42 = null;
            } else {
              _tmp_42 = _cursor.getInt(_cursorIndexOfIsEditable);
            }
            final Boolean _tmp_43;
            _tmp_43 = _tmp_42 == null ? null : _tmp_42 != 0;
            _item.setIsEditable(_tmp_43);
            final String _tmp_44;
            _tmp_44 = _cursor.isNull(_cursorIndexOfReadOutModelList) ? null : _cursor.getString(_cursorIndexOfReadOutModelList);
            _item.setReadOutModelList(__telemetryReadOutModelConverter.toType(_tmp_44));
            _item.setType(_tmpType);
            _item.setModel(_tmpModel);
            _item.setCObj(_tmpCObj);
            _item.setContract(_tmpContract);
            _result.add(_item);
          }
          // The new list is handed to Room, which delivers it to observers as the LiveData's new
          // value.
          return _result;
        } finally {
          // Only the cursor is closed per run; the statement must stay usable for the next
          // invalidation.
          _cursor.close();
        }
      }

      // Runs when the Callable is garbage-collected, after the LiveData and its tracker no longer
      // hold it, returning the shared query to the pool at that point rather than after any single
      // run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Counts devices whose nested Type has the given id. Devices with no Type have type_id NULL and
   * never match, whatever typeId is passed.
   */
  @Override
  public Integer getTypeCount(final int typeId) {
    // COUNT(*) always produces exactly one row, so a typeId with no devices gives 0, not an empty
    // result.
    final String _sql = "SELECT COUNT(*) FROM TelemetryDeviceModel WHERE type_id=?";
    // One-argument pooled query; released in the finally block below like the other blocking
    // reads.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, typeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      // The row from COUNT is read from its single column at index 0, since it has no column name
      // to look up.
      if(_cursor.moveToFirst()) {
        final Integer _tmp;
        // COUNT(*) does not produce NULL, so in practice this branch is not taken; the method
        // still returns a boxed Integer.
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      // For rows written by this class, this is the number of devices whose Type was present with
      // that id when they were last stored.
      return _result;
    } finally {
      // Cursor and pooled query are freed on every path, including an exception during the read.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports no converters to be supplied from outside; the two converters this class uses are
   * created directly in its own fields.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
