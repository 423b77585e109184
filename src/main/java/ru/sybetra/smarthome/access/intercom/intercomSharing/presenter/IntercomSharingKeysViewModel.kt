/*
 * Wraps three SkudManager share calls in LiveData of Event: loading the guests, creating a guest
 * link for an intercom and deleting a guest. Loading guests and creating a link set a loading
 * event synchronously, and their callbacks post a success or an error event. Deletion posts only
 * its result, which carries the row position on success. Each call reads the active user's access
 * token again, and that token may be null.
 */
package ru.sybetra.smarthome.access.intercom.intercomSharing.presenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ru.sybetra.authmodule.UserManager
import ru.sybetra.skudmodule.Callback
import ru.sybetra.skudmodule.Models.SkudShareGuestModel
import ru.sybetra.skudmodule.SkudManager
import ru.sybetra.smarthome.helpers.Event

/**
 * Guests the user shared intercom access with, a guest link for one intercom, and removing a guest.
 * Results of the module's callbacks are posted to LiveData.
 */
class IntercomSharingKeysViewModel : ViewModel() {

    private val _guests = MutableLiveData<Event<List<SkudShareGuestModel>>>()
    val guests: LiveData<Event<List<SkudShareGuestModel>>> = _guests

    private val _shareLink = MutableLiveData<Event<String>>()
    val shareLink: LiveData<Event<String>> = _shareLink

    private val _guestDeletion = MutableLiveData<Event<Int>>()
    val guestDeletion: LiveData<Event<Int>> = _guestDeletion

    private val token: String? get() = UserManager.get()?.activeUser?.tokenAccess

    fun loadGuests() {
        // setValue must run on the main thread, so loadGuests and createShareLink have to be
        // called from it; the callbacks use postValue, which works from any thread.
        _guests.value = Event.loading()
        SkudManager.get().withShare().loadSharedGuests(token, object : Callback.GuestsResult {
            override fun OnSuccess(guests: List<SkudShareGuestModel>) {
                _guests.postValue(Event.success(guests))
            }

            // The code is dropped; only cause goes into the error event, and the fragment shows a
            // generic error when it is null.
            override fun OnFail(code: Int, cause: String?) {
                _guests.postValue(Event.error(cause))
            }
        })
    }

    fun createShareLink(intercomId: Int) {
        // Set before the request so the fragment disables the share button until a result is
        // posted.
        _shareLink.value = Event.loading()
        SkudManager.get().withShare().createGuestShareToken(token, intercomId, object : Callback.InviteCallback {
            override fun onSuccess(url: String) {
                _shareLink.postValue(Event.success(url))
            }

            override fun onError(code: Int, cause: String?) {
                _shareLink.postValue(Event.error(cause))
            }
        })
    }

    /**
     * @param position the guest's row, handed back on success so the list can drop it.
     */
    fun deleteGuest(guestId: Int, position: Int) {
        SkudManager.get().withShare().deleteGuest(token, guestId, object : Callback.Result {
            override fun OnSuccess() {
                // The position is handed back as given, so it points at the row as it stood when
                // the delete was requested.
                _guestDeletion.postValue(Event.success(position))
            }

            override fun OnFail(code: Int, cause: String?) {
                _guestDeletion.postValue(Event.error(cause))
            }
        })
    }
}
