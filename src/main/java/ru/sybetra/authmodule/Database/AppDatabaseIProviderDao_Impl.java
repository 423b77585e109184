/*
 * Persists provider records and their contacts in SQLite through Room, and reads them back as
 * ProviderModel and Contact objects. Two insertion adapters bind each model field to a positional
 * INSERT OR REPLACE placeholder. Two shared DELETE statements empty each table. The read methods
 * map cursor columns back onto new model objects by column name. Converters turns the list-valued
 * fields into single string columns and back. Every write runs in its own transaction on the
 * RoomDatabase passed to the constructor, and getProviderLD re-runs its query whenever the
 * ProviderModel table changes.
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
import java.util.List;
import java.util.concurrent.Callable;

import ru.sybetra.authmodule.Models.Contact;
import ru.sybetra.authmodule.Models.Converters;
import ru.sybetra.authmodule.Models.ProviderModel;

/**
 * Implements the package-private methods declared by AppDatabase.IProviderDao, so callers reach
 * the database only through that abstract type.
 */
public final class AppDatabaseIProviderDao_Impl extends AppDatabase.IProviderDao {
  /**
   * The database that every statement, query and transaction in this class runs against; the
   * adapters and shared statements below are bound to this same instance.
   */
  private final RoomDatabase __db;

  /**
   * Created once in the constructor and reused by each insertProvider call; its statement has 19
   * placeholders that bind() fills in column order.
   */
  private final EntityInsertionAdapter<ProviderModel> __insertionAdapterOfProviderModel;

  /**
   * Contact counterpart of the provider adapter, with 11 placeholders; insertContacts runs it once
   * for each element of the list.
   */
  private final EntityInsertionAdapter<Contact> __insertionAdapterOfContact;

