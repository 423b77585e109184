/*
 * Stores and loads TelemetryDeviceModel records in one flat SQLite table through a RoomDatabase,
 * as the implementation of TelemetryModuleDatabase.ITelemetersDao. There are two write paths. The
 * insertion adapter runs INSERT OR REPLACE and the update adapter runs UPDATE OR ABORT keyed on
 * id. Both flatten the nested Type, Model, CObj and Contract objects, with the Contract's IspOrg,
 * into prefixed columns such as type_id or contract_ispOrg_title, and both turn Booleans into 1, 0
 * or NULL. The read paths run SELECT queries, find each column by name and rebuild the nested
 * objects, treating an embedded object whose columns are all NULL as null. The two converter
 * instances serve every write and read path, so a value stored through fromType is read back
 * through toType of the same converter. Each blocking call first checks that it is not inside a
 * suspending transaction, and each write runs in its own transaction.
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
 * Every DAO method in this class runs against the single RoomDatabase handed to the constructor,
 * through the statement holders built there. Callers see only the ITelemetersDao interface, so the
 * SQL text, the column names and the bind order below must stay in step with how the
 * TelemetryDeviceModel table is declared elsewhere.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TelemetryModuleDatabaseITelemetersDao_Impl implements TelemetryModuleDatabase.ITelemetersDao {
  // The database that every query, statement and transaction here runs on. It is final and set
  // once, so the adapters built from it and the query methods share one connection pool and one
  // invalidation tracker.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by both insertCamera and insertAll. It binds all 57
  // columns of one device per insert and runs INSERT OR REPLACE for each element it is given.
  private final EntityInsertionAdapter<TelemetryDeviceModel> __insertionAdapterOfTelemetryDeviceModel;

  // Turns several fields into a String column on write through fromType and back through toType on
  // read: dateNextColibration, note, link, firmware and reportDay on the device, floor and room on
  // CObj, and camsServer on IspOrg. A single instance serves every path, so the write and read
  // directions always use the same conversion.
  private final ObjectConverter __objectConverter = new ObjectConverter();

  // Used only for the readOutModelList column. It turns the whole list into one text value on
  // write and parses that text back into a list on read.
  private final TelemetryReadOutModelConverter __telemetryReadOutModelConverter = new TelemetryReadOutModelConverter();

  // Runs UPDATE OR ABORT for one device, located by its id. It binds the same 57 columns as the
  // insert plus the id a second time for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<TelemetryDeviceModel> __updateAdapterOfTelemetryDeviceModel;

  // Reusable DELETE statement for removeAllTelemetryDevices. Each use must acquire it and release
  // it, so that the compiled statement can be handed to the next caller instead of being compiled
  // again.
  private final SharedSQLiteStatement __preparedStmtOfRemoveAllTelemetryDevices;

  // Builds the three statement holders against the given database. No SQL runs here: each holder
  // compiles its query text only when a write first acquires it, so constructing the DAO costs
  // nothing on the database.
  public TelemetryModuleDatabaseITelemetersDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insertion adapter. The column list in the SQL and the bind indexes in bind() must match one
    // for one. Adding a field therefore means changing the SQL, the placeholder count and every
    // index after the new column, and doing the same in the update adapter.
    this.__insertionAdapterOfTelemetryDeviceModel = new EntityInsertionAdapter<TelemetryDeviceModel>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, inserting a device whose key is already in the table deletes the old
        // row and writes the new one instead of failing. 57 columns are listed, so there are 57
        // placeholders.
        return "INSERT OR REPLACE INTO `TelemetryDeviceModel` (`id`,`uuid`,`number`,`dateInstallation`,`dateNextColibration`,`odn`,`externalId`,`lastUpdateUgin`,`ip`,`identifier`,`note`,`ping`,`zabbixPing`,`pingQuality`,`link`,`checkLinkDate`,`firmware`,`reportDay`,`needReload`,`inOperation`,`inOperationDate`,`initValue`,`factor`,`ispOrg`,`house`,`readOutModelList`,`type_id`,`type_verboseName`,`type_longName`,`type_type`,`type_order`,`model_id`,`model_uuid`,`model_name`,`c_obj_id`,`c_obj_stringView`,`c_obj_cityAlias`,`c_obj_porch`,`c_obj_floor`,`c_obj_flat`,`c_obj_room`,`c_obj_isActive`,`c_obj_security`,`c_obj_alarm`,`c_obj_contract`,`c_obj_house`,`contract_id`,`contract_isMc`,`contract_title`,`contract_erpId`,`contract_status`,`contract_ispOrg_id`,`contract_ispOrg_title`,`contract_ispOrg_phone`,`contract_ispOrg_address`,`contract_ispOrg_email`,`contract_ispOrg_camsServer`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the statement for one device in column order. Nullable strings, Booleans and Doubles
      // become SQL NULL when absent. The values from getId, getExternalId, getPingQuality,
      // getIspOrg and getHouse go through bindLong without a null check.
      @Override
      public void bind(SupportSQLiteStatement stmt, TelemetryDeviceModel value) {
        // Index 1 is the id column; SQLite bind indexes count from 1, not 0.
        stmt.bindLong(1, value.getId());
        if (value.getUuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUuid());
        }
        if (value.getNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNumber());
        }
        if (value.getDateInstallation() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDateInstallation());
        }
        // The converter's String result is what gets bound. Whatever fromType returns for a null
        // field therefore decides whether the column receives NULL or a text value.
        final String _tmp_1 = __objectConverter.fromType(value.getDateNextColibration());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        final Integer _tmp;
        // A Boolean is stored as an integer. TRUE binds 1, FALSE binds 0 and null binds NULL, so
        // all three states survive a round trip through the table.
        if (value.getOdn() == null) { _tmp = null; } else { _tmp = value.getOdn() ? 1 : 0; }
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        // externalId is bound with no null check. So are pingQuality, ispOrg and house further
        // down.
        stmt.bindLong(7, value.getExternalId());
        if (value.getLastUpdateUgin() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLastUpdateUgin());
        }
        if (value.getIp() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getIp());
        }
        if (value.getIdentifier() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getIdentifier());
        }
        final String _tmp_2 = __objectConverter.fromType(value.getNote());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.getPing() == null) { _tmp_3 = null; } else { _tmp_3 = value.getPing() ? 1 : 0; }
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_3);
        }
        final Integer _tmp_4;
        if (value.getZabbixPing() == null) { _tmp_4 = null; } else { _tmp_4 = value.getZabbixPing() ? 1 : 0; }
        if (_tmp_4 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_4);
        }
        stmt.bindLong(14, value.getPingQuality());
        final String _tmp_5 = __objectConverter.fromType(value.getLink());
        if (_tmp_5 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_5);
        }
        if (value.getCheckLinkDate() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCheckLinkDate());
        }
        final String _tmp_6 = __objectConverter.fromType(value.getFirmware());
        if (_tmp_6 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_6);
        }
        final String _tmp_7 = __objectConverter.fromType(value.getReportDay());
        if (_tmp_7 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_7);
        }
        final Integer _tmp_8;
        if (value.getNeedReload() == null) { _tmp_8 = null; } else { _tmp_8 = value.getNeedReload() ? 1 : 0; }
        if (_tmp_8 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_8);
        }
        final Integer _tmp_9;
        if (value.getInOperation() == null) { _tmp_9 = null; } else { _tmp_9 = value.getInOperation() ? 1 : 0; }
        if (_tmp_9 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp_9);
        }
        if (value.getInOperationDate() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getInOperationDate());
        }
        if (value.getInitValue() == null) {
          stmt.bindNull(22);
        } else {
          // initValue and factor are nullable Doubles bound as REAL. A null stays NULL, so on read
          // a missing value is told apart from 0.0.
          stmt.bindDouble(22, value.getInitValue());
        }
        if (value.getFactor() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindDouble(23, value.getFactor());
        }
        stmt.bindLong(24, value.getIspOrg());
        stmt.bindLong(25, value.getHouse());
        // The whole readOutModelList is written as one text value. An update therefore replaces
        // the stored list as a whole rather than merging it with what was there.
        final String _tmp_10 = __telemetryReadOutModelConverter.fromType(value.getReadOutModelList());
        if (_tmp_10 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_10);
        }
        // A null Type writes NULL into all five type_ columns. The read side depends on this: it
        // rebuilds a Type only when at least one of those columns is not NULL, so a null Type
        // reads back as null.
        final Type _tmp_11 = value.getType();
        if (_tmp_11 != null) {
          // When a Type is present, type_id, type_type and type_order are bound as numbers. A
          // present Type is therefore never stored as all NULL. For example, a Type with id 0 and
          // no names still reads back as a non-null object.
          stmt.bindLong(27, _tmp_11.getId());
          if (_tmp_11.getVerboseName() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmp_11.getVerboseName());
          }
          if (_tmp_11.getLongName() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmp_11.getLongName());
          }
          stmt.bindLong(30, _tmp_11.getType());
          stmt.bindLong(31, _tmp_11.getOrder());
        } else {
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
        }
        // Model uses the same scheme over indexes 32 to 34. model_id is bound as a number whenever
        // a Model exists, and all three columns are NULL when it does not.
        final Model _tmp_12 = value.getModel();
        if (_tmp_12 != null) {
          stmt.bindLong(32, _tmp_12.getId());
          if (_tmp_12.getUuid() == null) {
            stmt.bindNull(33);
          } else {
            stmt.bindString(33, _tmp_12.getUuid());
          }
          if (_tmp_12.getName() == null) {
            stmt.bindNull(34);
          } else {
            stmt.bindString(34, _tmp_12.getName());
          }
        } else {
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
        }
        // CObj spans indexes 35 to 46. floor and room pass through the shared object converter,
        // like the device's own converted fields, and isActive, security and alarm use the same 1,
        // 0 or NULL encoding.
        final CObj _tmp_13 = value.getCObj();
        if (_tmp_13 != null) {
          stmt.bindLong(35, _tmp_13.getId());
          if (_tmp_13.getStringView() == null) {
            stmt.bindNull(36);
          } else {
            stmt.bindString(36, _tmp_13.getStringView());
          }
          if (_tmp_13.getCityAlias() == null) {
            stmt.bindNull(37);
          } else {
            stmt.bindString(37, _tmp_13.getCityAlias());
          }
          if (_tmp_13.getPorch() == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindString(38, _tmp_13.getPorch());
          }
          final String _tmp_14 = __objectConverter.fromType(_tmp_13.getFloor());
          if (_tmp_14 == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindString(39, _tmp_14);
          }
          if (_tmp_13.getFlat() == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindString(40, _tmp_13.getFlat());
          }
          final String _tmp_15 = __objectConverter.fromType(_tmp_13.getRoom());
          if (_tmp_15 == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindString(41, _tmp_15);
          }
          final Integer _tmp_16;
          if (_tmp_13.getIsActive() == null) { _tmp_16 = null; } else { _tmp_16 = _tmp_13.getIsActive() ? 1 : 0; }
          if (_tmp_16 == null) {
            stmt.bindNull(42);
          } else {
            stmt.bindLong(42, _tmp_16);
          }
          final Integer _tmp_17;
          if (_tmp_13.getSecurity() == null) { _tmp_17 = null; } else { _tmp_17 = _tmp_13.getSecurity() ? 1 : 0; }
          if (_tmp_17 == null) {
            stmt.bindNull(43);
          } else {
            stmt.bindLong(43, _tmp_17);
          }
          final Integer _tmp_18;
          if (_tmp_13.getAlarm() == null) { _tmp_18 = null; } else { _tmp_18 = _tmp_13.getAlarm() ? 1 : 0; }
          if (_tmp_18 == null) {
            stmt.bindNull(44);
          } else {
            stmt.bindLong(44, _tmp_18);
          }
          // These are the CObj's own contract and house numbers, stored in c_obj_contract and
          // c_obj_house. They are separate from the nested Contract object bound next and from the
          // device-level house at index 25.
          stmt.bindLong(45, _tmp_13.getContract());
          stmt.bindLong(46, _tmp_13.getHouse());
        } else {
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
          stmt.bindNull(46);
        }
        // The Contract spans indexes 47 to 57, including its nested IspOrg. A null Contract must
        // blank all eleven, because the read side checks all eleven before deciding the Contract
        // is null.
        final Contract _tmp_19 = value.getContract();
        if (_tmp_19 != null) {
          stmt.bindLong(47, _tmp_19.getId());
          final Integer _tmp_20;
          if (_tmp_19.getIsMc() == null) { _tmp_20 = null; } else { _tmp_20 = _tmp_19.getIsMc() ? 1 : 0; }
          if (_tmp_20 == null) {
            stmt.bindNull(48);
          } else {
            stmt.bindLong(48, _tmp_20);
          }
          if (_tmp_19.getTitle() == null) {
            stmt.bindNull(49);
          } else {
            stmt.bindString(49, _tmp_19.getTitle());
          }
          if (_tmp_19.getErpId() == null) {
            stmt.bindNull(50);
          } else {
            stmt.bindString(50, _tmp_19.getErpId());
          }
          final Integer _tmp_21;
          if (_tmp_19.getStatus() == null) { _tmp_21 = null; } else { _tmp_21 = _tmp_19.getStatus() ? 1 : 0; }
          if (_tmp_21 == null) {
            stmt.bindNull(51);
          } else {
            stmt.bindLong(51, _tmp_21);
          }
          // IspOrg sits inside Contract. A Contract without one keeps contract_id and its own
          // fields but writes NULL to the six contract_ispOrg_ columns, and it reads back as a
          // Contract whose IspOrg is null.
          final IspOrg _tmp_22 = _tmp_19.getIspOrg();
          if (_tmp_22 != null) {
            stmt.bindLong(52, _tmp_22.getId());
            if (_tmp_22.getTitle() == null) {
              stmt.bindNull(53);
            } else {
              stmt.bindString(53, _tmp_22.getTitle());
            }
            if (_tmp_22.getPhone() == null) {
              stmt.bindNull(54);
            } else {
              stmt.bindString(54, _tmp_22.getPhone());
            }
            if (_tmp_22.getAddress() == null) {
              stmt.bindNull(55);
            } else {
              stmt.bindString(55, _tmp_22.getAddress());
            }
            if (_tmp_22.getEmail() == null) {
              stmt.bindNull(56);
            } else {
              stmt.bindString(56, _tmp_22.getEmail());
            }
            // camsServer is the only IspOrg field that goes through the object converter; title,
            // phone, address and email are bound as plain strings.
            final String _tmp_23 = __objectConverter.fromType(_tmp_22.getCamsServer());
            if (_tmp_23 == null) {
              stmt.bindNull(57);
            } else {
              stmt.bindString(57, _tmp_23);
            }
          } else {
            stmt.bindNull(52);
            stmt.bindNull(53);
            stmt.bindNull(54);
            stmt.bindNull(55);
            stmt.bindNull(56);
            stmt.bindNull(57);
          }
        } else {
          // A missing Contract clears indexes 47 through 57 together, which covers the nested
          // IspOrg columns as well.
          stmt.bindNull(47);
          stmt.bindNull(48);
          stmt.bindNull(49);
          stmt.bindNull(50);
          stmt.bindNull(51);
          stmt.bindNull(52);
          stmt.bindNull(53);
          stmt.bindNull(54);
          stmt.bindNull(55);
          stmt.bindNull(56);
          stmt.bindNull(57);
        }
      }
    };
    // Update adapter. Its bind code mirrors the insertion adapter index for index, with one more
    // parameter for the key at the end. A change to either adapter must be repeated in the other,
    // or updates and inserts will store a field differently.
    this.__updateAdapterOfTelemetryDeviceModel = new EntityDeletionOrUpdateAdapter<TelemetryDeviceModel>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint violation fails the statement with an exception. Because the
        // WHERE clause matches on id, a device whose id is not in the table updates zero rows and
        // raises no error. The SET list also writes id, using the same value that the WHERE clause
        // matches.
        return "UPDATE OR ABORT `TelemetryDeviceModel` SET `id` = ?,`uuid` = ?,`number` = ?,`dateInstallation` = ?,`dateNextColibration` = ?,`odn` = ?,`externalId` = ?,`lastUpdateUgin` = ?,`ip` = ?,`identifier` = ?,`note` = ?,`ping` = ?,`zabbixPing` = ?,`pingQuality` = ?,`link` = ?,`checkLinkDate` = ?,`firmware` = ?,`reportDay` = ?,`needReload` = ?,`inOperation` = ?,`inOperationDate` = ?,`initValue` = ?,`factor` = ?,`ispOrg` = ?,`house` = ?,`readOutModelList` = ?,`type_id` = ?,`type_verboseName` = ?,`type_longName` = ?,`type_type` = ?,`type_order` = ?,`model_id` = ?,`model_uuid` = ?,`model_name` = ?,`c_obj_id` = ?,`c_obj_stringView` = ?,`c_obj_cityAlias` = ?,`c_obj_porch` = ?,`c_obj_floor` = ?,`c_obj_flat` = ?,`c_obj_room` = ?,`c_obj_isActive` = ?,`c_obj_security` = ?,`c_obj_alarm` = ?,`c_obj_contract` = ?,`c_obj_house` = ?,`contract_id` = ?,`contract_isMc` = ?,`contract_title` = ?,`contract_erpId` = ?,`contract_status` = ?,`contract_ispOrg_id` = ?,`contract_ispOrg_title` = ?,`contract_ispOrg_phone` = ?,`contract_ispOrg_address` = ?,`contract_ispOrg_email` = ?,`contract_ispOrg_camsServer` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TelemetryDeviceModel value) {
        // Indexes 1 to 57 repeat the insert bindings; only index 58 is new.
        stmt.bindLong(1, value.getId());
        if (value.getUuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUuid());
        }
        if (value.getNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNumber());
        }
        if (value.getDateInstallation() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDateInstallation());
        }
        final String _tmp_1 = __objectConverter.fromType(value.getDateNextColibration());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        final Integer _tmp;
        // Same three-state Boolean encoding as on insert, so an update that passes null for odn or
        // for the other flags stores NULL, not 0.
        if (value.getOdn() == null) { _tmp = null; } else { _tmp = value.getOdn() ? 1 : 0; }
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        stmt.bindLong(7, value.getExternalId());
        if (value.getLastUpdateUgin() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLastUpdateUgin());
        }
        if (value.getIp() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getIp());
        }
        if (value.getIdentifier() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getIdentifier());
        }
        final String _tmp_2 = __objectConverter.fromType(value.getNote());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.getPing() == null) { _tmp_3 = null; } else { _tmp_3 = value.getPing() ? 1 : 0; }
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_3);
        }
        final Integer _tmp_4;
        if (value.getZabbixPing() == null) { _tmp_4 = null; } else { _tmp_4 = value.getZabbixPing() ? 1 : 0; }
        if (_tmp_4 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_4);
        }
        stmt.bindLong(14, value.getPingQuality());
        final String _tmp_5 = __objectConverter.fromType(value.getLink());
        if (_tmp_5 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_5);
        }
        if (value.getCheckLinkDate() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCheckLinkDate());
        }
        final String _tmp_6 = __objectConverter.fromType(value.getFirmware());
        if (_tmp_6 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_6);
        }
        final String _tmp_7 = __objectConverter.fromType(value.getReportDay());
        if (_tmp_7 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_7);
        }
        final Integer _tmp_8;
        if (value.getNeedReload() == null) { _tmp_8 = null; } else { _tmp_8 = value.getNeedReload() ? 1 : 0; }
        if (_tmp_8 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_8);
        }
        final Integer _tmp_9;
        if (value.getInOperation() == null) { _tmp_9 = null; } else { _tmp_9 = value.getInOperation() ? 1 : 0; }
        if (_tmp_9 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp_9);
        }
        if (value.getInOperationDate() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getInOperationDate());
        }
        if (value.getInitValue() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindDouble(22, value.getInitValue());
        }
        if (value.getFactor() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindDouble(23, value.getFactor());
        }
        stmt.bindLong(24, value.getIspOrg());
        stmt.bindLong(25, value.getHouse());
        // The serialised list replaces the stored text as a whole, so a device updated with a null
        // or shorter list loses the entries that were stored before.
        final String _tmp_10 = __telemetryReadOutModelConverter.fromType(value.getReadOutModelList());
        if (_tmp_10 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_10);
        }
        // A device updated with a null Type clears all five type_ columns, and later reads return
        // it with no Type.
        final Type _tmp_11 = value.getType();
        if (_tmp_11 != null) {
          stmt.bindLong(27, _tmp_11.getId());
          if (_tmp_11.getVerboseName() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmp_11.getVerboseName());
          }
          if (_tmp_11.getLongName() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmp_11.getLongName());
          }
          stmt.bindLong(30, _tmp_11.getType());
          stmt.bindLong(31, _tmp_11.getOrder());
        } else {
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
        }
        final Model _tmp_12 = value.getModel();
        if (_tmp_12 != null) {
          stmt.bindLong(32, _tmp_12.getId());
          if (_tmp_12.getUuid() == null) {
            stmt.bindNull(33);
          } else {
            stmt.bindString(33, _tmp_12.getUuid());
          }
          if (_tmp_12.getName() == null) {
            stmt.bindNull(34);
          } else {
            stmt.bindString(34, _tmp_12.getName());
          }
        } else {
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
        }
        // Passing a device without a CObj blanks indexes 35 to 46, so the stored CObj disappears
        // on the next read.
        final CObj _tmp_13 = value.getCObj();
        if (_tmp_13 != null) {
          stmt.bindLong(35, _tmp_13.getId());
          if (_tmp_13.getStringView() == null) {
            stmt.bindNull(36);
          } else {
            stmt.bindString(36, _tmp_13.getStringView());
          }
          if (_tmp_13.getCityAlias() == null) {
            stmt.bindNull(37);
          } else {
            stmt.bindString(37, _tmp_13.getCityAlias());
          }
          if (_tmp_13.getPorch() == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindString(38, _tmp_13.getPorch());
          }
          final String _tmp_14 = __objectConverter.fromType(_tmp_13.getFloor());
          if (_tmp_14 == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindString(39, _tmp_14);
          }
          if (_tmp_13.getFlat() == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindString(40, _tmp_13.getFlat());
          }
          final String _tmp_15 = __objectConverter.fromType(_tmp_13.getRoom());
          if (_tmp_15 == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindString(41, _tmp_15);
          }
          final Integer _tmp_16;
          if (_tmp_13.getIsActive() == null) { _tmp_16 = null; } else { _tmp_16 = _tmp_13.getIsActive() ? 1 : 0; }
          if (_tmp_16 == null) {
            stmt.bindNull(42);
          } else {
            stmt.bindLong(42, _tmp_16);
          }
          final Integer _tmp_17;
          if (_tmp_13.getSecurity() == null) { _tmp_17 = null; } else { _tmp_17 = _tmp_13.getSecurity() ? 1 : 0; }
          if (_tmp_17 == null) {
            stmt.bindNull(43);
          } else {
            stmt.bindLong(43, _tmp_17);
          }
          final Integer _tmp_18;
          if (_tmp_13.getAlarm() == null) { _tmp_18 = null; } else { _tmp_18 = _tmp_13.getAlarm() ? 1 : 0; }
          if (_tmp_18 == null) {
            stmt.bindNull(44);
          } else {
            stmt.bindLong(44, _tmp_18);
          }
          stmt.bindLong(45, _tmp_13.getContract());
          stmt.bindLong(46, _tmp_13.getHouse());
        } else {
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
          stmt.bindNull(46);
        }
        // The Contract and IspOrg handling matches the insert: a Contract without an IspOrg keeps
        // contract_id but nulls the six contract_ispOrg_ columns.
        final Contract _tmp_19 = value.getContract();
        if (_tmp_19 != null) {
          stmt.bindLong(47, _tmp_19.getId());
          final Integer _tmp_20;
          if (_tmp_19.getIsMc() == null) { _tmp_20 = null; } else { _tmp_20 = _tmp_19.getIsMc() ? 1 : 0; }
          if (_tmp_20 == null) {
            stmt.bindNull(48);
          } else {
            stmt.bindLong(48, _tmp_20);
          }
          if (_tmp_19.getTitle() == null) {
            stmt.bindNull(49);
          } else {
            stmt.bindString(49, _tmp_19.getTitle());
          }
          if (_tmp_19.getErpId() == null) {
            stmt.bindNull(50);
          } else {
            stmt.bindString(50, _tmp_19.getErpId());
          }
          final Integer _tmp_21;
          if (_tmp_19.getStatus() == null) { _tmp_21 = null; } else { _tmp_21 = _tmp_19.getStatus() ? 1 : 0; }
          if (_tmp_21 == null) {
            stmt.bindNull(51);
          } else {
            stmt.bindLong(51, _tmp_21);
          }
          final IspOrg _tmp_22 = _tmp_19.getIspOrg();
          if (_tmp_22 != null) {
            stmt.bindLong(52, _tmp_22.getId());
            if (_tmp_22.getTitle() == null) {
              stmt.bindNull(53);
            } else {
              stmt.bindString(53, _tmp_22.getTitle());
            }
            if (_tmp_22.getPhone() == null) {
              stmt.bindNull(54);
            } else {
              stmt.bindString(54, _tmp_22.getPhone());
            }
            if (_tmp_22.getAddress() == null) {
              stmt.bindNull(55);
            } else {
              stmt.bindString(55, _tmp_22.getAddress());
            }
            if (_tmp_22.getEmail() == null) {
              stmt.bindNull(56);
            } else {
              stmt.bindString(56, _tmp_22.getEmail());
            }
            final String _tmp_23 = __objectConverter.fromType(_tmp_22.getCamsServer());
            if (_tmp_23 == null) {
              stmt.bindNull(57);
            } else {
              stmt.bindString(57, _tmp_23);
            }
          } else {
            stmt.bindNull(52);
            stmt.bindNull(53);
            stmt.bindNull(54);
            stmt.bindNull(55);
            stmt.bindNull(56);
            stmt.bindNull(57);
          }
        } else {
          stmt.bindNull(47);
          stmt.bindNull(48);
          stmt.bindNull(49);
          stmt.bindNull(50);
          stmt.bindNull(51);
          stmt.bindNull(52);
          stmt.bindNull(53);
          stmt.bindNull(54);
          stmt.bindNull(55);
          stmt.bindNull(56);
          stmt.bindNull(57);
        }
        // Index 58 fills WHERE id = ? with value.getId() again. A device is matched by the id it
        // carries: for example, id 12 rewrites the row whose id is 12 and leaves every other row
        // alone.
        stmt.bindLong(58, value.getId());
      }
    };
    // Shared DELETE statement. With no WHERE clause it removes every device row. Because it runs
    // through the same database, Room's invalidation tracker can notify observers of
    // getDevicesAllLD that the table changed.
    this.__preparedStmtOfRemoveAllTelemetryDevices = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TelemetryDeviceModel";
        return _query;
      }
    };
  }

  // Inserts or replaces one device inside its own transaction. setTransactionSuccessful is reached
  // only if insert returns normally. Otherwise endTransaction in the finally block rolls the write
  // back and the exception propagates to the caller.
  @Override
  public void insertCamera(final TelemetryDeviceModel telemetryDeviceModel) {
    // Room's check that this blocking call is not made from inside a suspending transaction; it
    // throws if it is, before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTelemetryDeviceModel.insert(telemetryDeviceModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes all devices in a single transaction: either every element is inserted or replaced, or,
  // if one fails, none of them are kept. Duplicate ids within the list follow OR REPLACE, so the
  // later element wins. An empty list opens and commits an empty transaction.
  @Override
  public void insertAll(final List<TelemetryDeviceModel> telemetryDeviceModels) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter reuses one compiled statement for every element, rebinding all 57 parameters
      // each time, so no element sees leftover bindings from the previous element's columns.
      __insertionAdapterOfTelemetryDeviceModel.insert(telemetryDeviceModels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates one device, matched by its id, inside a transaction. handle returns the number of rows
  // changed, but the value is not used here, so a caller cannot tell whether the id matched any
  // row. An ABORT on a constraint failure throws before setTransactionSuccessful, so the
  // transaction rolls back.
  @Override
  public void updateTelemeterDevice(final TelemetryDeviceModel telemetryDeviceModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTelemetryDeviceModel.handle(telemetryDeviceModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every device. The statement is acquired before the transaction and released after
  // endTransaction in the finally block, so it returns for reuse even when the delete throws.
  @Override
  public void removeAllTelemetryDevices() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAllTelemetryDevices.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows, which is not used. On an empty
      // table nothing is deleted and the transaction still commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveAllTelemetryDevices.release(_stmt);
    }
  }

  // Looks up one device by id and rebuilds it together with its nested objects. It returns null
  // when no row matches. If several rows matched, only the first one the cursor returns would be
  // used.
  @Override
  public TelemetryDeviceModel getDeviceById(final int deviceId) {
    // One positional parameter, bound below at index 1 with the requested id.
    final String _sql = "SELECT * FROM TelemetryDeviceModel WHERE id =? ";
    // Takes a pooled query object sized for one argument. It must be released in the finally block
    // so that it goes back to the pool for later queries.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, deviceId);
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cancellation signal. The false flag asks for no in-memory copy of the
    // cursor, so the cursor must stay open while the row is read and is closed only in the finally
    // block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, not by position, so their order in the table does not matter. A
      // column name missing from the result makes this throw before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfDateInstallation = CursorUtil.getColumnIndexOrThrow(_cursor, "dateInstallation");
      final int _cursorIndexOfDateNextColibration = CursorUtil.getColumnIndexOrThrow(_cursor, "dateNextColibration");
      final int _cursorIndexOfOdn = CursorUtil.getColumnIndexOrThrow(_cursor, "odn");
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
      final int _cursorIndexOfReadOutModelList = CursorUtil.getColumnIndexOrThrow(_cursor, "readOutModelList");
      // Several field names repeat across the embedded objects, so the index variables carry
      // suffixes. _Id_1 is type_id, _Id_2 is model_id, _Id_3 is c_obj_id, _Id_4 is contract_id and
      // _Id_5 is contract_ispOrg_id. In the same way, _Uuid_1, _House_1 and _Title_1 belong to
      // Model, CObj and IspOrg.
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "type_id");
      final int _cursorIndexOfVerboseName = CursorUtil.getColumnIndexOrThrow(_cursor, "type_verboseName");
      final int _cursorIndexOfLongName = CursorUtil.getColumnIndexOrThrow(_cursor, "type_longName");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type_type");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "type_order");
      final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "model_id");
      final int _cursorIndexOfUuid_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "model_uuid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "model_name");
      final int _cursorIndexOfId_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "c_obj_id");
      final int _cursorIndexOfStringView = CursorUtil.getColumnIndexOrThrow(_cursor, "c_obj_stringView");
      final int _cursorIndexOfCityAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "c_obj_cityAlias");
      final int _cursorIndexOfPorch = CursorUtil.getColumnIndexOrThrow(_cursor, "c_obj_porch");
      final int _cursorIndexOfFloor = CursorUtil.getColumnIndexOrThrow(_cursor, "c_obj_floor");
      final int _cursorIndexOfFlat = CursorUtil.getColumnIndexOrThrow(_cursor, "c_obj_flat");
      final int _cursorIndexOfRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "c_obj_room");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "c_obj_isActive");
      final int _cursorIndexOfSecurity = CursorUtil.getColumnIndexOrThrow(_cursor, "c_obj_security");
      final int _cursorIndexOfAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "c_obj_alarm");
      final int _cursorIndexOfContract = CursorUtil.getColumnIndexOrThrow(_cursor, "c_obj_contract");
      final int _cursorIndexOfHouse_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "c_obj_house");
      final int _cursorIndexOfId_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_id");
      final int _cursorIndexOfIsMc = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_isMc");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_title");
      final int _cursorIndexOfErpId = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_erpId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_status");
      final int _cursorIndexOfId_5 = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_ispOrg_id");
      final int _cursorIndexOfTitle_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_ispOrg_title");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_ispOrg_phone");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_ispOrg_address");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_ispOrg_email");
      final int _cursorIndexOfCamsServer = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_ispOrg_camsServer");
      final TelemetryDeviceModel _result;
      // moveToFirst is false on an empty result, which leads to the null return instead of a
      // device.
      if(_cursor.moveToFirst()) {
        final Type _tmpType;
        // A Type is built only if at least one of its five columns is not NULL, so a row written
        // with a null Type reads back as null. If only some of the five are NULL, the Type is
        // still built: its string fields come back null and its int fields get whatever getInt
        // returns for NULL.
        if (! (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfVerboseName) && _cursor.isNull(_cursorIndexOfLongName) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfOrder))) {
          _tmpType = new Type();
          _tmpType.setId(_cursor.getInt(_cursorIndexOfId_1));
          _tmpType.setVerboseName(_cursor.getString(_cursorIndexOfVerboseName));
          _tmpType.setLongName(_cursor.getString(_cursorIndexOfLongName));
          _tmpType.setType(_cursor.getInt(_cursorIndexOfType));
          _tmpType.setOrder(_cursor.getInt(_cursorIndexOfOrder));
        }  else  {
          _tmpType = null;
        }
        final Model _tmpModel;
        // Model follows the same rule over its three columns: all NULL gives a null Model, and
        // anything else builds one.
        if (! (_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfUuid_1) && _cursor.isNull(_cursorIndexOfName))) {
          _tmpModel = new Model();
          _tmpModel.setId(_cursor.getInt(_cursorIndexOfId_2));
          _tmpModel.setUuid(_cursor.getString(_cursorIndexOfUuid_1));
          _tmpModel.setName(_cursor.getString(_cursorIndexOfName));
        }  else  {
          _tmpModel = null;
        }
        final CObj _tmpCObj;
        // The CObj is decided over all twelve c_obj_ columns. One non-NULL value among them, for
        // example only c_obj_flat, is enough for a CObj to be built.
        if (! (_cursor.isNull(_cursorIndexOfId_3) && _cursor.isNull(_cursorIndexOfStringView) && _cursor.isNull(_cursorIndexOfCityAlias) && _cursor.isNull(_cursorIndexOfPorch) && _cursor.isNull(_cursorIndexOfFloor) && _cursor.isNull(_cursorIndexOfFlat) && _cursor.isNull(_cursorIndexOfRoom) && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfSecurity) && _cursor.isNull(_cursorIndexOfAlarm) && _cursor.isNull(_cursorIndexOfContract) && _cursor.isNull(_cursorIndexOfHouse_1))) {
          _tmpCObj = new CObj();
          _tmpCObj.setId(_cursor.getInt(_cursorIndexOfId_3));
          _tmpCObj.setStringView(_cursor.getString(_cursorIndexOfStringView));
          _tmpCObj.setCityAlias(_cursor.getString(_cursorIndexOfCityAlias));
          _tmpCObj.setPorch(_cursor.getString(_cursorIndexOfPorch));
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfFloor);
          // floor is read as text and handed to the shared converter's toType, the counterpart of
          // the fromType call used on write; room is handled the same way.
          _tmpCObj.setFloor(__objectConverter.toType(_tmp));
          _tmpCObj.setFlat(_cursor.getString(_cursorIndexOfFlat));
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfRoom);
          _tmpCObj.setRoom(__objectConverter.toType(_tmp_1));
          final Integer _tmp_2;
          // isNull is checked before getInt, so a NULL stays null instead of turning into a
          // number. Any nonzero value maps to true: 1 gives true, 0 gives false and NULL gives
          // null.
          if (_cursor.isNull(_cursorIndexOfIsActive)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsActive);
          }
          _tmpCObj.setIsActive(_tmp_2 == null ? null : _tmp_2 != 0);
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfSecurity)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfSecurity);
          }
          _tmpCObj.setSecurity(_tmp_3 == null ? null : _tmp_3 != 0);
          final Integer _tmp_4;
          if (_cursor.isNull(_cursorIndexOfAlarm)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getInt(_cursorIndexOfAlarm);
          }
          _tmpCObj.setAlarm(_tmp_4 == null ? null : _tmp_4 != 0);
          // c_obj_contract and c_obj_house are read with getInt and no isNull check, unlike the
          // Boolean columns around them.
          _tmpCObj.setContract(_cursor.getInt(_cursorIndexOfContract));
          _tmpCObj.setHouse(_cursor.getInt(_cursorIndexOfHouse_1));
        }  else  {
          _tmpCObj = null;
        }
        final Contract _tmpContract;
        // The Contract check covers all eleven contract columns, the IspOrg ones included. A
        // Contract is therefore built whenever any of them holds a value, even if only the IspOrg
        // columns do.
        if (! (_cursor.isNull(_cursorIndexOfId_4) && _cursor.isNull(_cursorIndexOfIsMc) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfErpId) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfId_5) && _cursor.isNull(_cursorIndexOfTitle_1) && _cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfCamsServer))) {
          final IspOrg _tmpIspOrg;
          // IspOrg is decided separately, from its own six columns, and built before the Contract
          // so that it can be attached to it. A Contract stored without an IspOrg reads back with
          // a null IspOrg.
          if (! (_cursor.isNull(_cursorIndexOfId_5) && _cursor.isNull(_cursorIndexOfTitle_1) && _cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfCamsServer))) {
            _tmpIspOrg = new IspOrg();
            _tmpIspOrg.setId(_cursor.getInt(_cursorIndexOfId_5));
            _tmpIspOrg.setTitle(_cursor.getString(_cursorIndexOfTitle_1));
            _tmpIspOrg.setPhone(_cursor.getString(_cursorIndexOfPhone));
            _tmpIspOrg.setAddress(_cursor.getString(_cursorIndexOfAddress));
            _tmpIspOrg.setEmail(_cursor.getString(_cursorIndexOfEmail));
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfCamsServer);
            _tmpIspOrg.setCamsServer(__objectConverter.toType(_tmp_5));
          }  else  {
            _tmpIspOrg = null;
          }
          // The Contract's own fields are read here; isMc and status use the same guarded 1, 0 or
          // NULL decoding as the other Booleans.
          _tmpContract = new Contract();
          _tmpContract.setId(_cursor.getInt(_cursorIndexOfId_4));
          final Integer _tmp_6;
          if (_cursor.isNull(_cursorIndexOfIsMc)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsMc);
          }
          _tmpContract.setIsMc(_tmp_6 == null ? null : _tmp_6 != 0);
          _tmpContract.setTitle(_cursor.getString(_cursorIndexOfTitle));
          _tmpContract.setErpId(_cursor.getString(_cursorIndexOfErpId));
          final Integer _tmp_7;
          if (_cursor.isNull(_cursorIndexOfStatus)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getInt(_cursorIndexOfStatus);
          }
          _tmpContract.setStatus(_tmp_7 == null ? null : _tmp_7 != 0);
          _tmpContract.setIspOrg(_tmpIspOrg);
        }  else  {
          _tmpContract = null;
        }
        // The top-level device is assembled last and then given the nested objects prepared above.
        // Its own columns get no all-NULL check, so a row that exists always yields a non-null
        // device.
        _result = new TelemetryDeviceModel();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setUuid(_cursor.getString(_cursorIndexOfUuid));
        _result.setNumber(_cursor.getString(_cursorIndexOfNumber));
        _result.setDateInstallation(_cursor.getString(_cursorIndexOfDateInstallation));
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfDateNextColibration);
        // dateNextColibration goes through toType here, matching the fromType call used on insert
        // and update; note, link, firmware and reportDay below do the same.
        _result.setDateNextColibration(__objectConverter.toType(_tmp_8));
        final Integer _tmp_9;
        if (_cursor.isNull(_cursorIndexOfOdn)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getInt(_cursorIndexOfOdn);
        }
        _result.setOdn(_tmp_9 == null ? null : _tmp_9 != 0);
        _result.setExternalId(_cursor.getInt(_cursorIndexOfExternalId));
        _result.setLastUpdateUgin(_cursor.getString(_cursorIndexOfLastUpdateUgin));
        _result.setIp(_cursor.getString(_cursorIndexOfIp));
        _result.setIdentifier(_cursor.getString(_cursorIndexOfIdentifier));
        final String _tmp_10;
        _tmp_10 = _cursor.getString(_cursorIndexOfNote);
        _result.setNote(__objectConverter.toType(_tmp_10));
        final Integer _tmp_11;
        if (_cursor.isNull(_cursorIndexOfPing)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getInt(_cursorIndexOfPing);
        }
        _result.setPing(_tmp_11 == null ? null : _tmp_11 != 0);
        final Integer _tmp_12;
        if (_cursor.isNull(_cursorIndexOfZabbixPing)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getInt(_cursorIndexOfZabbixPing);
        }
        _result.setZabbixPing(_tmp_12 == null ? null : _tmp_12 != 0);
        _result.setPingQuality(_cursor.getInt(_cursorIndexOfPingQuality));
        final String _tmp_13;
        _tmp_13 = _cursor.getString(_cursorIndexOfLink);
        _result.setLink(__objectConverter.toType(_tmp_13));
        _result.setCheckLinkDate(_cursor.getString(_cursorIndexOfCheckLinkDate));
        final String _tmp_14;
        _tmp_14 = _cursor.getString(_cursorIndexOfFirmware);
        _result.setFirmware(__objectConverter.toType(_tmp_14));
        final String _tmp_15;
        _tmp_15 = _cursor.getString(_cursorIndexOfReportDay);
        _result.setReportDay(__objectConverter.toType(_tmp_15));
        final Integer _tmp_16;
        if (_cursor.isNull(_cursorIndexOfNeedReload)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getInt(_cursorIndexOfNeedReload);
        }
        _result.setNeedReload(_tmp_16 == null ? null : _tmp_16 != 0);
        final Integer _tmp_17;
        if (_cursor.isNull(_cursorIndexOfInOperation)) {
          _tmp_17 = null;
        } else {
          _tmp_17 = _cursor.getInt(_cursorIndexOfInOperation);
        }
        _result.setInOperation(_tmp_17 == null ? null : _tmp_17 != 0);
        _result.setInOperationDate(_cursor.getString(_cursorIndexOfInOperationDate));
        final Double _tmp_18;
        // Doubles use the same isNull guard, so a NULL initValue or factor stays null rather than
        // becoming 0.0.
        if (_cursor.isNull(_cursorIndexOfInitValue)) {
          _tmp_18 = null;
        } else {
          _tmp_18 = _cursor.getDouble(_cursorIndexOfInitValue);
        }
        _result.setInitValue(_tmp_18);
        final Double _tmp_19;
        if (_cursor.isNull(_cursorIndexOfFactor)) {
          _tmp_19 = null;
        } else {
          _tmp_19 = _cursor.getDouble(_cursorIndexOfFactor);
        }
        _result.setFactor(_tmp_19);
        _result.setIspOrg(_cursor.getInt(_cursorIndexOfIspOrg));
        _result.setHouse(_cursor.getInt(_cursorIndexOfHouse));
        final String _tmp_20;
        _tmp_20 = _cursor.getString(_cursorIndexOfReadOutModelList);
        // The stored text is parsed back into a list by the same converter instance that
        // serialised it.
        _result.setReadOutModelList(__telemetryReadOutModelConverter.toType(_tmp_20));
        _result.setType(_tmpType);
        _result.setModel(_tmpModel);
        _result.setCObj(_tmpCObj);
        _result.setContract(_tmpContract);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when a column lookup or a
      // converter throws partway through the row.
      _cursor.close();
      _statement.release();
    }
  }

  // Loads every device row in whatever order SQLite returns, since the query has no ORDER BY. Each
  // row is rebuilt with the same mapping as getDeviceById. An empty table gives an empty list,
  // never null.
  @Override
  public List<TelemetryDeviceModel> getDevicesAll() {
    final String _sql = "SELECT * FROM TelemetryDeviceModel";
    // No placeholders, so the pooled query is taken with zero arguments and nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Same uncopied, uncancellable query as the single-device lookup; the cursor stays open for
    // the whole loop and is closed in the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfDateInstallation = CursorUtil.getColumnIndexOrThrow(_cursor, "dateInstallation");
      final int _cursorIndexOfDateNextColibration = CursorUtil.getColumnIndexOrThrow(_cursor, "dateNextColibration");
      final int _cursorIndexOfOdn = CursorUtil.getColumnIndexOrThrow(_cursor, "odn");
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
      final int _cursorIndexOfReadOutModelList = CursorUtil.getColumnIndexOrThrow(_cursor, "readOutModelList");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "type_id");
      final int _cursorIndexOfVerboseName = CursorUtil.getColumnIndexOrThrow(_cursor, "type_verboseName");
      final int _cursorIndexOfLongName = CursorUtil.getColumnIndexOrThrow(_cursor, "type_longName");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type_type");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "type_order");
      final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "model_id");
      final int _cursorIndexOfUuid_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "model_uuid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "model_name");
      final int _cursorIndexOfId_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "c_obj_id");
      final int _cursorIndexOfStringView = CursorUtil.getColumnIndexOrThrow(_cursor, "c_obj_stringView");
      final int _cursorIndexOfCityAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "c_obj_cityAlias");
      final int _cursorIndexOfPorch = CursorUtil.getColumnIndexOrThrow(_cursor, "c_obj_porch");
      final int _cursorIndexOfFloor = CursorUtil.getColumnIndexOrThrow(_cursor, "c_obj_floor");
      final int _cursorIndexOfFlat = CursorUtil.getColumnIndexOrThrow(_cursor, "c_obj_flat");
      final int _cursorIndexOfRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "c_obj_room");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "c_obj_isActive");
      final int _cursorIndexOfSecurity = CursorUtil.getColumnIndexOrThrow(_cursor, "c_obj_security");
      final int _cursorIndexOfAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "c_obj_alarm");
      final int _cursorIndexOfContract = CursorUtil.getColumnIndexOrThrow(_cursor, "c_obj_contract");
      final int _cursorIndexOfHouse_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "c_obj_house");
      final int _cursorIndexOfId_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_id");
      final int _cursorIndexOfIsMc = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_isMc");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_title");
      final int _cursorIndexOfErpId = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_erpId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_status");
      final int _cursorIndexOfId_5 = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_ispOrg_id");
      final int _cursorIndexOfTitle_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_ispOrg_title");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_ispOrg_phone");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_ispOrg_address");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_ispOrg_email");
      final int _cursorIndexOfCamsServer = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_ispOrg_camsServer");
      // The capacity is set to the row count up front, so adding one device per row never makes
      // the list resize.
      final List<TelemetryDeviceModel> _result = new ArrayList<TelemetryDeviceModel>(_cursor.getCount());
      // The cursor starts before the first row, so the loop visits each row once, the first one
      // included, and stops after the last.
      while(_cursor.moveToNext()) {
        final TelemetryDeviceModel _item;
        final Type _tmpType;
        // The nested objects are rebuilt fresh for each row, so no Type, Model, CObj or Contract
        // instance is shared between elements of the list.
        if (! (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfVerboseName) && _cursor.isNull(_cursorIndexOfLongName) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfOrder))) {
          _tmpType = new Type();
          _tmpType.setId(_cursor.getInt(_cursorIndexOfId_1));
          _tmpType.setVerboseName(_cursor.getString(_cursorIndexOfVerboseName));
          _tmpType.setLongName(_cursor.getString(_cursorIndexOfLongName));
          _tmpType.setType(_cursor.getInt(_cursorIndexOfType));
          _tmpType.setOrder(_cursor.getInt(_cursorIndexOfOrder));
        }  else  {
          _tmpType = null;
        }
        final Model _tmpModel;
        if (! (_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfUuid_1) && _cursor.isNull(_cursorIndexOfName))) {
          _tmpModel = new Model();
          _tmpModel.setId(_cursor.getInt(_cursorIndexOfId_2));
          _tmpModel.setUuid(_cursor.getString(_cursorIndexOfUuid_1));
          _tmpModel.setName(_cursor.getString(_cursorIndexOfName));
        }  else  {
          _tmpModel = null;
        }
        final CObj _tmpCObj;
        // Same twelve-column all-NULL test as in getDeviceById, applied to the current row.
        if (! (_cursor.isNull(_cursorIndexOfId_3) && _cursor.isNull(_cursorIndexOfStringView) && _cursor.isNull(_cursorIndexOfCityAlias) && _cursor.isNull(_cursorIndexOfPorch) && _cursor.isNull(_cursorIndexOfFloor) && _cursor.isNull(_cursorIndexOfFlat) && _cursor.isNull(_cursorIndexOfRoom) && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfSecurity) && _cursor.isNull(_cursorIndexOfAlarm) && _cursor.isNull(_cursorIndexOfContract) && _cursor.isNull(_cursorIndexOfHouse_1))) {
          _tmpCObj = new CObj();
          _tmpCObj.setId(_cursor.getInt(_cursorIndexOfId_3));
          _tmpCObj.setStringView(_cursor.getString(_cursorIndexOfStringView));
          _tmpCObj.setCityAlias(_cursor.getString(_cursorIndexOfCityAlias));
          _tmpCObj.setPorch(_cursor.getString(_cursorIndexOfPorch));
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfFloor);
          _tmpCObj.setFloor(__objectConverter.toType(_tmp));
          _tmpCObj.setFlat(_cursor.getString(_cursorIndexOfFlat));
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfRoom);
          _tmpCObj.setRoom(__objectConverter.toType(_tmp_1));
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfIsActive)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsActive);
          }
          _tmpCObj.setIsActive(_tmp_2 == null ? null : _tmp_2 != 0);
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfSecurity)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfSecurity);
          }
          _tmpCObj.setSecurity(_tmp_3 == null ? null : _tmp_3 != 0);
          final Integer _tmp_4;
          if (_cursor.isNull(_cursorIndexOfAlarm)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getInt(_cursorIndexOfAlarm);
          }
          _tmpCObj.setAlarm(_tmp_4 == null ? null : _tmp_4 != 0);
          _tmpCObj.setContract(_cursor.getInt(_cursorIndexOfContract));
          _tmpCObj.setHouse(_cursor.getInt(_cursorIndexOfHouse_1));
        }  else  {
          _tmpCObj = null;
        }
        final Contract _tmpContract;
        // If any one of the eleven contract columns is set on this row, the element gets a
        // Contract, with or without an IspOrg.
        if (! (_cursor.isNull(_cursorIndexOfId_4) && _cursor.isNull(_cursorIndexOfIsMc) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfErpId) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfId_5) && _cursor.isNull(_cursorIndexOfTitle_1) && _cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfCamsServer))) {
          final IspOrg _tmpIspOrg;
          if (! (_cursor.isNull(_cursorIndexOfId_5) && _cursor.isNull(_cursorIndexOfTitle_1) && _cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfCamsServer))) {
            _tmpIspOrg = new IspOrg();
            _tmpIspOrg.setId(_cursor.getInt(_cursorIndexOfId_5));
            _tmpIspOrg.setTitle(_cursor.getString(_cursorIndexOfTitle_1));
            _tmpIspOrg.setPhone(_cursor.getString(_cursorIndexOfPhone));
            _tmpIspOrg.setAddress(_cursor.getString(_cursorIndexOfAddress));
            _tmpIspOrg.setEmail(_cursor.getString(_cursorIndexOfEmail));
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfCamsServer);
            _tmpIspOrg.setCamsServer(__objectConverter.toType(_tmp_5));
          }  else  {
            _tmpIspOrg = null;
          }
          _tmpContract = new Contract();
          _tmpContract.setId(_cursor.getInt(_cursorIndexOfId_4));
          final Integer _tmp_6;
          if (_cursor.isNull(_cursorIndexOfIsMc)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsMc);
          }
          _tmpContract.setIsMc(_tmp_6 == null ? null : _tmp_6 != 0);
          _tmpContract.setTitle(_cursor.getString(_cursorIndexOfTitle));
          _tmpContract.setErpId(_cursor.getString(_cursorIndexOfErpId));
          final Integer _tmp_7;
          if (_cursor.isNull(_cursorIndexOfStatus)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getInt(_cursorIndexOfStatus);
          }
          _tmpContract.setStatus(_tmp_7 == null ? null : _tmp_7 != 0);
          _tmpContract.setIspOrg(_tmpIspOrg);
        }  else  {
          _tmpContract = null;
        }
        // Each element is a new TelemetryDeviceModel, so callers can change one without affecting
        // the others or the table.
        _item = new TelemetryDeviceModel();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setUuid(_cursor.getString(_cursorIndexOfUuid));
        _item.setNumber(_cursor.getString(_cursorIndexOfNumber));
        _item.setDateInstallation(_cursor.getString(_cursorIndexOfDateInstallation));
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfDateNextColibration);
        _item.setDateNextColibration(__objectConverter.toType(_tmp_8));
        final Integer _tmp_9;
        if (_cursor.isNull(_cursorIndexOfOdn)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getInt(_cursorIndexOfOdn);
        }
        _item.setOdn(_tmp_9 == null ? null : _tmp_9 != 0);
        _item.setExternalId(_cursor.getInt(_cursorIndexOfExternalId));
        _item.setLastUpdateUgin(_cursor.getString(_cursorIndexOfLastUpdateUgin));
        _item.setIp(_cursor.getString(_cursorIndexOfIp));
        _item.setIdentifier(_cursor.getString(_cursorIndexOfIdentifier));
        final String _tmp_10;
        _tmp_10 = _cursor.getString(_cursorIndexOfNote);
        _item.setNote(__objectConverter.toType(_tmp_10));
        final Integer _tmp_11;
        if (_cursor.isNull(_cursorIndexOfPing)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getInt(_cursorIndexOfPing);
        }
        _item.setPing(_tmp_11 == null ? null : _tmp_11 != 0);
        final Integer _tmp_12;
        if (_cursor.isNull(_cursorIndexOfZabbixPing)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getInt(_cursorIndexOfZabbixPing);
        }
        _item.setZabbixPing(_tmp_12 == null ? null : _tmp_12 != 0);
        _item.setPingQuality(_cursor.getInt(_cursorIndexOfPingQuality));
        final String _tmp_13;
        _tmp_13 = _cursor.getString(_cursorIndexOfLink);
        _item.setLink(__objectConverter.toType(_tmp_13));
        _item.setCheckLinkDate(_cursor.getString(_cursorIndexOfCheckLinkDate));
        final String _tmp_14;
        _tmp_14 = _cursor.getString(_cursorIndexOfFirmware);
        _item.setFirmware(__objectConverter.toType(_tmp_14));
        final String _tmp_15;
        _tmp_15 = _cursor.getString(_cursorIndexOfReportDay);
        _item.setReportDay(__objectConverter.toType(_tmp_15));
        final Integer _tmp_16;
        if (_cursor.isNull(_cursorIndexOfNeedReload)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getInt(_cursorIndexOfNeedReload);
        }
        _item.setNeedReload(_tmp_16 == null ? null : _tmp_16 != 0);
        final Integer _tmp_17;
        if (_cursor.isNull(_cursorIndexOfInOperation)) {
          _tmp_17 = null;
        } else {
          _tmp_17 = _cursor.getInt(_cursorIndexOfInOperation);
        }
        _item.setInOperation(_tmp_17 == null ? null : _tmp_17 != 0);
        _item.setInOperationDate(_cursor.getString(_cursorIndexOfInOperationDate));
        final Double _tmp_18;
        if (_cursor.isNull(_cursorIndexOfInitValue)) {
          _tmp_18 = null;
        } else {
          _tmp_18 = _cursor.getDouble(_cursorIndexOfInitValue);
        }
        _item.setInitValue(_tmp_18);
        final Double _tmp_19;
        if (_cursor.isNull(_cursorIndexOfFactor)) {
          _tmp_19 = null;
        } else {
          _tmp_19 = _cursor.getDouble(_cursorIndexOfFactor);
        }
        _item.setFactor(_tmp_19);
        _item.setIspOrg(_cursor.getInt(_cursorIndexOfIspOrg));
        _item.setHouse(_cursor.getInt(_cursorIndexOfHouse));
        final String _tmp_20;
        _tmp_20 = _cursor.getString(_cursorIndexOfReadOutModelList);
        _item.setReadOutModelList(__telemetryReadOutModelConverter.toType(_tmp_20));
        _item.setType(_tmpType);
        _item.setModel(_tmpModel);
        _item.setCObj(_tmpCObj);
        _item.setContract(_tmpContract);
        // Every visited row adds exactly one element, so the list size equals the number of rows
        // in the table.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are freed on every exit, normal or exceptional, and
      // nothing holds them after the list is returned.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a LiveData that reruns the full-table query whenever Room's invalidation tracker
  // reports a change to TelemetryDeviceModel while the LiveData is observed. The query itself runs
  // in the callable, off the calling thread, so this method does no database work when it is
  // called.
  @Override
  public LiveData<List<TelemetryDeviceModel>> getDevicesAllLD() {
    final String _sql = "SELECT * FROM TelemetryDeviceModel";
    // The pooled query is acquired once here and reused by every rerun of the callable. For that
    // reason it cannot be released after each query the way the other read methods release theirs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array is what the tracker watches, so writes through insertCamera, insertAll,
    // updateTelemeterDevice or removeAllTelemetryDevices all trigger a reload. The false flag
    // means the callable is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"TelemetryDeviceModel"}, false, new Callable<List<TelemetryDeviceModel>>() {
      @Override
      public List<TelemetryDeviceModel> call() throws Exception {
        // Each run opens a new cursor on the shared statement and reads the whole table again.
        // Nothing is carried over from the previous run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The column indexes are looked up again on every run. They could change only if the
          // table's columns changed, and a missing one makes this run throw.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfDateInstallation = CursorUtil.getColumnIndexOrThrow(_cursor, "dateInstallation");
          final int _cursorIndexOfDateNextColibration = CursorUtil.getColumnIndexOrThrow(_cursor, "dateNextColibration");
          final int _cursorIndexOfOdn = CursorUtil.getColumnIndexOrThrow(_cursor, "odn");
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
          final int _cursorIndexOfReadOutModelList = CursorUtil.getColumnIndexOrThrow(_cursor, "readOutModelList");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "type_id");
          final int _cursorIndexOfVerboseName = CursorUtil.getColumnIndexOrThrow(_cursor, "type_verboseName");
          final int _cursorIndexOfLongName = CursorUtil.getColumnIndexOrThrow(_cursor, "type_longName");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type_type");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "type_order");
          final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "model_id");
          final int _cursorIndexOfUuid_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "model_uuid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "model_name");
          final int _cursorIndexOfId_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "c_obj_id");
          final int _cursorIndexOfStringView = CursorUtil.getColumnIndexOrThrow(_cursor, "c_obj_stringView");
          final int _cursorIndexOfCityAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "c_obj_cityAlias");
          final int _cursorIndexOfPorch = CursorUtil.getColumnIndexOrThrow(_cursor, "c_obj_porch");
          final int _cursorIndexOfFloor = CursorUtil.getColumnIndexOrThrow(_cursor, "c_obj_floor");
          final int _cursorIndexOfFlat = CursorUtil.getColumnIndexOrThrow(_cursor, "c_obj_flat");
          final int _cursorIndexOfRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "c_obj_room");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "c_obj_isActive");
          final int _cursorIndexOfSecurity = CursorUtil.getColumnIndexOrThrow(_cursor, "c_obj_security");
          final int _cursorIndexOfAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "c_obj_alarm");
          final int _cursorIndexOfContract = CursorUtil.getColumnIndexOrThrow(_cursor, "c_obj_contract");
          final int _cursorIndexOfHouse_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "c_obj_house");
          final int _cursorIndexOfId_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_id");
          final int _cursorIndexOfIsMc = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_isMc");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_title");
          final int _cursorIndexOfErpId = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_erpId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_status");
          final int _cursorIndexOfId_5 = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_ispOrg_id");
          final int _cursorIndexOfTitle_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_ispOrg_title");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_ispOrg_phone");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_ispOrg_address");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_ispOrg_email");
          final int _cursorIndexOfCamsServer = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_ispOrg_camsServer");
          // As in getDevicesAll, the list is sized to the row count; an empty table produces an
          // empty list as the LiveData's value.
          final List<TelemetryDeviceModel> _result = new ArrayList<TelemetryDeviceModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TelemetryDeviceModel _item;
            final Type _tmpType;
            // The per-row mapping below matches getDevicesAll line for line. Any change to how a
            // device is read must be made in all three read methods.
            if (! (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfVerboseName) && _cursor.isNull(_cursorIndexOfLongName) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfOrder))) {
              _tmpType = new Type();
              _tmpType.setId(_cursor.getInt(_cursorIndexOfId_1));
              _tmpType.setVerboseName(_cursor.getString(_cursorIndexOfVerboseName));
              _tmpType.setLongName(_cursor.getString(_cursorIndexOfLongName));
              _tmpType.setType(_cursor.getInt(_cursorIndexOfType));
              _tmpType.setOrder(_cursor.getInt(_cursorIndexOfOrder));
            }  else  {
              _tmpType = null;
            }
            final Model _tmpModel;
            if (! (_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfUuid_1) && _cursor.isNull(_cursorIndexOfName))) {
              _tmpModel = new Model();
              _tmpModel.setId(_cursor.getInt(_cursorIndexOfId_2));
              _tmpModel.setUuid(_cursor.getString(_cursorIndexOfUuid_1));
              _tmpModel.setName(_cursor.getString(_cursorIndexOfName));
            }  else  {
              _tmpModel = null;
            }
            final CObj _tmpCObj;
            if (! (_cursor.isNull(_cursorIndexOfId_3) && _cursor.isNull(_cursorIndexOfStringView) && _cursor.isNull(_cursorIndexOfCityAlias) && _cursor.isNull(_cursorIndexOfPorch) && _cursor.isNull(_cursorIndexOfFloor) && _cursor.isNull(_cursorIndexOfFlat) && _cursor.isNull(_cursorIndexOfRoom) && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfSecurity) && _cursor.isNull(_cursorIndexOfAlarm) && _cursor.isNull(_cursorIndexOfContract) && _cursor.isNull(_cursorIndexOfHouse_1))) {
              _tmpCObj = new CObj();
              _tmpCObj.setId(_cursor.getInt(_cursorIndexOfId_3));
              _tmpCObj.setStringView(_cursor.getString(_cursorIndexOfStringView));
              _tmpCObj.setCityAlias(_cursor.getString(_cursorIndexOfCityAlias));
              _tmpCObj.setPorch(_cursor.getString(_cursorIndexOfPorch));
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfFloor);
              _tmpCObj.setFloor(__objectConverter.toType(_tmp));
              _tmpCObj.setFlat(_cursor.getString(_cursorIndexOfFlat));
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfRoom);
              _tmpCObj.setRoom(__objectConverter.toType(_tmp_1));
              final Integer _tmp_2;
              if (_cursor.isNull(_cursorIndexOfIsActive)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsActive);
              }
              _tmpCObj.setIsActive(_tmp_2 == null ? null : _tmp_2 != 0);
              final Integer _tmp_3;
              if (_cursor.isNull(_cursorIndexOfSecurity)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getInt(_cursorIndexOfSecurity);
              }
              _tmpCObj.setSecurity(_tmp_3 == null ? null : _tmp_3 != 0);
              final Integer _tmp_4;
              if (_cursor.isNull(_cursorIndexOfAlarm)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getInt(_cursorIndexOfAlarm);
              }
              _tmpCObj.setAlarm(_tmp_4 == null ? null : _tmp_4 != 0);
              _tmpCObj.setContract(_cursor.getInt(_cursorIndexOfContract));
              _tmpCObj.setHouse(_cursor.getInt(_cursorIndexOfHouse_1));
            }  else  {
              _tmpCObj = null;
            }
            final Contract _tmpContract;
            // The Contract and IspOrg decisions follow the same two-level all-NULL tests as in the
            // other read methods.
            if (! (_cursor.isNull(_cursorIndexOfId_4) && _cursor.isNull(_cursorIndexOfIsMc) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfErpId) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfId_5) && _cursor.isNull(_cursorIndexOfTitle_1) && _cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfCamsServer))) {
              final IspOrg _tmpIspOrg;
              if (! (_cursor.isNull(_cursorIndexOfId_5) && _cursor.isNull(_cursorIndexOfTitle_1) && _cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfCamsServer))) {
                _tmpIspOrg = new IspOrg();
                _tmpIspOrg.setId(_cursor.getInt(_cursorIndexOfId_5));
                _tmpIspOrg.setTitle(_cursor.getString(_cursorIndexOfTitle_1));
                _tmpIspOrg.setPhone(_cursor.getString(_cursorIndexOfPhone));
                _tmpIspOrg.setAddress(_cursor.getString(_cursorIndexOfAddress));
                _tmpIspOrg.setEmail(_cursor.getString(_cursorIndexOfEmail));
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfCamsServer);
                _tmpIspOrg.setCamsServer(__objectConverter.toType(_tmp_5));
              }  else  {
                _tmpIspOrg = null;
              }
              _tmpContract = new Contract();
              _tmpContract.setId(_cursor.getInt(_cursorIndexOfId_4));
              final Integer _tmp_6;
              if (_cursor.isNull(_cursorIndexOfIsMc)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getInt(_cursorIndexOfIsMc);
              }
              _tmpContract.setIsMc(_tmp_6 == null ? null : _tmp_6 != 0);
              _tmpContract.setTitle(_cursor.getString(_cursorIndexOfTitle));
              _tmpContract.setErpId(_cursor.getString(_cursorIndexOfErpId));
              final Integer _tmp_7;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getInt(_cursorIndexOfStatus);
              }
              _tmpContract.setStatus(_tmp_7 == null ? null : _tmp_7 != 0);
              _tmpContract.setIspOrg(_tmpIspOrg);
            }  else  {
              _tmpContract = null;
            }
            // Every emission contains new device objects, so an observer that keeps the previous
            // list does not see it change.
            _item = new TelemetryDeviceModel();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setUuid(_cursor.getString(_cursorIndexOfUuid));
            _item.setNumber(_cursor.getString(_cursorIndexOfNumber));
            _item.setDateInstallation(_cursor.getString(_cursorIndexOfDateInstallation));
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfDateNextColibration);
            _item.setDateNextColibration(__objectConverter.toType(_tmp_8));
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfOdn)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfOdn);
            }
            _item.setOdn(_tmp_9 == null ? null : _tmp_9 != 0);
            _item.setExternalId(_cursor.getInt(_cursorIndexOfExternalId));
            _item.setLastUpdateUgin(_cursor.getString(_cursorIndexOfLastUpdateUgin));
            _item.setIp(_cursor.getString(_cursorIndexOfIp));
            _item.setIdentifier(_cursor.getString(_cursorIndexOfIdentifier));
            final String _tmp_10;
            _tmp_10 = _cursor.getString(_cursorIndexOfNote);
            _item.setNote(__objectConverter.toType(_tmp_10));
            final Integer _tmp_11;
            if (_cursor.isNull(_cursorIndexOfPing)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfPing);
            }
            _item.setPing(_tmp_11 == null ? null : _tmp_11 != 0);
            final Integer _tmp_12;
            if (_cursor.isNull(_cursorIndexOfZabbixPing)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(_cursorIndexOfZabbixPing);
            }
            _item.setZabbixPing(_tmp_12 == null ? null : _tmp_12 != 0);
            _item.setPingQuality(_cursor.getInt(_cursorIndexOfPingQuality));
            final String _tmp_13;
            _tmp_13 = _cursor.getString(_cursorIndexOfLink);
            _item.setLink(__objectConverter.toType(_tmp_13));
            _item.setCheckLinkDate(_cursor.getString(_cursorIndexOfCheckLinkDate));
            final String _tmp_14;
            _tmp_14 = _cursor.getString(_cursorIndexOfFirmware);
            _item.setFirmware(__objectConverter.toType(_tmp_14));
            final String _tmp_15;
            _tmp_15 = _cursor.getString(_cursorIndexOfReportDay);
            _item.setReportDay(__objectConverter.toType(_tmp_15));
            final Integer _tmp_16;
            if (_cursor.isNull(_cursorIndexOfNeedReload)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getInt(_cursorIndexOfNeedReload);
            }
            _item.setNeedReload(_tmp_16 == null ? null : _tmp_16 != 0);
            final Integer _tmp_17;
            if (_cursor.isNull(_cursorIndexOfInOperation)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getInt(_cursorIndexOfInOperation);
            }
            _item.setInOperation(_tmp_17 == null ? null : _tmp_17 != 0);
            _item.setInOperationDate(_cursor.getString(_cursorIndexOfInOperationDate));
            final Double _tmp_18;
            if (_cursor.isNull(_cursorIndexOfInitValue)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getDouble(_cursorIndexOfInitValue);
            }
            _item.setInitValue(_tmp_18);
            final Double _tmp_19;
            if (_cursor.isNull(_cursorIndexOfFactor)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getDouble(_cursorIndexOfFactor);
            }
            _item.setFactor(_tmp_19);
            _item.setIspOrg(_cursor.getInt(_cursorIndexOfIspOrg));
            _item.setHouse(_cursor.getInt(_cursorIndexOfHouse));
            final String _tmp_20;
            _tmp_20 = _cursor.getString(_cursorIndexOfReadOutModelList);
            _item.setReadOutModelList(__telemetryReadOutModelConverter.toType(_tmp_20));
            _item.setType(_tmpType);
            _item.setModel(_tmpModel);
            _item.setCObj(_tmpCObj);
            _item.setContract(_tmpContract);
            _result.add(_item);
          }
          // Each run returns a new list, which becomes the LiveData's next value for its
          // observers.
          return _result;
        } finally {
          // Only the cursor is closed on each run; the statement stays held for the next time the
          // table is invalidated.
          _cursor.close();
        }
      }

      // The pooled query is returned only when the callable is garbage-collected, that is, once
      // the LiveData holding it is no longer reachable. Until then, one slot of the query pool
      // stays taken.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Counts the devices whose embedded Type has the given id in type_id. Devices stored with a null
  // Type have NULL there, so they never match and are never counted.
  @Override
  public Integer getTypeCount(final int type_id) {
    // COUNT(*) returns exactly one row: for example 0 for a type_id that no device uses, or 3 when
    // three devices share it.
    final String _sql = "SELECT COUNT(*) FROM TelemetryDeviceModel WHERE type_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The Java int is bound as a long at index 1, the only placeholder in the query.
    _statement.bindLong(_argIndex, type_id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      // moveToFirst and the isNull check read the single result column; with COUNT(*) the first
      // row is present and holds a number, so a real count comes back.
      if(_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing the pooled query in the finally block lets later count calls reuse it, whatever
      // the result.
      _statement.release();
    }
  }
}
