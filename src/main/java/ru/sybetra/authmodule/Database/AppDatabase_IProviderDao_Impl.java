/*
 * Stores one provider record and a list of contacts in a local SQLite database through Room, and
 * reads them back, implementing the abstract DAO declared in AppDatabase. Writes go through two
 * insertion adapters and two reusable DELETE statements. The adapters bind each entity field by
 * position into an INSERT OR REPLACE statement, and the DELETE statements empty each table. Every
 * write runs in its own transaction on the shared RoomDatabase. Reads borrow a pooled query, look
 * up column indexes by name, and copy each column into a new model object, turning 0/1 integers
 * back into booleans and stored strings back into lists via Converters. The provider can be read
 * once, or as LiveData that re-runs the same query whenever the ProviderModel table changes.
 */
package ru.sybetra.authmodule.Database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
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

import ru.sybetra.authmodule.Models.Contact;
import ru.sybetra.authmodule.Models.ProviderModel;

/**
 * Suppresses unchecked and deprecation warnings for the whole class. Every method works through
 * the single RoomDatabase given to the constructor. The adapters and shared statements built there
 * are reused by every later call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_IProviderDao_Impl extends AppDatabase.IProviderDao {
  // Database that every adapter, statement and query here runs against. It also supplies the
  // transactions and the invalidation tracker that getProviderLD relies on.
  private final RoomDatabase db;

  // Holds the ProviderModel insert so insertProvider only has to bind values and execute on each
  // call.
  private final EntityInsertionAdapter<ProviderModel> providerModelInsertionAdapter;

  // Holds the Contact insert used by insertContacts, which passes a whole list through it in one
  // go.
  private final EntityInsertionAdapter<Contact> contactInsertionAdapter;

  // Reusable DELETE of every ProviderModel row; it must be acquired and released around each use
  // so the compiled statement can be handed out again.
  private final SharedSQLiteStatement clearAllStatement;

  // Reusable DELETE of every Contact row, used only by clearAllContacts; it does not touch the
  // contacts column stored inside ProviderModel rows.
  private final SharedSQLiteStatement clearAllContactsStatement;

  // Builds all four write helpers once, so later calls only bind values and execute; the read
  // queries are not built here but borrowed per call from the RoomSQLiteQuery pool.
  public AppDatabase_IProviderDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.providerModelInsertionAdapter = new EntityInsertionAdapter<ProviderModel>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that violates a key or uniqueness constraint overwrites the
        // existing row instead of raising an error. The 31 placeholders are filled by position in
        // bind below, in exactly this column order.
        return "INSERT OR REPLACE INTO `ProviderModel` (`id`,`title`,`phone`,`phoneSupport`,`emailSupport`,`vkSupport`,`address`,`email`,`site`,`hasDozor`,`isUserCanChangePassword`,`contractId`,`mobileContent`,`hasAdds`,`colorTheme`,`hasSharing`,`splashUrl`,`logoUrl`,`logoWhiteUrl`,`soc_vk`,`soc_fb`,`soc_inst`,`soc_ok`,`soc_ldin`,`cams_server`,`services`,`contacts`,`soc_telegram`,`chatBotUrl`,`blockingType`,`isPaymentEnabled`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProviderModel value) {
        // Index 1 is id, and every later index must match the position of its column in
        // createQuery. Adding a column therefore means a new placeholder, a bind at the matching
        // index, and a read in both getProvider and getProviderLD.
        stmt.bindLong(1, value.getId());
        // Nullable strings are bound as SQL NULL, not as an empty string, so reading the row back
        // yields null for the same field again.
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPhone());
        }
        if (value.getPhoneSupport() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPhoneSupport());
        }
        if (value.getEmailSupport() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEmailSupport());
        }
        if (value.getVkSupport() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getVkSupport());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAddress());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEmail());
        }
        if (value.getSite() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSite());
        }
        final int _tmp;
        // Booleans are stored as integers, true as 1 and false as 0. The readers treat any
        // non-zero value as true.
        _tmp = value.isHasDozor() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isUserCanChangePassword() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        // contractId and colorTheme come from primitive getters, so they are bound straight as
        // integers with no null branch.
        stmt.bindLong(12, value.getContractId());
        if (value.getMobileContent() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMobileContent());
        }
        final int _tmp_2;
        _tmp_2 = value.isHasAdds() ? 1 : 0;
        stmt.bindLong(14, _tmp_2);
        stmt.bindLong(15, value.getColorTheme());
        final int _tmp_3;
        _tmp_3 = value.isHasSharing() ? 1 : 0;
        stmt.bindLong(16, _tmp_3);
        if (value.getSplashUrl() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSplashUrl());
        }
        if (value.getLogoUrl() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getLogoUrl());
        }
        if (value.getLogoWhiteUrl() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getLogoWhiteUrl());
        }
        if (value.getSoc_vk() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getSoc_vk());
        }
        if (value.getSoc_fb() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getSoc_fb());
        }
        if (value.getSoc_inst() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getSoc_inst());
        }
        if (value.getSoc_ok() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getSoc_ok());
        }
        if (value.getSoc_ldin() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getSoc_ldin());
        }
        if (value.getCams_server() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getCams_server());
        }
        // The services list is flattened to one string by Converters.fromArrayList and rebuilt by
        // Converters.fromString when read. If the converter returns null, the column is left NULL.
        final String _tmp_4 = Converters.fromArrayList(value.getServices());
        if (_tmp_4 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_4);
        }
        // The contacts list is kept here as one serialized string inside the provider row.
        // Contacts written by insertContacts go to the separate Contact table, and nothing in this
        // class keeps the two copies in step.
        final String _tmp_5 = Converters.contactFromArrayList(value.getContacts());
        if (_tmp_5 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_5);
        }
        if (value.getSoc_telegram() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getSoc_telegram());
        }
        if (value.getChatBotUrl() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getChatBotUrl());
        }
        if (value.getBlockingType() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getBlockingType());
        }
        // Last placeholder, index 31, which must stay paired with isPaymentEnabled at the end of
        // the column list.
        final int _tmp_6;
        _tmp_6 = value.isPaymentEnabled() ? 1 : 0;
        stmt.bindLong(31, _tmp_6);
      }
    };
    // Built the same way as the provider adapter. Contact's id and default flag are boxed types,
    // so both get explicit null handling here.
    this.contactInsertionAdapter = new EntityInsertionAdapter<Contact>(__db) {
      @Override
      public String createQuery() {
        // Eleven columns and eleven placeholders, bound by position in bind below, with the same
        // replace-on-conflict rule as the provider insert.
        return "INSERT OR REPLACE INTO `Contact` (`id`,`offices`,`title`,`tel`,`eMail`,`vk`,`facebook`,`od`,`instagram`,`site`,`_default`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Contact value) {
        // id is a nullable Integer, so a null id binds SQL NULL instead of failing on unboxing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // The offices list goes out through Converters.officesFromArrayList and comes back through
        // Converters.officesFromString in both Contact readers.
        final String _tmp = Converters.officesFromArrayList(value.getOffices());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getTel() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTel());
        }
        if (value.getEMail() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEMail());
        }
        if (value.getVk() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getVk());
        }
        if (value.getFacebook() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFacebook());
        }
        if (value.getOd() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getOd());
        }
        if (value.getInstagram() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getInstagram());
        }
        if (value.getSite() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSite());
        }
        // The default flag has three states: null binds NULL, true binds 1, and false binds 0.
        // Only rows holding 1 are found by getDefaultContact.
        final Integer _tmp_1;
        if (value.getDefault() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getDefault() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_1);
        }
      }
    };
    this.clearAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so executeUpdateDelete removes every provider row at once.
        final String _query = "DELETE FROM ProviderModel";
        return _query;
      }
    };
    this.clearAllContactsStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every Contact row; provider rows and the contacts string stored in them stay as
        // they are.
        final String _query = "DELETE FROM Contact";
        return _query;
      }
    };
  }

  // Writes one provider in its own transaction. If the insert throws, setTransactionSuccessful is
  // skipped and endTransaction rolls the write back, while the exception still reaches the caller.
  @Override
  void insertProvider(final ProviderModel provider) {
    // Room throws here when this blocking call is made from inside a suspending Room transaction.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // The adapter acquires its compiled statement, fills it through bind above, executes it and
      // releases it again.
      providerModelInsertionAdapter.insert(provider);
      // Only marks the transaction for commit; the commit itself happens when endTransaction runs
      // in the finally block.
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // Inserts every contact in the list inside one transaction, so either all rows are written or,
  // if one fails, none are. An empty list opens and commits a transaction that writes nothing.
  @Override
  void insertContacts(final List<Contact> contacts) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // The adapter binds and executes the same compiled statement once per element, in list
      // order.
      contactInsertionAdapter.insert(contacts);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // Empties the ProviderModel table in a transaction. An active getProviderLD observer is then
  // re-queried and receives null.
  @Override
  void clearAll() {
    db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction begins and released only after it
    // ends. A failing delete therefore still hands the statement back for reuse.
    final SupportSQLiteStatement _stmt = clearAllStatement.acquire();
    db.beginTransaction();
    try {
      // The count of deleted rows is returned by executeUpdateDelete but not used.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      clearAllStatement.release(_stmt);
    }
  }

  // Same pattern as clearAll but for the Contact table. Each runs in its own transaction, so after
  // a failure in one the other's delete stays committed.
  @Override
  void clearAllContacts() {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = clearAllContactsStatement.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      clearAllContactsStatement.release(_stmt);
    }
  }

  // Blocking lookup of one provider by id. It returns a populated ProviderModel when a row matches
  // and null when none does, so callers must handle null.
  @Override
  ProviderModel getProvider(final int id) {
    final String _sql = "SELECT * FROM ProviderModel WHERE id=?";
    // Borrows a pooled query sized for one argument. It is returned to the pool in the finally
    // block, after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    db.assertNotSuspendingTransaction();
    // Runs outside any transaction. Passing false tells DBUtil not to copy the cursor into memory,
    // and null supplies no cancellation signal.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Indexes are resolved by column name once, before any row is read, so table column order
      // does not matter. A missing column throws here rather than letting wrong data through.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfPhoneSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneSupport");
      final int _cursorIndexOfEmailSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "emailSupport");
      final int _cursorIndexOfVkSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "vkSupport");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfSite = CursorUtil.getColumnIndexOrThrow(_cursor, "site");
      final int _cursorIndexOfHasDozor = CursorUtil.getColumnIndexOrThrow(_cursor, "hasDozor");
      final int _cursorIndexOfUserCanChangePassword = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserCanChangePassword");
      final int _cursorIndexOfContractId = CursorUtil.getColumnIndexOrThrow(_cursor, "contractId");
      final int _cursorIndexOfMobileContent = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileContent");
      final int _cursorIndexOfHasAdds = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAdds");
      final int _cursorIndexOfColorTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "colorTheme");
      final int _cursorIndexOfHasSharing = CursorUtil.getColumnIndexOrThrow(_cursor, "hasSharing");
      final int _cursorIndexOfSplashUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "splashUrl");
      final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logoUrl");
      final int _cursorIndexOfLogoWhiteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logoWhiteUrl");
      final int _cursorIndexOfSocVk = CursorUtil.getColumnIndexOrThrow(_cursor, "soc_vk");
      final int _cursorIndexOfSocFb = CursorUtil.getColumnIndexOrThrow(_cursor, "soc_fb");
      final int _cursorIndexOfSocInst = CursorUtil.getColumnIndexOrThrow(_cursor, "soc_inst");
      final int _cursorIndexOfSocOk = CursorUtil.getColumnIndexOrThrow(_cursor, "soc_ok");
      final int _cursorIndexOfSocLdin = CursorUtil.getColumnIndexOrThrow(_cursor, "soc_ldin");
      final int _cursorIndexOfCamsServer = CursorUtil.getColumnIndexOrThrow(_cursor, "cams_server");
      final int _cursorIndexOfServices = CursorUtil.getColumnIndexOrThrow(_cursor, "services");
      final int _cursorIndexOfContacts = CursorUtil.getColumnIndexOrThrow(_cursor, "contacts");
      final int _cursorIndexOfSocTelegram = CursorUtil.getColumnIndexOrThrow(_cursor, "soc_telegram");
      final int _cursorIndexOfChatBotUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "chatBotUrl");
      final int _cursorIndexOfBlockingType = CursorUtil.getColumnIndexOrThrow(_cursor, "blockingType");
      final int _cursorIndexOfPaymentEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isPaymentEnabled");
      final ProviderModel _result;
      // Only the first row is read. With no matching row the method returns null rather than an
      // empty model.
      if(_cursor.moveToFirst()) {
        _result = new ProviderModel();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        _result.setPhone(_tmpPhone);
        final String _tmpPhoneSupport;
        if (_cursor.isNull(_cursorIndexOfPhoneSupport)) {
          _tmpPhoneSupport = null;
        } else {
          _tmpPhoneSupport = _cursor.getString(_cursorIndexOfPhoneSupport);
        }
        _result.setPhoneSupport(_tmpPhoneSupport);
        final String _tmpEmailSupport;
        if (_cursor.isNull(_cursorIndexOfEmailSupport)) {
          _tmpEmailSupport = null;
        } else {
          _tmpEmailSupport = _cursor.getString(_cursorIndexOfEmailSupport);
        }
        _result.setEmailSupport(_tmpEmailSupport);
        final String _tmpVkSupport;
        if (_cursor.isNull(_cursorIndexOfVkSupport)) {
          _tmpVkSupport = null;
        } else {
          _tmpVkSupport = _cursor.getString(_cursorIndexOfVkSupport);
        }
        _result.setVkSupport(_tmpVkSupport);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _result.setAddress(_tmpAddress);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _result.setEmail(_tmpEmail);
        final String _tmpSite;
        if (_cursor.isNull(_cursorIndexOfSite)) {
          _tmpSite = null;
        } else {
          _tmpSite = _cursor.getString(_cursorIndexOfSite);
        }
        _result.setSite(_tmpSite);
        final boolean _tmpHasDozor;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasDozor);
        // Any non-zero stored value reads as true: 1 or 2 both give true, and only 0 gives false.
        _tmpHasDozor = _tmp != 0;
        _result.setHasDozor(_tmpHasDozor);
        final boolean _tmpUserCanChangePassword;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUserCanChangePassword);
        _tmpUserCanChangePassword = _tmp_1 != 0;
        _result.setUserCanChangePassword(_tmpUserCanChangePassword);
        // contractId and colorTheme are read with getInt straight into primitive setters, without
        // the isNull check used for strings.
        _result.setContractId(_cursor.getInt(_cursorIndexOfContractId));
        final String _tmpMobileContent;
        if (_cursor.isNull(_cursorIndexOfMobileContent)) {
          _tmpMobileContent = null;
        } else {
          _tmpMobileContent = _cursor.getString(_cursorIndexOfMobileContent);
        }
        _result.setMobileContent(_tmpMobileContent);
        final boolean _tmpHasAdds;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfHasAdds);
        _tmpHasAdds = _tmp_2 != 0;
        _result.setHasAdds(_tmpHasAdds);
        _result.setColorTheme(_cursor.getInt(_cursorIndexOfColorTheme));
        // hasSharing uses the same non-zero rule, written inline and passed to setSharing.
        _result.setSharing(_cursor.getInt(_cursorIndexOfHasSharing) != 0);
        final String _tmpSplashUrl;
        if (_cursor.isNull(_cursorIndexOfSplashUrl)) {
          _tmpSplashUrl = null;
        } else {
          _tmpSplashUrl = _cursor.getString(_cursorIndexOfSplashUrl);
        }
        _result.setSplashUrl(_tmpSplashUrl);
        final String _tmpLogoUrl;
        if (_cursor.isNull(_cursorIndexOfLogoUrl)) {
          _tmpLogoUrl = null;
        } else {
          _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
        }
        _result.setLogoUrl(_tmpLogoUrl);
        final String _tmpLogoWhiteUrl;
        if (_cursor.isNull(_cursorIndexOfLogoWhiteUrl)) {
          _tmpLogoWhiteUrl = null;
        } else {
          _tmpLogoWhiteUrl = _cursor.getString(_cursorIndexOfLogoWhiteUrl);
        }
        _result.setLogoWhiteUrl(_tmpLogoWhiteUrl);
        final String _tmpSoc_vk;
        if (_cursor.isNull(_cursorIndexOfSocVk)) {
          _tmpSoc_vk = null;
        } else {
          _tmpSoc_vk = _cursor.getString(_cursorIndexOfSocVk);
        }
        _result.setSoc_vk(_tmpSoc_vk);
        final String _tmpSoc_fb;
        if (_cursor.isNull(_cursorIndexOfSocFb)) {
          _tmpSoc_fb = null;
        } else {
          _tmpSoc_fb = _cursor.getString(_cursorIndexOfSocFb);
        }
        _result.setSoc_fb(_tmpSoc_fb);
        final String _tmpSoc_inst;
        if (_cursor.isNull(_cursorIndexOfSocInst)) {
          _tmpSoc_inst = null;
        } else {
          _tmpSoc_inst = _cursor.getString(_cursorIndexOfSocInst);
        }
        _result.setSoc_inst(_tmpSoc_inst);
        final String _tmpSoc_ok;
        if (_cursor.isNull(_cursorIndexOfSocOk)) {
          _tmpSoc_ok = null;
        } else {
          _tmpSoc_ok = _cursor.getString(_cursorIndexOfSocOk);
        }
        _result.setSoc_ok(_tmpSoc_ok);
        final String _tmpSoc_ldin;
        if (_cursor.isNull(_cursorIndexOfSocLdin)) {
          _tmpSoc_ldin = null;
        } else {
          _tmpSoc_ldin = _cursor.getString(_cursorIndexOfSocLdin);
        }
        _result.setSoc_ldin(_tmpSoc_ldin);
        final String _tmpCams_server;
        if (_cursor.isNull(_cursorIndexOfCamsServer)) {
          _tmpCams_server = null;
        } else {
          _tmpCams_server = _cursor.getString(_cursorIndexOfCamsServer);
        }
        _result.setCams_server(_tmpCams_server);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfServices)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfServices);
        }
        // The stored text, or null when the column is NULL, is handed to Converters.fromString to
        // rebuild the services list.
        _result.setServices(Converters.fromString(_tmp_3));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfContacts)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfContacts);
        }
        // Rebuilds the contact list embedded in the provider row, separately from the Contact
        // table that getAllContacts reads.
        _result.setContacts(Converters.contactsFromString(_tmp_4));
        final String _tmpSoc_telegram;
        if (_cursor.isNull(_cursorIndexOfSocTelegram)) {
          _tmpSoc_telegram = null;
        } else {
          _tmpSoc_telegram = _cursor.getString(_cursorIndexOfSocTelegram);
        }
        _result.setSoc_telegram(_tmpSoc_telegram);
        final String _tmpChatBotUrl;
        if (_cursor.isNull(_cursorIndexOfChatBotUrl)) {
          _tmpChatBotUrl = null;
        } else {
          _tmpChatBotUrl = _cursor.getString(_cursorIndexOfChatBotUrl);
        }
        _result.setChatBotUrl(_tmpChatBotUrl);
        final String _tmpBlockingType;
        if (_cursor.isNull(_cursorIndexOfBlockingType)) {
          _tmpBlockingType = null;
        } else {
          _tmpBlockingType = _cursor.getString(_cursorIndexOfBlockingType);
        }
        _result.setBlockingType(_tmpBlockingType);
        final boolean _tmpPaymentEnabled;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfPaymentEnabled);
        _tmpPaymentEnabled = _tmp_5 != 0;
        _result.setPaymentEnabled(_tmpPaymentEnabled);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on every path, including when mapping a
      // column throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Observable form of getProvider. The LiveData runs the query when it becomes active and again
  // after writes to ProviderModel, emitting the mapped provider or null. Its mapping repeats
  // getProvider line for line, so any change to one must be copied to the other.
  @Override
  LiveData<ProviderModel> getProviderLD(final int id) {
    final String _sql = "SELECT * FROM ProviderModel WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once here, and every later re-run of the callable reuses this same bound
    // statement.
    _statement.bindLong(_argIndex, id);
    // The table array names what invalidates the result. false means each run of the query is not
    // wrapped in a transaction.
    return db.getInvalidationTracker().createLiveData(new String[]{"ProviderModel"}, false, new Callable<ProviderModel>() {
      @Override
      public ProviderModel call() throws Exception {
        // There is no assertNotSuspendingTransaction here because the callable runs on the
        // LiveData's query executor, not on the caller's thread.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfPhoneSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneSupport");
          final int _cursorIndexOfEmailSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "emailSupport");
          final int _cursorIndexOfVkSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "vkSupport");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfSite = CursorUtil.getColumnIndexOrThrow(_cursor, "site");
          final int _cursorIndexOfHasDozor = CursorUtil.getColumnIndexOrThrow(_cursor, "hasDozor");
          final int _cursorIndexOfUserCanChangePassword = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserCanChangePassword");
          final int _cursorIndexOfContractId = CursorUtil.getColumnIndexOrThrow(_cursor, "contractId");
          final int _cursorIndexOfMobileContent = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileContent");
          final int _cursorIndexOfHasAdds = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAdds");
          final int _cursorIndexOfColorTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "colorTheme");
          final int _cursorIndexOfHasSharing = CursorUtil.getColumnIndexOrThrow(_cursor, "hasSharing");
          final int _cursorIndexOfSplashUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "splashUrl");
          final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logoUrl");
          final int _cursorIndexOfLogoWhiteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logoWhiteUrl");
          final int _cursorIndexOfSocVk = CursorUtil.getColumnIndexOrThrow(_cursor, "soc_vk");
          final int _cursorIndexOfSocFb = CursorUtil.getColumnIndexOrThrow(_cursor, "soc_fb");
          final int _cursorIndexOfSocInst = CursorUtil.getColumnIndexOrThrow(_cursor, "soc_inst");
          final int _cursorIndexOfSocOk = CursorUtil.getColumnIndexOrThrow(_cursor, "soc_ok");
          final int _cursorIndexOfSocLdin = CursorUtil.getColumnIndexOrThrow(_cursor, "soc_ldin");
          final int _cursorIndexOfCamsServer = CursorUtil.getColumnIndexOrThrow(_cursor, "cams_server");
          final int _cursorIndexOfServices = CursorUtil.getColumnIndexOrThrow(_cursor, "services");
          final int _cursorIndexOfContacts = CursorUtil.getColumnIndexOrThrow(_cursor, "contacts");
          final int _cursorIndexOfSocTelegram = CursorUtil.getColumnIndexOrThrow(_cursor, "soc_telegram");
          final int _cursorIndexOfChatBotUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "chatBotUrl");
          final int _cursorIndexOfBlockingType = CursorUtil.getColumnIndexOrThrow(_cursor, "blockingType");
          final int _cursorIndexOfPaymentEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isPaymentEnabled");
          final ProviderModel _result;
          if(_cursor.moveToFirst()) {
            _result = new ProviderModel();
            _result.setId(_cursor.getInt(_cursorIndexOfId));
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _result.setTitle(_tmpTitle);
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            _result.setPhone(_tmpPhone);
            final String _tmpPhoneSupport;
            if (_cursor.isNull(_cursorIndexOfPhoneSupport)) {
              _tmpPhoneSupport = null;
            } else {
              _tmpPhoneSupport = _cursor.getString(_cursorIndexOfPhoneSupport);
            }
            _result.setPhoneSupport(_tmpPhoneSupport);
            final String _tmpEmailSupport;
            if (_cursor.isNull(_cursorIndexOfEmailSupport)) {
              _tmpEmailSupport = null;
            } else {
              _tmpEmailSupport = _cursor.getString(_cursorIndexOfEmailSupport);
            }
            _result.setEmailSupport(_tmpEmailSupport);
            final String _tmpVkSupport;
            if (_cursor.isNull(_cursorIndexOfVkSupport)) {
              _tmpVkSupport = null;
            } else {
              _tmpVkSupport = _cursor.getString(_cursorIndexOfVkSupport);
            }
            _result.setVkSupport(_tmpVkSupport);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            _result.setAddress(_tmpAddress);
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            _result.setEmail(_tmpEmail);
            final String _tmpSite;
            if (_cursor.isNull(_cursorIndexOfSite)) {
              _tmpSite = null;
            } else {
              _tmpSite = _cursor.getString(_cursorIndexOfSite);
            }
            _result.setSite(_tmpSite);
            final boolean _tmpHasDozor;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasDozor);
            _tmpHasDozor = _tmp != 0;
            _result.setHasDozor(_tmpHasDozor);
            final boolean _tmpUserCanChangePassword;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfUserCanChangePassword);
            _tmpUserCanChangePassword = _tmp_1 != 0;
            _result.setUserCanChangePassword(_tmpUserCanChangePassword);
            _result.setContractId(_cursor.getInt(_cursorIndexOfContractId));
            final String _tmpMobileContent;
            if (_cursor.isNull(_cursorIndexOfMobileContent)) {
              _tmpMobileContent = null;
            } else {
              _tmpMobileContent = _cursor.getString(_cursorIndexOfMobileContent);
            }
            _result.setMobileContent(_tmpMobileContent);
            final boolean _tmpHasAdds;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHasAdds);
            _tmpHasAdds = _tmp_2 != 0;
            _result.setHasAdds(_tmpHasAdds);
            _result.setColorTheme(_cursor.getInt(_cursorIndexOfColorTheme));
            _result.setSharing(_cursor.getInt(_cursorIndexOfHasSharing) != 0);
            final String _tmpSplashUrl;
            if (_cursor.isNull(_cursorIndexOfSplashUrl)) {
              _tmpSplashUrl = null;
            } else {
              _tmpSplashUrl = _cursor.getString(_cursorIndexOfSplashUrl);
            }
            _result.setSplashUrl(_tmpSplashUrl);
            final String _tmpLogoUrl;
            if (_cursor.isNull(_cursorIndexOfLogoUrl)) {
              _tmpLogoUrl = null;
            } else {
              _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
            }
            _result.setLogoUrl(_tmpLogoUrl);
            final String _tmpLogoWhiteUrl;
            if (_cursor.isNull(_cursorIndexOfLogoWhiteUrl)) {
              _tmpLogoWhiteUrl = null;
            } else {
              _tmpLogoWhiteUrl = _cursor.getString(_cursorIndexOfLogoWhiteUrl);
            }
            _result.setLogoWhiteUrl(_tmpLogoWhiteUrl);
            final String _tmpSoc_vk;
            if (_cursor.isNull(_cursorIndexOfSocVk)) {
              _tmpSoc_vk = null;
            } else {
              _tmpSoc_vk = _cursor.getString(_cursorIndexOfSocVk);
            }
            _result.setSoc_vk(_tmpSoc_vk);
            final String _tmpSoc_fb;
            if (_cursor.isNull(_cursorIndexOfSocFb)) {
              _tmpSoc_fb = null;
            } else {
              _tmpSoc_fb = _cursor.getString(_cursorIndexOfSocFb);
            }
            _result.setSoc_fb(_tmpSoc_fb);
            final String _tmpSoc_inst;
            if (_cursor.isNull(_cursorIndexOfSocInst)) {
              _tmpSoc_inst = null;
            } else {
              _tmpSoc_inst = _cursor.getString(_cursorIndexOfSocInst);
            }
            _result.setSoc_inst(_tmpSoc_inst);
            final String _tmpSoc_ok;
            if (_cursor.isNull(_cursorIndexOfSocOk)) {
              _tmpSoc_ok = null;
            } else {
              _tmpSoc_ok = _cursor.getString(_cursorIndexOfSocOk);
            }
            _result.setSoc_ok(_tmpSoc_ok);
            final String _tmpSoc_ldin;
            if (_cursor.isNull(_cursorIndexOfSocLdin)) {
              _tmpSoc_ldin = null;
            } else {
              _tmpSoc_ldin = _cursor.getString(_cursorIndexOfSocLdin);
            }
            _result.setSoc_ldin(_tmpSoc_ldin);
            final String _tmpCams_server;
            if (_cursor.isNull(_cursorIndexOfCamsServer)) {
              _tmpCams_server = null;
            } else {
              _tmpCams_server = _cursor.getString(_cursorIndexOfCamsServer);
            }
            _result.setCams_server(_tmpCams_server);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfServices)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfServices);
            }
            _result.setServices(Converters.fromString(_tmp_3));
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfContacts)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfContacts);
            }
            _result.setContacts(Converters.contactsFromString(_tmp_4));
            final String _tmpSoc_telegram;
            if (_cursor.isNull(_cursorIndexOfSocTelegram)) {
              _tmpSoc_telegram = null;
            } else {
              _tmpSoc_telegram = _cursor.getString(_cursorIndexOfSocTelegram);
            }
            _result.setSoc_telegram(_tmpSoc_telegram);
            final String _tmpChatBotUrl;
            if (_cursor.isNull(_cursorIndexOfChatBotUrl)) {
              _tmpChatBotUrl = null;
            } else {
              _tmpChatBotUrl = _cursor.getString(_cursorIndexOfChatBotUrl);
            }
            _result.setChatBotUrl(_tmpChatBotUrl);
            final String _tmpBlockingType;
            if (_cursor.isNull(_cursorIndexOfBlockingType)) {
              _tmpBlockingType = null;
            } else {
              _tmpBlockingType = _cursor.getString(_cursorIndexOfBlockingType);
            }
            _result.setBlockingType(_tmpBlockingType);
            final boolean _tmpPaymentEnabled;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfPaymentEnabled);
            _tmpPaymentEnabled = _tmp_5 != 0;
            _result.setPaymentEnabled(_tmpPaymentEnabled);
          } else {
            // With no row, observers receive null, for example right after clearAll has emptied
            // the table.
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the statement stays bound for the next
          // invalidation.
          _cursor.close();
        }
      }

      // The pooled statement is released when the garbage collector finalizes the callable, not
      // after each query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns the first Contact whose _default column is 1, or null when there is none. Rows stored
  // with false (0) or with a null flag are never matched. With several default rows, which one
  // comes first is left to SQLite, since the query has no ORDER BY.
  @Override
  Contact getDefaultContact() {
    final String _sql = "SELECT * FROM Contact WHERE _default=1";
    // Zero arguments, since the filter value is written into the SQL text itself.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOffices = CursorUtil.getColumnIndexOrThrow(_cursor, "offices");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfTel = CursorUtil.getColumnIndexOrThrow(_cursor, "tel");
      final int _cursorIndexOfEMail = CursorUtil.getColumnIndexOrThrow(_cursor, "eMail");
      final int _cursorIndexOfVk = CursorUtil.getColumnIndexOrThrow(_cursor, "vk");
      final int _cursorIndexOfFacebook = CursorUtil.getColumnIndexOrThrow(_cursor, "facebook");
      final int _cursorIndexOfOd = CursorUtil.getColumnIndexOrThrow(_cursor, "od");
      final int _cursorIndexOfInstagram = CursorUtil.getColumnIndexOrThrow(_cursor, "instagram");
      final int _cursorIndexOfSite = CursorUtil.getColumnIndexOrThrow(_cursor, "site");
      final int _cursorIndexOfDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "_default");
      final Contact _result;
      if(_cursor.moveToFirst()) {
        _result = new Contact();
        final Integer _tmpId;
        // id may be NULL in this table, so it is read into a nullable Integer rather than through
        // a bare getInt.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfOffices)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfOffices);
        }
        // A NULL offices column is passed to Converters.officesFromString as null.
        _result.setOffices(Converters.officesFromString(_tmp));
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpTel;
        if (_cursor.isNull(_cursorIndexOfTel)) {
          _tmpTel = null;
        } else {
          _tmpTel = _cursor.getString(_cursorIndexOfTel);
        }
        _result.setTel(_tmpTel);
        final String _tmpEMail;
        if (_cursor.isNull(_cursorIndexOfEMail)) {
          _tmpEMail = null;
        } else {
          _tmpEMail = _cursor.getString(_cursorIndexOfEMail);
        }
        _result.setEMail(_tmpEMail);
        final String _tmpVk;
        if (_cursor.isNull(_cursorIndexOfVk)) {
          _tmpVk = null;
        } else {
          _tmpVk = _cursor.getString(_cursorIndexOfVk);
        }
        _result.setVk(_tmpVk);
        final String _tmpFacebook;
        if (_cursor.isNull(_cursorIndexOfFacebook)) {
          _tmpFacebook = null;
        } else {
          _tmpFacebook = _cursor.getString(_cursorIndexOfFacebook);
        }
        _result.setFacebook(_tmpFacebook);
        final String _tmpOd;
        if (_cursor.isNull(_cursorIndexOfOd)) {
          _tmpOd = null;
        } else {
          _tmpOd = _cursor.getString(_cursorIndexOfOd);
        }
        _result.setOd(_tmpOd);
        final String _tmpInstagram;
        if (_cursor.isNull(_cursorIndexOfInstagram)) {
          _tmpInstagram = null;
        } else {
          _tmpInstagram = _cursor.getString(_cursorIndexOfInstagram);
        }
        _result.setInstagram(_tmpInstagram);
        final String _tmpSite;
        if (_cursor.isNull(_cursorIndexOfSite)) {
          _tmpSite = null;
        } else {
          _tmpSite = _cursor.getString(_cursorIndexOfSite);
        }
        _result.setSite(_tmpSite);
        final Boolean _tmpDefault;
        final Integer _tmp_1;
        // Reverses the encoding used in the insert adapter: NULL gives null, 0 gives false, and
        // any other integer gives true.
        if (_cursor.isNull(_cursorIndexOfDefault)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfDefault);
        }
        if (_tmp_1 == null) {
          _tmpDefault = null;
        } else {
          _tmpDefault = _tmp_1 != 0;
        }
        _result.setDefault(_tmpDefault);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads every Contact row into a new list, in whatever order SQLite returns them. An empty table
  // gives an empty list, never null.
  @Override
  List<Contact> getAllContacts() {
    final String _sql = "SELECT * FROM Contact";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOffices = CursorUtil.getColumnIndexOrThrow(_cursor, "offices");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfTel = CursorUtil.getColumnIndexOrThrow(_cursor, "tel");
      final int _cursorIndexOfEMail = CursorUtil.getColumnIndexOrThrow(_cursor, "eMail");
      final int _cursorIndexOfVk = CursorUtil.getColumnIndexOrThrow(_cursor, "vk");
      final int _cursorIndexOfFacebook = CursorUtil.getColumnIndexOrThrow(_cursor, "facebook");
      final int _cursorIndexOfOd = CursorUtil.getColumnIndexOrThrow(_cursor, "od");
      final int _cursorIndexOfInstagram = CursorUtil.getColumnIndexOrThrow(_cursor, "instagram");
      final int _cursorIndexOfSite = CursorUtil.getColumnIndexOrThrow(_cursor, "site");
      final int _cursorIndexOfDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "_default");
      // Presized to the row count so adding items does not have to grow the backing array.
      final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once and returns
      // false after the last one.
      while(_cursor.moveToNext()) {
        final Contact _item;
        _item = new Contact();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfOffices)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfOffices);
        }
        _item.setOffices(Converters.officesFromString(_tmp));
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpTel;
        if (_cursor.isNull(_cursorIndexOfTel)) {
          _tmpTel = null;
        } else {
          _tmpTel = _cursor.getString(_cursorIndexOfTel);
        }
        _item.setTel(_tmpTel);
        final String _tmpEMail;
        if (_cursor.isNull(_cursorIndexOfEMail)) {
          _tmpEMail = null;
        } else {
          _tmpEMail = _cursor.getString(_cursorIndexOfEMail);
        }
        _item.setEMail(_tmpEMail);
        final String _tmpVk;
        if (_cursor.isNull(_cursorIndexOfVk)) {
          _tmpVk = null;
        } else {
          _tmpVk = _cursor.getString(_cursorIndexOfVk);
        }
        _item.setVk(_tmpVk);
        final String _tmpFacebook;
        if (_cursor.isNull(_cursorIndexOfFacebook)) {
          _tmpFacebook = null;
        } else {
          _tmpFacebook = _cursor.getString(_cursorIndexOfFacebook);
        }
        _item.setFacebook(_tmpFacebook);
        final String _tmpOd;
        if (_cursor.isNull(_cursorIndexOfOd)) {
          _tmpOd = null;
        } else {
          _tmpOd = _cursor.getString(_cursorIndexOfOd);
        }
        _item.setOd(_tmpOd);
        final String _tmpInstagram;
        if (_cursor.isNull(_cursorIndexOfInstagram)) {
          _tmpInstagram = null;
        } else {
          _tmpInstagram = _cursor.getString(_cursorIndexOfInstagram);
        }
        _item.setInstagram(_tmpInstagram);
        final String _tmpSite;
        if (_cursor.isNull(_cursorIndexOfSite)) {
          _tmpSite = null;
        } else {
          _tmpSite = _cursor.getString(_cursorIndexOfSite);
        }
        _item.setSite(_tmpSite);
        // Same three-state decoding as getDefaultContact. Here a null flag can come back, because
        // no filter excludes such rows.
        final Boolean _tmpDefault;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDefault)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfDefault);
        }
        if (_tmp_1 == null) {
          _tmpDefault = null;
        } else {
          _tmpDefault = _tmp_1 != 0;
        }
        _item.setDefault(_tmpDefault);
        // Each row yields a fresh Contact object, so nothing is shared between calls or between
        // list items.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if a converter throws partway through the rows, so the cursor and the pooled
      // query are never left open.
      _cursor.close();
      _statement.release();
    }
  }

  // Reports no converter classes; every conversion in this class is a static call on Converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
