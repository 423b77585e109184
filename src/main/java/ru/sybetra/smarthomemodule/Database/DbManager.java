/*
 * Keeps hubs, zones and events in SQLite. Each row holds filter columns plus the Gson-serialized
 * model, and reads deserialize only the data column. HubClass, DevClass and AffClass share the
 * helper's query, count and write methods. Every write goes through write(), which commits one
 * transaction and then re-runs, on a single background thread, the query of each QueryLiveData
 * that currently has observers. create must be called with a Context before get returns anything.
 */
package ru.sybetra.smarthomemodule.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ru.sybetra.smarthomemodule.Helpers.Utils;
import ru.sybetra.smarthomemodule.Models.Affect;
import ru.sybetra.smarthomemodule.Models.Device;
import ru.sybetra.smarthomemodule.Models.Hub;

/**
 * Local store of hubs, zones (Device) and events (Affect). Each table keeps the columns that
 * queries filter on and the whole model as JSON in "data". LiveData getters re-run their query
 * after every write while they have observers.
 */
public class DbManager extends SQLiteOpenHelper {

    /**
     * volatile, so a thread calling get sees the instance built inside the synchronized create.
     */
    private static volatile DbManager instance;
    private final Gson gson = new Gson();
    /**
     * One thread runs every LiveData refresh, so refresh queries run one at a time in the order
     * they were queued.
     */
    private final ExecutorService queryExecutor = Executors.newSingleThreadExecutor();
    /**
     * Holds only the QueryLiveData instances with active observers. It is a concurrent set because
     * onActive and onInactive change it while write iterates it from whatever thread called write.
     */
    private final Set<QueryLiveData<?>> activeLiveData = ConcurrentHashMap.newKeySet();

    private final HubClass hubClass = new HubClass();
    private final DevClass devClass = new DevClass();
    private final AffClass affClass = new AffClass();

    private DbManager(Context context) {
        super(context, "smarthome_module.db", null, 1);
    }

    /**
     * Returns null until create has run.
     */
    public static DbManager get() {
        return instance;
    }

