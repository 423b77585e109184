package ru.sybetra.smarthome.access.barriers.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.format.DateTimeFormat
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.helpers.Event
import ru.sybetra.ucamsmodule.Models.Barrier.Barrier
import ru.sybetra.ucamsmodule.Models.Barrier.BarrierTemporaryKey
import ru.sybetra.ucamsmodule.Models.UcamsUser
import ru.sybetra.ucamsmodule.UcamsManager

/**
 * ViewModel for managing barrier access and temporary key operations
 * Handles temporary key creation, deletion, and expiration timer functionality
 */
class AccessBarrierViewModel(private val barrier: Barrier) : ViewModel() {

    private val _tempKeysResponse = MutableStateFlow<Event<List<BarrierTemporaryKey>>?>(null)
    val tempKeysResponse = _tempKeysResponse.asStateFlow()

    /**
     * Channel() is a rendezvous channel, so send suspends until a collector receives. Each event
     * goes to exactly one collector and is not replayed, unlike the StateFlow.
     */
    private val _tempKeyCreationResponse = Channel<Event<Unit>>()
    val tempKeyCreationResponse = _tempKeyCreationResponse.receiveAsFlow()

    private val _tempKeyDeletionResponse = Channel<Event<Unit>>()
    val tempKeyDeletionResponse = _tempKeyDeletionResponse.receiveAsFlow()

    private val _timeUntilExpiration = MutableStateFlow(Duration(0L))
    val timeUntilExpiration = _timeUntilExpiration.asStateFlow()

    private var timerJob: Job? = null

    /**
     * Gets the current user from UserManager
     * @return UserModel instance or null if not authenticated
     */
    private fun getUser() = UserManager.get()?.activeUser

    /**
     * Gets the UCAMS user instance using current user's login
     * @return UcamsUser instance or null if not found
     */
    private val ucamsUser: UcamsUser?
        get() = UcamsManager.get().withUser().getUser(getUser()?.login)

    /**
     * Loads existing temporary keys for the barrier
     * Updates tempKeysResponse with list of active keys
     */
    fun loadTemporaryKeys() {
        viewModelScope.launch {
            _tempKeysResponse.emit(Event.loading())

            // A null token is passed through unchanged when there is no active user.
            UcamsManager.get().withBarrier().loadBarrierTemporaryLinks(ucamsUser?.token, barrier).also { result ->
                if (result.isSuccess) _tempKeysResponse.value = Event.success(result.getOrThrow())
                if (result.isFailure) _tempKeysResponse.value = Event.error(null)
            }
        }
    }

    /**
     * Creates a temporary key for the barrier
     * @param hours Number of hours the key stays valid
     *
     * @see constructDateTimeWithTimeZone
     */
    fun createTemporaryKey(hours: Int) {

        val (startDate, endDate) = constructDateTimeWithTimeZone(hours)

        viewModelScope.launch {
            _tempKeyCreationResponse.send(Event.loading())

            UcamsManager.get().withBarrier()
                .createBarrierTemporaryLink(ucamsUser?.token, barrier, startDate to endDate)
                .also { result ->
                    if (result.isSuccess) {
                        _tempKeyCreationResponse.send(Event.success())
                        // The success event is sent before the reload starts. The reload runs in
                        // its own coroutine.
                        loadTemporaryKeys() // Refresh keys list
                    }
                    if (result.isFailure) _tempKeyCreationResponse.send(Event.error(null))
                }
        }
    }

    /**
     * Deletes a temporary key
     * @param keyId ID of the key to delete
     */
    fun deleteTemporaryKey(keyId: Int) {
        viewModelScope.launch {
            _tempKeyDeletionResponse.send(Event.loading())

            UcamsManager.get().withBarrier()
                .deleteBarrierTemporaryLink(ucamsUser?.token, keyId)
                .also { result ->
                    if (result.isSuccess) {
                        _tempKeyDeletionResponse.send(Event.success())
                        loadTemporaryKeys() // Refresh keys list
                    }
                    if (result.isFailure) {
                        _tempKeyDeletionResponse.send(Event.error(null))
                        // The list is reloaded after a failed delete too, so it reflects the
                        // server's actual state.
                        loadTemporaryKeys() // Attempt to refresh anyway
                    }
                }
        }
    }

