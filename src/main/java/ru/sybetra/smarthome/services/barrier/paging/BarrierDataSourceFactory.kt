/*
 * Creates barrier paging sources from the stored login and token, and publishes each new source
 * through LiveData so update() can reach the most recent one.
 */
package ru.sybetra.smarthome.services.barrier.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import ru.sybetra.ucamsmodule.Models.Barrier.Barrier

class BarrierDataSourceFactory(
    var login: String,
    var accessToken: String
) : DataSource.Factory<Int, Barrier>() {

    var source = MutableLiveData<BarrierDataSource>()

    override fun create(): DataSource<Int, Barrier> {
        val dataSource = BarrierDataSource(login, accessToken)
        // postValue delivers on the main thread later, so until it lands, update() may still reach
        // the previous source or none.
        source.postValue(dataSource)

        return dataSource
    }

    fun update() {
        source.value?.update()
    }
}