  /**
   * Holds one compiled DELETE that is reused across calls; every acquire() in clearAll must be
   * paired with a release() so the statement can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  private final SharedSQLiteStatement __preparedStmtOfClearAllContacts;

  /**
   * Only builds the adapters and shared statements; no SQL runs until one of the DAO methods is
   * called.
   */
  public AppDatabaseIProviderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProviderModel = new EntityInsertionAdapter<ProviderModel>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that a row whose key conflicts with an existing row overwrites it
        // instead of failing. The column order here must match bind indices 1 to 19 below;
        // reordering one side without the other writes values into the wrong columns.
        return "INSERT OR REPLACE INTO `ProviderModel` (`id`,`title`,`phone`,`phoneSupport`,`emailSupport`,`address`,`email`,`site`,`hasSharing`,`splashUrl`,`logoUrl`,`logoWhiteUrl`,`soc_vk`,`soc_fb`,`soc_inst`,`soc_ok`,`cams_server`,`services`,`contacts`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProviderModel value) {
        // id is a primitive, so it is always bound with no null check. Each string field below
        // binds NULL when it is absent, because bindString does not accept a null value.
        stmt.bindLong(1, value.getId());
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
        if (value.getAddress() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAddress());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEmail());
        }
        if (value.getSite() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSite());
        }
        // The boolean is stored as an integer (true → 1, false → 0); the read methods turn any
        // non-zero value back into true.
        final int _tmp = value.isHasSharing() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        if (value.getSplashUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSplashUrl());
        }
        if (value.getLogoUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLogoUrl());
        }
        if (value.getLogoWhiteUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLogoWhiteUrl());
        }
        if (value.getSoc_vk() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSoc_vk());
        }
        if (value.getSoc_fb() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getSoc_fb());
        }
        if (value.getSoc_inst() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getSoc_inst());
        }
        if (value.getSoc_ok() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getSoc_ok());
        }
        if (value.getCams_server() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCams_server());
        }
        // The services list is flattened into one text column; if the converter returns null, the
        // column gets SQL NULL. The read side uses Converters.fromString, so the two converters
        // must stay inverse to each other.
        final String _tmp_1 = Converters.fromArrayList(value.getServices());
        if (_tmp_1 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_1);
        }
        // Contacts are stored a second time inside the provider row as a string, independent of
        // the Contact table that insertContacts fills.
        final String _tmp_2 = Converters.contactFromArrayList(value.getContacts());
        if (_tmp_2 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_2);
        }
      }
    };
    this.__insertionAdapterOfContact = new EntityInsertionAdapter<Contact>(__db) {
      @Override
      public String createQuery() {
        // Same OR REPLACE conflict rule as the provider insert. The 11 columns map to bind indices
        // 1 to 11 in this exact order.
        return "INSERT OR REPLACE INTO `Contact` (`id`,`offices`,`title`,`tel`,`eMail`,`vk`,`facebook`,`od`,`instagram`,`site`,`_default`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Contact value) {
        // The Contact id is a boxed Integer, so a missing id is bound as NULL instead of throwing
        // on unboxing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // offices is serialized by officesFromArrayList and parsed back by officesFromString in
        // the read methods.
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
        final Integer _tmp_1;
        // Keeps three states: null → NULL, true → 1, false → 0. getDefaultContact filters on
        // _default=1, so both false and null contacts are excluded from it.
        _tmp_1 = value.getDefault() == null ? null : (value.getDefault() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_1);
        }
      }
    };
    // Has no WHERE clause, so executing it removes every provider row.
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ProviderModel";
        return _query;
      }
    };
    // Removes every Contact row; the contacts copied into ProviderModel.contacts are not touched.
    this.__preparedStmtOfClearAllContacts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Contact";
        return _query;
      }
    };
  }

  /**
   * First throws if called inside a suspending transaction, then wraps the insert in a
   * transaction. If insert throws, setTransactionSuccessful is skipped, so endTransaction rolls
   * the write back.
   */
  @Override
  void insertProvider(final ProviderModel providerModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProviderModel.insert(providerModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All contacts in the list go in under one transaction, so a failure part way through leaves
   * none of them written. An empty list commits nothing.
   */
  @Override
  void insertContacts(final List<Contact> contacts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfContact.insert(contacts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The shared statement is acquired before the transaction begins and released in finally, after
   * endTransaction, so it goes back for reuse even when the delete throws.
   */
  @Override
  void clearAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  /**
   * Same acquire, transaction and release order as clearAll, applied to the Contact table.
   */
  @Override
  void clearAllContacts() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllContacts.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAllContacts.release(_stmt);
    }
  }

  /**
   * Binds id to the single placeholder (index 1). Returns the first matching row mapped to a
   * ProviderModel, or null when no row has that id.
   */
  @Override
  ProviderModel getProvider(final int id) {
    final String _sql = "SELECT * FROM ProviderModel WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once, before reading. getColumnIndexOrThrow throws if
      // the table lacks a column, for example when the stored schema differs from these names.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfPhoneSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneSupport");
      final int _cursorIndexOfEmailSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "emailSupport");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfSite = CursorUtil.getColumnIndexOrThrow(_cursor, "site");
      final int _cursorIndexOfSharing = CursorUtil.getColumnIndexOrThrow(_cursor, "hasSharing");
      final int _cursorIndexOfSplashUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "splashUrl");
      final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logoUrl");
      final int _cursorIndexOfLogoWhiteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logoWhiteUrl");
      final int _cursorIndexOfSocVk = CursorUtil.getColumnIndexOrThrow(_cursor, "soc_vk");
      final int _cursorIndexOfSocFb = CursorUtil.getColumnIndexOrThrow(_cursor, "soc_fb");
      final int _cursorIndexOfSocInst = CursorUtil.getColumnIndexOrThrow(_cursor, "soc_inst");
      final int _cursorIndexOfSocOk = CursorUtil.getColumnIndexOrThrow(_cursor, "soc_ok");
      final int _cursorIndexOfCamsServer = CursorUtil.getColumnIndexOrThrow(_cursor, "cams_server");
      final int _cursorIndexOfServices = CursorUtil.getColumnIndexOrThrow(_cursor, "services");
      final int _cursorIndexOfContacts = CursorUtil.getColumnIndexOrThrow(_cursor, "contacts");
      final ProviderModel _result;
      // moveToFirst is false on an empty result, which produces the null return instead of an
      // exception.
      if(_cursor.moveToFirst()) {
        _result = new ProviderModel();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _result.setPhone(_cursor.getString(_cursorIndexOfPhone));
        _result.setPhoneSupport(_cursor.getString(_cursorIndexOfPhoneSupport));
        _result.setEmailSupport(_cursor.getString(_cursorIndexOfEmailSupport));
        _result.setAddress(_cursor.getString(_cursorIndexOfAddress));
        _result.setEmail(_cursor.getString(_cursorIndexOfEmail));
        _result.setSite(_cursor.getString(_cursorIndexOfSite));
        final int _tmp;
        // The integer column becomes a boolean again: 0 → false, and any other value (for example
        // 1) → true.
        _tmp = _cursor.getInt(_cursorIndexOfSharing);
        _result.setSharing(_tmp != 0);
        _result.setSplashUrl(_cursor.getString(_cursorIndexOfSplashUrl));
        _result.setLogoUrl(_cursor.getString(_cursorIndexOfLogoUrl));
        _result.setLogoWhiteUrl(_cursor.getString(_cursorIndexOfLogoWhiteUrl));
        _result.setSoc_vk(_cursor.getString(_cursorIndexOfSocVk));
        _result.setSoc_fb(_cursor.getString(_cursorIndexOfSocFb));
        _result.setSoc_inst(_cursor.getString(_cursorIndexOfSocInst));
        _result.setSoc_ok(_cursor.getString(_cursorIndexOfSocOk));
        _result.setCams_server(_cursor.getString(_cursorIndexOfCamsServer));
        // Both list columns pass through the inverse converters of the ones used in bind(). A NULL
        // column reaches them as a null string.
        _result.setServices(Converters.fromString(_cursor.getString(_cursorIndexOfServices)));
        _result.setContacts(Converters.contactsFromString(_cursor.getString(_cursorIndexOfContacts)));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs on every path, including exceptions, so the cursor is closed and the pooled query is
      // handed back.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Unlike getProvider, this acquires the query once and reuses it for every reload. The second
   * argument, false, tells Room not to wrap each reload in a transaction.
   */
  @Override
  LiveData<ProviderModel> getProviderLD(final int id) {
    final String _sql = "SELECT * FROM ProviderModel WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Only the ProviderModel table is observed, so changes to the Contact table never trigger a
    // reload here.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ProviderModel"}, false, new Callable<ProviderModel>() {
      @Override
      public ProviderModel call() throws Exception {
        // Runs again on every refresh of the LiveData. Each run opens a new cursor over the same
        // bound statement, so a change to the id requires a new LiveData.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfPhoneSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneSupport");
          final int _cursorIndexOfEmailSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "emailSupport");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfSite = CursorUtil.getColumnIndexOrThrow(_cursor, "site");
          final int _cursorIndexOfSharing = CursorUtil.getColumnIndexOrThrow(_cursor, "hasSharing");
          final int _cursorIndexOfSplashUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "splashUrl");
          final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logoUrl");
          final int _cursorIndexOfLogoWhiteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logoWhiteUrl");
          final int _cursorIndexOfSocVk = CursorUtil.getColumnIndexOrThrow(_cursor, "soc_vk");
          final int _cursorIndexOfSocFb = CursorUtil.getColumnIndexOrThrow(_cursor, "soc_fb");
          final int _cursorIndexOfSocInst = CursorUtil.getColumnIndexOrThrow(_cursor, "soc_inst");
          final int _cursorIndexOfSocOk = CursorUtil.getColumnIndexOrThrow(_cursor, "soc_ok");
          final int _cursorIndexOfCamsServer = CursorUtil.getColumnIndexOrThrow(_cursor, "cams_server");
          final int _cursorIndexOfServices = CursorUtil.getColumnIndexOrThrow(_cursor, "services");
          final int _cursorIndexOfContacts = CursorUtil.getColumnIndexOrThrow(_cursor, "contacts");
          final ProviderModel _result;
          if(_cursor.moveToFirst()) {
            _result = new ProviderModel();
            _result.setId(_cursor.getInt(_cursorIndexOfId));
            _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _result.setPhone(_cursor.getString(_cursorIndexOfPhone));
            _result.setPhoneSupport(_cursor.getString(_cursorIndexOfPhoneSupport));
            _result.setEmailSupport(_cursor.getString(_cursorIndexOfEmailSupport));
            _result.setAddress(_cursor.getString(_cursorIndexOfAddress));
            _result.setEmail(_cursor.getString(_cursorIndexOfEmail));
            _result.setSite(_cursor.getString(_cursorIndexOfSite));
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSharing);
            _result.setSharing(_tmp != 0);
            _result.setSplashUrl(_cursor.getString(_cursorIndexOfSplashUrl));
            _result.setLogoUrl(_cursor.getString(_cursorIndexOfLogoUrl));
            _result.setLogoWhiteUrl(_cursor.getString(_cursorIndexOfLogoWhiteUrl));
            _result.setSoc_vk(_cursor.getString(_cursorIndexOfSocVk));
            _result.setSoc_fb(_cursor.getString(_cursorIndexOfSocFb));
            _result.setSoc_inst(_cursor.getString(_cursorIndexOfSocInst));
            _result.setSoc_ok(_cursor.getString(_cursorIndexOfSocOk));
            _result.setCams_server(_cursor.getString(_cursorIndexOfCamsServer));
            _result.setServices(Converters.fromString(_cursor.getString(_cursorIndexOfServices)));
            _result.setContacts(Converters.contactsFromString(_cursor.getString(_cursorIndexOfContacts)));
          } else {
            _result = null;
          }
          // Emits null when no row matches, so observers must handle a missing provider.
          return _result;
        } finally {
          // Only the cursor is closed per run. The statement must outlive each call because later
          // reloads reuse it.
          _cursor.close();
        }
      }

      // Releases the shared statement only when the callable itself is finalized, which ties its
      // lifetime to the LiveData that holds the callable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Takes no arguments and has zero bindings. An empty table yields an empty list, never null.
   */
  @Override
  List<ProviderModel> getAll() {
    final String _sql = "SELECT * FROM ProviderModel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfPhoneSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneSupport");
      final int _cursorIndexOfEmailSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "emailSupport");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfSite = CursorUtil.getColumnIndexOrThrow(_cursor, "site");
      final int _cursorIndexOfSharing = CursorUtil.getColumnIndexOrThrow(_cursor, "hasSharing");
      final int _cursorIndexOfSplashUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "splashUrl");
      final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logoUrl");
      final int _cursorIndexOfLogoWhiteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logoWhiteUrl");
      final int _cursorIndexOfSocVk = CursorUtil.getColumnIndexOrThrow(_cursor, "soc_vk");
      final int _cursorIndexOfSocFb = CursorUtil.getColumnIndexOrThrow(_cursor, "soc_fb");
      final int _cursorIndexOfSocInst = CursorUtil.getColumnIndexOrThrow(_cursor, "soc_inst");
      final int _cursorIndexOfSocOk = CursorUtil.getColumnIndexOrThrow(_cursor, "soc_ok");
      final int _cursorIndexOfCamsServer = CursorUtil.getColumnIndexOrThrow(_cursor, "cams_server");
      final int _cursorIndexOfServices = CursorUtil.getColumnIndexOrThrow(_cursor, "services");
      final int _cursorIndexOfContacts = CursorUtil.getColumnIndexOrThrow(_cursor, "contacts");
      // The list is presized to the cursor's row count, so adding one item per row does not regrow
      // it.
      final List<ProviderModel> _result = new ArrayList<ProviderModel>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once, in
      // whatever order SQLite returns them.
      while(_cursor.moveToNext()) {
        final ProviderModel _item;
        _item = new ProviderModel();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setPhone(_cursor.getString(_cursorIndexOfPhone));
        _item.setPhoneSupport(_cursor.getString(_cursorIndexOfPhoneSupport));
        _item.setEmailSupport(_cursor.getString(_cursorIndexOfEmailSupport));
        _item.setAddress(_cursor.getString(_cursorIndexOfAddress));
        _item.setEmail(_cursor.getString(_cursorIndexOfEmail));
        _item.setSite(_cursor.getString(_cursorIndexOfSite));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSharing);
        _item.setSharing(_tmp != 0);
        _item.setSplashUrl(_cursor.getString(_cursorIndexOfSplashUrl));
        _item.setLogoUrl(_cursor.getString(_cursorIndexOfLogoUrl));
        _item.setLogoWhiteUrl(_cursor.getString(_cursorIndexOfLogoWhiteUrl));
        _item.setSoc_vk(_cursor.getString(_cursorIndexOfSocVk));
        _item.setSoc_fb(_cursor.getString(_cursorIndexOfSocFb));
        _item.setSoc_inst(_cursor.getString(_cursorIndexOfSocInst));
        _item.setSoc_ok(_cursor.getString(_cursorIndexOfSocOk));
        _item.setCams_server(_cursor.getString(_cursorIndexOfCamsServer));
        _item.setServices(Converters.fromString(_cursor.getString(_cursorIndexOfServices)));
        _item.setContacts(Converters.contactsFromString(_cursor.getString(_cursorIndexOfContacts)));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Matches only contacts whose _default was written as true (1). With no ORDER BY, when several
   * rows match, only the first one the cursor returns is used; when none match, the result is
   * null.
   */
  @Override
  Contact getDefaultContact() {
    final String _sql = "SELECT * FROM Contact WHERE _default=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
        // The isNull check keeps a NULL id as null; calling getInt on a NULL column would give 0
        // instead.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.setId(null);
        } else {
          _result.setId(_cursor.getInt(_cursorIndexOfId));
        }
        // officesFromString reverses officesFromArrayList from the insert adapter.
        _result.setOffices(Converters.officesFromString(_cursor.getString(_cursorIndexOfOffices)));
        _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _result.setTel(_cursor.getString(_cursorIndexOfTel));
        _result.setEMail(_cursor.getString(_cursorIndexOfEMail));
        _result.setVk(_cursor.getString(_cursorIndexOfVk));
        _result.setFacebook(_cursor.getString(_cursorIndexOfFacebook));
        _result.setOd(_cursor.getString(_cursorIndexOfOd));
        _result.setInstagram(_cursor.getString(_cursorIndexOfInstagram));
        _result.setSite(_cursor.getString(_cursorIndexOfSite));
        final Integer _tmp;
        // Restores the three states written by bind(): NULL → null, 0 → false, any other value →
        // true.
        if (_cursor.isNull(_cursorIndexOfDefault)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfDefault);
        }
        _result.setDefault(_tmp == null ? null : _tmp != 0);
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
   * Reads every Contact row with the same column mapping as getDefaultContact. An empty table
   * gives an empty list.
   */
  @Override
  List<Contact> getAllContacts() {
    final String _sql = "SELECT * FROM Contact";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
      // Presized from getCount, like getAll.
      final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Contact _item;
        _item = new Contact();
        // Same null-preserving id read as in getDefaultContact, applied to each row.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.setId(null);
        } else {
          _item.setId(_cursor.getInt(_cursorIndexOfId));
        }
        _item.setOffices(Converters.officesFromString(_cursor.getString(_cursorIndexOfOffices)));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setTel(_cursor.getString(_cursorIndexOfTel));
        _item.setEMail(_cursor.getString(_cursorIndexOfEMail));
        _item.setVk(_cursor.getString(_cursorIndexOfVk));
        _item.setFacebook(_cursor.getString(_cursorIndexOfFacebook));
        _item.setOd(_cursor.getString(_cursorIndexOfOd));
        _item.setInstagram(_cursor.getString(_cursorIndexOfInstagram));
        _item.setSite(_cursor.getString(_cursorIndexOfSite));
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfDefault)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfDefault);
        }
        // The same three-state conversion as in getDefaultContact, so a contact saved with a null
        // default reads back as null, not false.
        _item.setDefault(_tmp == null ? null : _tmp != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and statement are both released here because this query is not reused after the
      // method returns.
      _cursor.close();
      _statement.release();
    }
  }
}
