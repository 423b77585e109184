/*
 * Room database holding one table of TelemetryDeviceModel rows, opened once per process through
 * get and accessed only through ITelemetersDao. Fields Room cannot store directly go through the
 * two Converters classes as JSON text.
 */
package ru.sybetra.telemetrymodule.Database;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Database;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.room.Update;

import java.util.List;

import ru.sybetra.telemetrymodule.Models.Converters;
import ru.sybetra.telemetrymodule.Models.TelemetryDeviceModel;

/** The telemetry module's database: the user's telemetry devices (TelemetryModuleDatabase_Impl). */
@Database(entities = {TelemetryDeviceModel.class}, version = 5, exportSchema = false)
@TypeConverters({Converters.ObjectConverter.class, Converters.TelemetryReadOutModelConverter.class})
public abstract class TelemetryModuleDatabase extends RoomDatabase {

    // volatile together with the double check in get lets threads see a finished instance without
    // locking on every call.
    private static volatile TelemetryModuleDatabase instance;

    public abstract ITelemetersDao iTelemetersDao();

    public static TelemetryModuleDatabase get(Context context) {
        if (instance == null) {
            synchronized (TelemetryModuleDatabase.class) {
                if (instance == null) {
                    // The application context keeps the singleton from holding on to an Activity;
                    // fallbackToDestructiveMigration drops and recreates the table when the
                    // version changes without a migration, losing the saved devices.
                    instance = Room.databaseBuilder(context.getApplicationContext(), TelemetryModuleDatabase.class, "telemetry_module_db")
                            .fallbackToDestructiveMigration()
                            // MeterReadingsViewModel reads the saved meters (getTelemetryDevices) while it is created.
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }

    @Dao
    public interface ITelemetersDao {
        /**
         * REPLACE deletes a row with the same primary key and inserts the new one.
         */
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        void insertCamera(TelemetryDeviceModel telemetryDeviceModel);

        @Insert(onConflict = OnConflictStrategy.REPLACE)
        void insertAll(List<TelemetryDeviceModel> telemetrDeviceModelList);

        /**
         * Matches the row by primary key; a model with no stored row changes nothing.
         */
        @Update
        void updateTelemeterDevice(TelemetryDeviceModel telemetrDeviceModel);

        @Query("DELETE FROM TelemetryDeviceModel")
        void removeAllTelemetryDevices();

        /**
         * Returns null when no row has that id.
         */
        @Query("SELECT * FROM TelemetryDeviceModel WHERE id =? ")
        TelemetryDeviceModel getDeviceById(int id);

        @Query("SELECT * FROM TelemetryDeviceModel")
        List<TelemetryDeviceModel> getDevicesAll();

        @Query("SELECT * FROM TelemetryDeviceModel")
        LiveData<List<TelemetryDeviceModel>> getDevicesAllLD();

        /**
         * COUNT(*) always yields a row, so the result is 0, not null, for a type with no devices.
         */
        @Query("SELECT COUNT(*) FROM TelemetryDeviceModel WHERE type_id=?")
        Integer getTypeCount(int typeId);
    }
}
