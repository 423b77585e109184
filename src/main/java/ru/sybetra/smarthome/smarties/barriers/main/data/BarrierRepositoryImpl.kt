/*
 * Gives smart barriers as a paged stream and opens a barrier through UcamsManager. The camera user
 * is looked up once, when the repository is built, and its token goes to every paging source.
 * Opening a barrier reads the active login again on each call.
 */
package ru.sybetra.smarthome.smarties.barriers.main.data

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import ru.sybetra.authmodule.Models.UserModel
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.smarties.barriers.main.data.paging.BarrierPagingSource
import ru.sybetra.smarthome.smarties.barriers.main.domain.BarrierRepository
import ru.sybetra.smarthome.smarties.barriers.main.domain.models.SmartBarrier
import ru.sybetra.ucamsmodule.Models.UcamsUser
import ru.sybetra.ucamsmodule.UcamsManager

internal class BarrierRepositoryImpl : BarrierRepository {

    /**
     * Resolved only at construction, so a later change of user does not refresh it. A missing
     * login is passed on as null.
     */
    private val uCamsUser: UcamsUser? = UcamsManager.get()
        .withUser()
        .getUser(getUser()?.login)

    private fun getUser(): UserModel? {
        return UserManager.get()?.getActiveUser()
    }

    override fun loadBarriers(): Flow<PagingData<SmartBarrier>> {
        return Pager(
            config = PagingConfig(pageSize = PAGE_SIZE, enablePlaceholders = false),
            pagingSourceFactory = {
                BarrierPagingSource(uCamsUser?.token.orEmpty())
            }
        ).flow
    }

    override suspend fun openBarrier(barrierId: Int, moduleId: Int?): Result<Unit> =
        UcamsManager.get().withBarrier()
            .openBarrier(getUser()?.login.orEmpty(), barrierId, moduleId)
            .map { }
}
