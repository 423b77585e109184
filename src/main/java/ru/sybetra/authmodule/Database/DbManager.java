/*
 * Keeps one process-wide instance that owns the default SharedPreferences, the Room database and
 * four wrappers built over that one database. create() must run once, with any Context, before
 * get() returns anything but null; after that every wrapper shares the single AppDatabase.
 */
package ru.sybetra.authmodule.Database;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.room.Room;

import ru.sybetra.authmodule.Database.wrapper.StoriesClass;

/**
 * Holds the accounts database and its wrappers for the whole process.
 */
public class DbManager {

    private static final String DB_NAME = "usermanager_db";

    /**
     * volatile so that a thread calling get() without the lock sees a fully built instance once
     * create() has assigned it.
     */
    private static volatile DbManager instance;

    public final SharedPreferences sp;

    private final AppDatabase db;
    private final UserClass userClass;
    private final ProviderClass providerClass;
    private final ContractObjectsClass contractObjectsClass;
    private final StoriesClass storiesClass;

    private DbManager(Context context) {
        // The application context is kept when there is one, so the singleton does not hold an
        // activity for the life of the process.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sp = PreferenceManager.getDefaultSharedPreferences(app);
        // Queries are allowed on the main thread. On a schema version change with no migration,
        // Room drops and recreates the tables, and the stored accounts are lost.
        db = Room.databaseBuilder(app, AppDatabase.class, DB_NAME)
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
        userClass = new UserClass(db);
        providerClass = new ProviderClass(db);
        contractObjectsClass = new ContractObjectsClass(db);
        // The stories wrapper takes a supplier of the database rather than the instance itself.
        storiesClass = new StoriesClass(() -> db);
    }

    /**
     * synchronized together with the null check, so two threads racing here build only one
     * instance. A Context passed after the first call is ignored.
     */
    public static synchronized DbManager create(Context context) {
        if (instance == null)
            instance = new DbManager(context);
        return instance;
    }

    /**
     * Null until create() ran.
     */
    public static DbManager get() {
        return instance;
    }

    public AppDatabase getDatabase() {
        return db;
    }

    public UserClass getUserClass() {
        return userClass;
    }

    public ProviderClass getProviderClass() {
        return providerClass;
    }

    public ContractObjectsClass getContractObjectsClass() {
        return contractObjectsClass;
    }

    public StoriesClass getStoriesClass() {
        return storiesClass;
    }
}
