/*
 * Runs the screen that creates a temporary access key for one barrier. The screen state is held in
 * a StateFlow. User intents arrive through onIntent, and one-shot events go out through a buffered
 * channel. Selecting an index stores the chosen duration option. Creating reads that index, builds
 * start and end timestamps with the device's UTC offset, and calls the repository inside
 * viewModelScope. Success clears loading and sends CreateSuccess; failure clears loading and opens
 * the error dialog, which a dismiss intent closes again.
 */
package ru.sybetra.smarthome.smarties.barriers.temporaryAccess.presentation.screens.create

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.sybetra.smarthome.smarties.barriers.main.presentation.models.SmartBarrierUi
import ru.sybetra.smarthome.smarties.barriers.main.presentation.models.toDomain
import ru.sybetra.smarthome.smarties.barriers.temporaryAccess.domain.SmartBarrierTemporaryAccessRepository
import ru.sybetra.smarthome.smarties.barriers.temporaryAccess.presentation.screens.create.models.BarrierCreateTemporaryAccessEvent
import ru.sybetra.smarthome.smarties.barriers.temporaryAccess.presentation.screens.create.models.BarrierCreateTemporaryAccessState
import ru.sybetra.smarthome.smarties.barriers.temporaryAccess.presentation.screens.create.models.BarrierCreateTemporaryDialogState
import ru.sybetra.smarthome.smarties.barriers.temporaryAccess.presentation.screens.create.mvi.SmartBarrierCreateTemporaryAccessIntent
import ru.sybetra.smarthome.smarties.barriers.temporaryAccess.utils.SmartBarrierTemporaryAccessConstants

/**
 * The sign is always printed and the hours are padded to width three, sign included: 5 hours 30
 * minutes gives "+05:30", and -3 hours gives "-03:00".
 */
private const val OFFSET_FORMAT = "%+03d:%02d"

private const val TIME_OFFSET_SECONDS = 5

class BarrierCreateTemporaryAccessViewModel(
    private val repository: SmartBarrierTemporaryAccessRepository,
    private val barrier: SmartBarrierUi
) : ViewModel() {

    private val _state = MutableStateFlow(
        BarrierCreateTemporaryAccessState(
            isLoading = false,
            selectedIndex = 0,
            barrier = barrier,
            keys = emptyList(),
            dialogState = BarrierCreateTemporaryDialogState.NONE
        )
    )
    val state: StateFlow<BarrierCreateTemporaryAccessState> = _state.asStateFlow()

    /**
     * With a buffered channel, send does not suspend while no collector is active. receiveAsFlow
     * hands each event to a single collector and does not replay it, unlike state.
     */
    private val _eventChannel = Channel<BarrierCreateTemporaryAccessEvent>(Channel.BUFFERED)
    val events: Flow<BarrierCreateTemporaryAccessEvent> = _eventChannel.receiveAsFlow()

    fun onIntent(intent: SmartBarrierCreateTemporaryAccessIntent) {
        when (intent) {
            is SmartBarrierCreateTemporaryAccessIntent.OnSelectIndex -> onSelectIndex(intent.index)
            is SmartBarrierCreateTemporaryAccessIntent.OnDismissErrorDialog -> onDismissDialog()
            is SmartBarrierCreateTemporaryAccessIntent.OnCreate -> onCreate()
        }
    }

    private fun onCreate() {
        // The dates are computed before launching, so they use the index selected at the moment of
        // the tap.
        val dates = getDates()

        viewModelScope.launch {
            setLoading()

            val result = repository.createTemporaryKey(barrier.toDomain(), dates)

            // A Result is either a success or a failure, so exactly one of this block and the
            // exceptionOrNull block runs.
            result.onSuccess {
                _state.update {
                    it.copy(isLoading = false)
                }

                _eventChannel.send(
                    BarrierCreateTemporaryAccessEvent.CreateSuccess
                )
            }

            result.exceptionOrNull()?.let {
                _state.update {
                    it.copy(
                        isLoading = false,
                        dialogState = BarrierCreateTemporaryDialogState.ERROR
                    )
                }
            }
        }
    }

    private fun getDates(): Pair<String, String> {
        val selectedIndex = _state.value.selectedIndex
        val durationHours =
            SmartBarrierTemporaryAccessConstants.TEMP_LINK_DURATION_OPTIONS[selectedIndex]
        return constructDateTimeWithTimeZone(durationHours)
    }

    private fun onSelectIndex(index: Int) {
        _state.update {
            it.copy(selectedIndex = index)
        }
    }

    private fun onDismissDialog() {
        _state.update {
            it.copy(
                dialogState = BarrierCreateTemporaryDialogState.NONE
            )
        }
    }

    private fun setLoading() {
        _state.update {
            it.copy(isLoading = true)
        }
    }

    /**
     * The output looks like "...T10:00:05+05:00" for a call at 10:00:00 in UTC+5. With hours = 24,
     * the end is the same clock time one day later.
     */
    private fun constructDateTimeWithTimeZone(hours: Int): Pair<String, String> {

        val dateFormat = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss",
            Locale.US
        )

        val calendar = Calendar.getInstance()

        val timeZone = calendar.timeZone
        val offsetGMT = calculateOffsetGMT(timeZone)

        // The start time is shifted a few seconds ahead of the current time
        calendar.add(Calendar.SECOND, TIME_OFFSET_SECONDS)

        val startDate = dateFormat.format(calendar.time) + offsetGMT

        // The end is added to the already shifted calendar, so the span from start to end is
        // exactly the given number of hours.
        calendar.add(Calendar.HOUR_OF_DAY, hours)

        val endDate = dateFormat.format(calendar.time) + offsetGMT

        return Pair(startDate, endDate)
    }

    private fun calculateOffsetGMT(timeZone: TimeZone): String {
        // getOffset at the current instant includes daylight saving when it is in effect.
        val offsetMillis = timeZone.getOffset(System.currentTimeMillis()).toLong()

        val hours = TimeUnit.MILLISECONDS.toHours(offsetMillis)
        // For -3:30 (-12,600,000 ms), toHours gives -3 and toMinutes gives -210; -210 % 60 is -30,
        // and abs makes it 30, so only the hours carry the sign: "-03:30".
        val minutes = abs(TimeUnit.MILLISECONDS.toMinutes(offsetMillis) % 60)

        return String.format(Locale.US, OFFSET_FORMAT, hours, minutes)
    }

    class Factory(
        private val repository: SmartBarrierTemporaryAccessRepository,
        private val barrier: SmartBarrierUi
    ) : ViewModelProvider.Factory {
        /**
         * modelClass is ignored, and this view model is always returned cast to T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return BarrierCreateTemporaryAccessViewModel(repository, barrier) as T
        }
    }
}