    public static synchronized DbManager create(Context context) {
        // The application context is stored, so the singleton never keeps a caller's Context such
        // as an activity.
        if (instance == null) instance = new DbManager(context.getApplicationContext());
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every table keeps the model in data. The other columns serve only WHERE clauses and are
        // filled from the model's fields by the put methods.
        db.execSQL("CREATE TABLE Hub (id INTEGER PRIMARY KEY, data TEXT)");
        db.execSQL("CREATE TABLE Device (id INTEGER PRIMARY KEY, hub INTEGER, type INTEGER, data TEXT)");
        // isActive stores 1 or 0, and queries match isActive=1.
        db.execSQL("CREATE TABLE Affect (id INTEGER PRIMARY KEY, deviceId INTEGER, detector INTEGER, isActive INTEGER, dateCreated INTEGER, data TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public HubClass getHubClass() {return hubClass;}
    public DevClass getDevClass() {return devClass;}
    public AffClass getAffClass() {return affClass;}

    /**
     * Only the data column is read; a query whose rows lack it throws from getColumnIndexOrThrow.
     * No rows gives an empty list.
     */
    private <T> List<T> query(Class<T> cls, String sql, String... args) {
        List<T> result = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery(sql, args)) {
            int data = c.getColumnIndexOrThrow("data");
            while (c.moveToNext()) result.add(gson.fromJson(c.getString(data), cls));
        }
        return result;
    }

    /**
     * Returns the first row in the query's order, or null when there is none.
     */
    private <T> T queryFirst(Class<T> cls, String sql, String... args) {
        List<T> list = query(cls, sql, args);
        return list.isEmpty() ? null : list.get(0);
    }

    private int count(String sql, String... args) {
        try (Cursor c = getReadableDatabase().rawQuery(sql, args)) {
            // Returns 0 when the query gives no row.
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    /** Runs the writes in one transaction, then refreshes the observed LiveData. */
    private void write(Runnable writes) {
        // The Runnable calls getWritableDatabase again. SQLiteOpenHelper returns the same open
        // database, so those calls run inside this transaction.
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            writes.run();
            db.setTransactionSuccessful();
        } finally {
            // If writes throws, setTransactionSuccessful is skipped, so endTransaction rolls
            // everything back and the exception also skips the refresh below.
            db.endTransaction();
        }
        // The refresh runs after the commit, so the re-run queries see the new rows.
        for (QueryLiveData<?> ld : activeLiveData) ld.refresh();
    }

    /**
     * rawQuery and the where-args take strings, so ids are passed as text.
     */
    private static String arg(int value) {
        return String.valueOf(value);
    }

    public class HubClass {
        public List<Hub> getAllHubsTeco() {
            return query(Hub.class, "SELECT * FROM Hub ORDER BY id");
        }

        public Hub getHubById(int hubId) {
            return queryFirst(Hub.class, "SELECT * FROM Hub WHERE id=?", arg(hubId));
        }

        public LiveData<Hub> getHubLdById(int hubId) {
            return new QueryLiveData<>(() -> getHubById(hubId));
        }

        public void insertHub(Hub hub) {
            insertHubs(java.util.Collections.singletonList(hub));
        }

        public void insertHubs(List<Hub> hubs) {
            write(() -> {
                for (Hub h : hubs) {
                    ContentValues v = new ContentValues();
                    v.put("id", h.getId());
                    v.put("data", gson.toJson(h));
                    // CONFLICT_REPLACE replaces the row of a hub whose id is already stored.
                    getWritableDatabase().insertWithOnConflict("Hub", null, v, SQLiteDatabase.CONFLICT_REPLACE);
                }
            });
        }
    }

    public class DevClass {
        private void put(Device d) {
            ContentValues v = new ContentValues();
            v.put("id", d.getId());
            v.put("hub", d.getHub());
            v.put("type", d.getType());
            v.put("data", gson.toJson(d));
            getWritableDatabase().insertWithOnConflict("Device", null, v, SQLiteDatabase.CONFLICT_REPLACE);
        }

        public void insertDevice(Device device) {
            write(() -> put(device));
        }

        public void insertDevices(List<Device> devices) {
            write(() -> {
                for (Device d : devices) put(d);
            });
        }

        /** Replaces the whole table. */
        public void clearAndInsertDevices(List<Device> devices) {
            // The delete and the inserts share one transaction, and observers refresh once after
            // it, so they are never handed an empty table in between.
            write(() -> {
                getWritableDatabase().delete("Device", null, null);
                for (Device d : devices) put(d);
            });
        }

        /** Replaces the zones of one hub. */
        public void clearAndInsertDevices(List<Device> devices, int hubId) {
            write(() -> {
                // Only rows whose hub column equals hubId are deleted; the list is then inserted
                // as given.
                getWritableDatabase().delete("Device", "hub=?", new String[]{arg(hubId)});
                for (Device d : devices) put(d);
            });
        }

        public Device getDeviceById(int devId) {
            return queryFirst(Device.class, "SELECT * FROM Device WHERE id=?", arg(devId));
        }

        public List<Device> getDevicesByHub(int hubId) {
            return query(Device.class, "SELECT * FROM Device WHERE hub=? ORDER BY id", arg(hubId));
        }

        public LiveData<List<Device>> getDevicesByHubLD(int hubId) {
            return new QueryLiveData<>(() -> getDevicesByHub(hubId));
        }

        /** The zone that stands for the hub itself (type 8). */
        public Device getHubDevice(int hubId) {
            return queryFirst(Device.class, "SELECT * FROM Device WHERE hub=? AND type=8", arg(hubId));
        }

        public List<Device> getAllRelays(int hubId) {
            // Relays are types 13 and 23; getAllDetectorDevices leaves these out.
            return query(Device.class, "SELECT * FROM Device WHERE hub=? AND (type=13 OR type=23)", arg(hubId));
        }

        public List<Device> getAllDetectorDevices(int hubId) {
            // Returns every zone of the hub except the relay types, the hub zone (8), the thermo
            // type (4869) and types 25 and 2562.
            return query(Device.class, "SELECT * FROM Device WHERE hub=? AND type!=13 AND type!=23 AND type!=8 AND type!=25 AND type!=4869 AND type!=2562", arg(hubId));
        }

        public List<Device> getAllThermoDevices(int hubId) {
            return query(Device.class, "SELECT * FROM Device WHERE hub=? AND type=4869", arg(hubId));
        }
    }

    /**
     * Events have no hub column, so a hub's events are found through their deviceId in the Device
     * table. An event whose device isn't stored there never matches.
     */
    private static final String OF_HUB = "deviceId IN (SELECT id FROM Device WHERE hub=?)";

    public class AffClass {

        private void put(Affect a) {
            ContentValues v = new ContentValues();
            v.put("id", a.getId());
            v.put("deviceId", a.getDeviceId());
            v.put("detector", a.getDetector());
            v.put("isActive", a.isActive() ? 1 : 0);
            v.put("dateCreated", a.getDateCreated());
            v.put("data", gson.toJson(a));
            getWritableDatabase().insertWithOnConflict("Affect", null, v, SQLiteDatabase.CONFLICT_REPLACE);
        }

        public void insertAffects(List<Affect> affects) {
            write(() -> {
                for (Affect a : affects) put(a);
            });
        }

        /** Replaces the whole table. */
        public void clearAndInsertAffectsActive(List<Affect> affects) {
            write(() -> {
                getWritableDatabase().delete("Affect", null, null);
                for (Affect a : affects) put(a);
            });
        }

        /** Replaces the events of one hub's zones. */
        public void clearAndInsertAffectsActive(List<Affect> affects, int hubId) {
            write(() -> {
                getWritableDatabase().delete("Affect", OF_HUB, new String[]{arg(hubId)});
                for (Affect a : affects) put(a);
            });
        }

        /** The given events are the hub's active ones: the hub's other events stop being active. */
        public void insertAffectsActive(List<Affect> affects, int hubId) {
            write(() -> {
                ContentValues inactive = new ContentValues();
                inactive.put("isActive", 0);
                // Example: events 1 and 2 are active for hub 5, and the call gives [2, 3]. Both
                // are first set to 0, then 2 and 3 are written whole, so their isActive comes from
                // the models and event 1 stays inactive.
                getWritableDatabase().update("Affect", inactive, "isActive=1 AND " + OF_HUB, new String[]{arg(hubId)});
                for (Affect a : affects) put(a);
            });
        }

        /** Runs a query the caller built over the Affect table (columns deviceId, isActive, dateCreated...). */
        public List<Affect> getAllAffectsRAWQuery(String query) {
            // The caller's SQL runs as it is, with no arguments, and must select the data column.
            // Any failure is logged and yields an empty list.
            try {
                return query(Affect.class, query);
            } catch (Exception e) {
                Utils.printError(":: getAllAffectsRAWQuery :: " + query, e);
                return new ArrayList<>();
            }
        }

        public int getActiveAffectsCountByDevice(int devId) {
            return count("SELECT COUNT(*) FROM Affect WHERE isActive=1 AND deviceId=?", arg(devId));
        }

        /** A relay is on while it has an active switch event (detector 13 or 23). */
        public boolean isRelaysOn(int devId) {
            return count("SELECT COUNT(*) FROM Affect WHERE (detector=23 OR detector=13) AND isActive=1 AND deviceId=?", arg(devId)) > 0;
        }

        public LiveData<List<Affect>> getActiveAffectsLD() {
            // Ordered newest first by id.
            return new QueryLiveData<>(() -> query(Affect.class, "SELECT * FROM Affect WHERE isActive=1 ORDER BY id DESC"));
        }

        public LiveData<List<Affect>> getActiveAffectsByHubLD(int hubId) {
            return new QueryLiveData<>(() -> query(Affect.class, "SELECT * FROM Affect WHERE isActive=1 AND " + OF_HUB + " ORDER BY id DESC", arg(hubId)));
        }
    }

    /** LiveData over one query: loads when observed and again after each write. */
    private class QueryLiveData<T> extends LiveData<T> {
        private final Callable<T> loader;

        /**
         * Each getter call builds a new instance with its own loader.
         */
        QueryLiveData(Callable<T> loader) {
            this.loader = loader;
        }

        @Override
        protected void onActive() {
            // Registering before the first refresh means a write made right after activation still
            // reaches this instance.
            activeLiveData.add(this);
            refresh();
        }

        @Override
        protected void onInactive() {
            // Once unobserved, writes stop re-running this query. The last value is kept, and the
            // next activation reloads it.
            activeLiveData.remove(this);
        }

        void refresh() {
            queryExecutor.execute(() -> {
                try {
                    // Uses postValue because the loader runs on queryExecutor. A failing query is
                    // logged and the previous value stays.
                    postValue(loader.call());
                } catch (Exception e) {
                    Utils.printError(":: DbManager :: query failed", e);
                }
            });
        }
    }
}
