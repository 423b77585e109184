/*
 * Declares the Room schema of four entity tables at schema version 1 and the two DAOs reached
 * through it. Room instantiates the concrete subclass, and DbManager opens it under NAME.
 */
package ru.sybetra.skudmodule.Database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import ru.sybetra.skudmodule.Database.dao.BleSkudDao
import ru.sybetra.skudmodule.Database.dao.ISkudDao
import ru.sybetra.skudmodule.Models.BleSkudKeyEntity
import ru.sybetra.skudmodule.Models.FlatModel
import ru.sybetra.skudmodule.Models.SkudModel
import ru.sybetra.skudmodule.Models.SkudUserCustomProperties

/**
 * The module's Room database (implementation: AppDatabase_Impl, written in the shape Room 2.6
 * generates). Built by DbManager.
 */
@Database(
    entities = [SkudModel::class, FlatModel::class, SkudUserCustomProperties::class, BleSkudKeyEntity::class],
    version = 1
)
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun skudDao(): ISkudDao

    abstract fun bleSkudDao(): BleSkudDao

    companion object {
        /**
         * File name passed to Room.databaseBuilder; changing it opens a new, empty database
         * instead of the existing file.
         */
        const val NAME = "skud_module_db"
    }
}
