/*
 * Holds the state for creating, listing and deleting temporary intercom keys and for loading
 * access objects. Each request method first posts a loading Event to its own LiveData, then calls
 * the matching SkudManager service, whose callback posts success or error to that same LiveData;
 * postValue lets those callbacks arrive off the main thread.
 */
package ru.sybetra.smarthome.access.intercom.intercomSharing.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import ru.sybetra.skudmodule.Callback
import ru.sybetra.skudmodule.Models.SkudModel
import ru.sybetra.skudmodule.Models.TemporaryKey
import ru.sybetra.skudmodule.SkudManager
import ru.sybetra.smarthome.helpers.Event

class TemporaryKeyViewModel : ViewModel() {

    // Available hours for temporary key
    val hours: List<Pair<Int, Boolean>>
        get() = getBaseHours()

    // Object to add temporary key
    var selectedSkud: SkudModel? = null

    // LiveData
    val createTemporaryKeyResponse = MutableLiveData<Event<String>>()
    val deleteTemporaryKeyResponse = MutableLiveData<Event<Any>>()
    val getAllTemporaryKeysResponse = MutableLiveData<Event<List<TemporaryKey>>>()
    val loadSkudObjectsResponse = MutableLiveData<Event<List<SkudModel>>>()

    /**
     * Built anew on every read of hours, so each caller gets a fresh list with every hour
     * unselected, and a selection stored in one copy is not seen by the next read.
     */
    private fun getBaseHours() = listOf(1, 2, 4, 8, 12, 16, 24).map { Pair(it, false) }

    fun createTemporaryKey(skudId: Int, time: String, shToken: String) {
        createTemporaryKeyResponse.postValue(Event.loading())
        SkudManager.get().withTemporaryKey()
            .createTemporaryKey(time, skudId, shToken, object : Callback.ResultTemporaryKey {
                override fun OnSuccess(link: String?) {
                    createTemporaryKeyResponse.postValue(Event.success(link))
                }

                override fun OnFail(errorCode: Int, cause: String?) {
                    // A null cause becomes empty, and a cause wrapped like ["text"] is reduced to
                    // text; a cause without both wrappers passes unchanged.
                    createTemporaryKeyResponse.postValue(Event.error((cause ?: "").removeSurrounding("[\"", "\"]")))
                }
            })
    }

    fun deleteTemporaryKey(skudId: Int, token: String, shToken: String) {
        deleteTemporaryKeyResponse.postValue(Event.loading())
        SkudManager.get().withTemporaryKey()
            .deleteTemporaryKey(token, skudId, shToken, object : Callback.Result {
                override fun OnSuccess() {
                    // Success carries no data, so an empty Any object marks it.
                    deleteTemporaryKeyResponse.postValue(Event.success(Any()))
                }

                override fun OnFail(errorCode: Int, cause: String?) {
                    // Unlike the create path, the cause is posted as given and may be null.
                    deleteTemporaryKeyResponse.postValue(Event.error(cause))
                }
            })
    }

    fun getAllTemporaryKeys(shToken: String) {
        getAllTemporaryKeysResponse.postValue(Event.loading())
        SkudManager.get().withTemporaryKey()
            .getAllTemporaryKeys(shToken, object : Callback.ResultAllTemporaryKeys {
                override fun OnSuccess(temporaryKeys: List<TemporaryKey>) {
                    getAllTemporaryKeysResponse.postValue(Event.success(temporaryKeys))
                }

                override fun OnFail(errorCode: Int, cause: String?) {
                    getAllTemporaryKeysResponse.postValue(Event.error(cause))
                }

            })
    }

    fun loadSkudObjects(accessToken: String) {
        loadSkudObjectsResponse.postValue(Event.loading())
        SkudManager.get().withSkud()
            .loadSkudObjects(accessToken, object : Callback.SkudListResult {
                override fun OnSuccess(skuds: List<SkudModel>?) {
                    // The skuds list is forwarded even when null, so observers must handle a
                    // success without a list.
                    loadSkudObjectsResponse.postValue(Event.success(skuds))
                }

                override fun OnFail(errorCode: Int, cause: String) {
                    loadSkudObjectsResponse.postValue(Event.error(cause))
                }

            })
    }

}
