/*
 * Wraps UserManager's callback-based store requests as suspend functions that return Result. Each
 * call reads the current access token, switches to the IO dispatcher and suspends until the
 * callback resumes it with a mapped domain model or an IOException.
 */
package ru.sybetra.smarthome.smartieStore.data

import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import ru.sybetra.authmodule.Callback
import ru.sybetra.authmodule.Models.smartieProductStore.SmartieProductStoreResponse
import ru.sybetra.authmodule.Models.smartieStore.SmartieStoreResponseDto
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.smartieStore.data.mapper.toDomain
import ru.sybetra.smarthome.smartieStore.domain.SmartieStoreRepository
import ru.sybetra.smarthome.smartieStore.domain.model.SmartieProductStoreInfo
import ru.sybetra.smarthome.smartieStore.domain.model.SmartieStoreInfo

class SmartieStoreRepositoryImpl : SmartieStoreRepository {

    /**
     * Read again on every access, so each request uses the active user's current token. With no
     * manager or active user it falls back to an empty string.
     */
    private val token get() = UserManager.get()?.activeUser?.getTokenAccess() ?: ""

    override suspend fun getStoreInfo(): Result<SmartieStoreInfo> = withContext(Dispatchers.IO) {
        // The coroutine stays suspended until onSuccess or onFail resumes it. Cancelling the
        // caller ends the wait, but no cancellation handler stops the underlying request.
        val userManager = UserManager.get() ?: return@withContext Result.failure(IOException())
        suspendCancellableCoroutine { cont ->
            userManager.getSmartieStoreInfo(token, object : Callback.NetworkCallback<SmartieStoreResponseDto> {
                override fun onSuccess(result: SmartieStoreResponseDto) {
                    cont.resume(Result.success(result.toDomain()))
                }

                override fun onFail(code: Int, cause: String) {
                    // The error code and cause are dropped, so callers only get a bare
                    // IOException.
                    cont.resume(Result.failure(IOException()))
                }
            })
        }
    }

    /**
     * Works the same way as getStoreInfo, but for the product store request and its response type.
     */
    override suspend fun getProductStoreInfo(): Result<SmartieProductStoreInfo> = withContext(Dispatchers.IO) {
        val userManager = UserManager.get() ?: return@withContext Result.failure(IOException())
        suspendCancellableCoroutine { cont ->
            userManager.getSmartieProductStoreInfo(token, object : Callback.NetworkCallback<SmartieProductStoreResponse> {
                override fun onSuccess(result: SmartieProductStoreResponse) {
                    cont.resume(Result.success(result.toDomain()))
                }

                override fun onFail(code: Int, cause: String) {
                    cont.resume(Result.failure(IOException()))
                }
            })
        }
    }
}
