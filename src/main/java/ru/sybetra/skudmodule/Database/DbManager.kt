package ru.sybetra.skudmodule.Database

import android.content.Context
import androidx.room.Room
import ru.sybetra.skudmodule.Database.wrapper.BleSkudClass
import ru.sybetra.skudmodule.Database.wrapper.ElevatorsClass
import ru.sybetra.skudmodule.Helpers.Utils
import ru.sybetra.skudmodule.Models.FlatModel
import ru.sybetra.skudmodule.Models.SkudModel
import ru.sybetra.skudmodule.Models.SkudUserCustomProperties

/**
 * Process-wide holder of the module's Room database (AppDatabase) and of the login of the current
 * user, kept in the module's SharedPreferences. Queries may run on the main thread, as callers read
 * the cached intercoms synchronously.
 */
class DbManager private constructor(private val context: Context) {

    private val database: AppDatabase = Room.databaseBuilder(context, AppDatabase::class.java, AppDatabase.NAME)
        .fallbackToDestructiveMigration()
        .allowMainThreadQueries()
        .build()

    private val bleSkudClass = BleSkudClass { database }

    val skudClass: SkudClass = SkudClass()

    fun withBleSkudKeys(): BleSkudClass = bleSkudClass

    private val elevatorsClass = ElevatorsClass { prefs() }

    fun withElevators(): ElevatorsClass = elevatorsClass

    fun setCurrentUserLoginInSP(login: String) {
        prefs().edit().putString(PREFS_CURRENT_LOGIN, login).apply()
    }

    fun getCurrentUserLoginInSP(): String? = prefs().getString(PREFS_CURRENT_LOGIN, null)

    private fun prefs() = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Cached intercoms, the flat blacklist and the custom names the user gave to intercoms.
     */
    inner class SkudClass {
        private val dao get() = database.skudDao()

        fun getAllSkud(): List<SkudModel> = dao.getAllSkud()

        fun getSkudById(skudId: Int): SkudModel? = dao.getSkudById(skudId)

        fun getSkudByCameraNumber(cameraNumber: String?): SkudModel? = dao.getSkudByCameraNumber(cameraNumber)

        fun insertSkud(skudModel: SkudModel) = dao.insertSkud(skudModel)

        /**
         * Replaces the cached list and puts back the custom names of the current user.
         */
        fun insertSkudList(skudModels: List<SkudModel>) {
            dao.insertSkudList(skudModels)
            getCurrentUserLoginInSP()?.let { dao.updateSkudModelsWithExistingCustomNames(it) }
        }

        fun removeAllSkud() = dao.clearAll()

        fun addFlauToBl(flatModel: FlatModel) = dao.insertSkudToBl(flatModel)

        fun getSkudFromBl(login: String?, houseId: Int, number: String?): FlatModel? = dao.getBl(login, houseId, number)

        fun removeSkudFromBl(login: String?, houseId: Int, number: String?) = dao.removeBl(login, houseId, number)

        /**
         * Stores the name for the current user (it survives list reloads) and renames the cached row.
         */
        fun setIntercomCustomName(skudObjectId: Int, name: String) {
            val login = getCurrentUserLoginInSP()
            if (login == null) {
                Utils.printError(":: setIntercomCustomName :: нет текущего пользователя")
            } else {
                dao.upsertSkudUserCustomProperties(SkudUserCustomProperties(skudObjectId, login, name))
            }
            dao.setCustomNameForSkud(skudObjectId, name)
        }
    }

    companion object {
        private const val PREFS_NAME = "skud_module"
        private const val PREFS_CURRENT_LOGIN = "current_user_login"

        @Volatile
        private var instance: DbManager? = null

        @JvmStatic
        @Synchronized
        fun create(context: Context): DbManager {
            return instance ?: DbManager(context.applicationContext ?: context).also { instance = it }
        }

        /**
         * Null until create() has run.
         */
        @JvmStatic
        fun get(): DbManager? = instance
    }
}
