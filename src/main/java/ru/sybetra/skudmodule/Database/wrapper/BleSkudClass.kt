/*
 * Wraps each DAO call in runCatching so callers get a Result rather than an exception. The
 * database is fetched from the provider on every call and nothing is cached, so a database that
 * appears or changes later is used at once. While the provider gives null, each method returns a
 * failure.
 */
package ru.sybetra.skudmodule.Database.wrapper

import kotlinx.coroutines.flow.Flow
import ru.sybetra.skudmodule.Database.AppDatabase
import ru.sybetra.skudmodule.Database.dao.BleSkudDao
import ru.sybetra.skudmodule.Models.BleSkudKeyEntity

class BleSkudClass(private val databaseProvider: () -> AppDatabase?) {

    // Fails with "DB NULL" when the database or its DAO is not available
    private fun dao(): BleSkudDao {
        return databaseProvider()?.bleSkudDao() ?: throw NullPointerException("DB NULL")
    }

    suspend fun getAllKeysByLogin(login: String): Result<List<BleSkudKeyEntity>> {
        return runCatching {
            dao().getAllKeysByLogin(login)
        }
    }

    /**
     * Only creating the Flow is guarded; errors thrown later while collecting it reach the
     * collector, not this Result.
     */
    fun getAllKeysByLoginAsFlow(login: String): Result<Flow<List<BleSkudKeyEntity>>> {
        return runCatching {
            dao().getAllKeysByLoginAsFlow(login)
        }
    }

    /**
     * Success with null means no such key, unlike a failure from a missing database or a query
     * error.
     */
    suspend fun getKeyByLoginAndUuid(login: String, uuid: String): Result<BleSkudKeyEntity?> {
        return runCatching {
            dao().getKeyByLoginAndUuid(login, uuid)
        }
    }

    fun getKeyByLoginAndUuidAsFlow(login: String, uuid: String): Result<Flow<BleSkudKeyEntity?>> {
        return runCatching {
            dao().getKeyByLoginAndUuidAsFlow(login, uuid)
        }
    }

    suspend fun upsertKey(key: BleSkudKeyEntity): Result<Unit> {
        return runCatching {
            dao().upsertKey(key)
        }
    }

    suspend fun deleteKey(login: String, uuid: String): Result<Unit> {
        return runCatching {
            dao().deleteKey(login, uuid)
        }
    }
}