    /**
     * Starts countdown timer until key expiration
     * @param endDate Expiration date in yyyy-MM-dd'T'HH:mm:ssZ format
     */
    fun startTimer(endDate: String) {
        // Cancel any earlier countdown first, so only one job ever updates timeUntilExpiration.
        cancelTimer()
        timerJob = viewModelScope.launch {
            _timeUntilExpiration.value = calculateTimeUntilExpiration(endDate)
            // standardSeconds truncates, so a remainder below one second ends the loop. If endDate
            // is already past, the duration is negative and the loop never runs.
            while (timeUntilExpiration.value.standardSeconds > 0) {
                _timeUntilExpiration.value = _timeUntilExpiration.value.minus(1000L)
                delay(1.seconds)
            }
            // Clamp to zero so a negative or sub-second remainder is never shown.
            _timeUntilExpiration.value = Duration(0L)
            cancelTimer()
        }
    }

    /**
     * Cancels the expiration countdown timer
     */
    fun cancelTimer() {
        timerJob?.cancel()
    }


    /**
     * Constructs start and end datetime strings with current timezone offset
     * @param hours Number of hours from now until expiration
     * @return Pair of formatted date-time strings (start, end) in yyyy-MM-dd'T'HH:mm:ss+HH:mm format
     */
    private fun constructDateTimeWithTimeZone(hours: Int): Pair<String, String> {
        val formatter = SimpleDateFormat(DATE_PATTERN, Locale.US)

        val currentCalendar = Calendar.getInstance()
        // The offset is read once and appended to both strings, so start and end always carry the
        // same suffix, even if the interval crosses a daylight-saving change.
        val offset = calculateOffsetGMT(currentCalendar.timeZone)

        // The start is pushed 5 seconds into the future, and the end is counted from that shifted
        // start, so the key lasts exactly `hours` hours. For example, at 12:00:00 with hours = 2
        // the result is 12:00:05+03:00 to 14:00:05+03:00.
        currentCalendar.add(Calendar.SECOND, TIME_OFFSET_SECONDS)
        val nowFormatted = formatter.format(currentCalendar.time) + offset

        currentCalendar.add(Calendar.HOUR_OF_DAY, hours)
        val endDateFormatted = formatter.format(currentCalendar.time) + offset

        return nowFormatted to endDateFormatted
    }

    /**
     * Calculates timezone offset from GMT in format ±HH:MM
     * @param tz TimeZone to calculate offset for
     * @return String representation of offset (e.g. "+03:00")
     *
     * @see constructDateTimeWithTimeZone
     */
    private fun calculateOffsetGMT(tz: TimeZone): String {
        // getOffset at the current instant includes daylight saving when it is in effect.
        val milliseconds = tz.getOffset(System.currentTimeMillis()).toLong()
        val hours = TimeUnit.MILLISECONDS.toHours(milliseconds)
        // abs keeps the minutes unsigned, because the sign is already carried by the hours. For
        // example, -12600000 ms gives hours -3 and minutes 30, which formats as "-03:30".
        val minutes = abs(TimeUnit.MILLISECONDS.toMinutes(milliseconds) % 60)

        return String.format(Locale.US, "%+03d:%02d", hours, minutes)
    }

    /**
     * Calculates time duration until expiration
     * @param endDate Expiration date string in yyyy-MM-dd'T'HH:mm:ssZ format
     * @return Duration between now and expiration date
     */
    private fun calculateTimeUntilExpiration(endDate: String): Duration {
        // A string that does not match DATE_PATTERN_WITH_Z throws from parseDateTime inside the
        // timer coroutine.
        val expirationDate = DateTimeFormat
            .forPattern(DATE_PATTERN_WITH_Z)
            .parseDateTime(endDate)
        val now = DateTime.now()
        return Duration(now, expirationDate)
    }

    companion object {
        const val DATE_PATTERN_WITH_Z = "yyyy-MM-dd'T'HH:mm:ssZ"
        const val DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss"
        private const val TIME_OFFSET_SECONDS = 5 // Seconds added to the key's start time
    }

    /**
     * Factory class for creating AccessBarrierViewModel instances
     * @param barrier Barrier object for which temporary keys will be managed
     */
    class Factory(private val barrier: Barrier) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // This factory always builds AccessBarrierViewModel, whatever modelClass is requested.
            return AccessBarrierViewModel(barrier) as T
        }
    }
}
