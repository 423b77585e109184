/*
 * Runs a story viewer whose timing lives in one main-thread loop that wakes every 200 ms, reads the
 * shared viewing state and turns elapsed wall-clock time into a 0..1 progress value for the
 * current page. Taps, pause, scroll and story-selection calls only switch that state or move the
 * story and page indexes, and the loop reacts on its next tick. Time spent paused or scrolling is
 * collected in plain fields and added to the start time when progress resumes, so the bar
 * continues where it stopped. Subclasses supply the story list, scroll the holder, mark stories
 * viewed and reset everything.
 */
package ru.sybetra.smarthome.stories.presentation.viewModel

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.positionChange
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.sybetra.smarthome.stories.domain.model.Story
import ru.sybetra.smarthome.stories.presentation.model.DraggableState
import ru.sybetra.smarthome.stories.presentation.model.ImageLoadingState
import ru.sybetra.smarthome.stories.presentation.model.StoriesLoadingState
import ru.sybetra.smarthome.stories.presentation.model.StoriesViewingState
import kotlin.math.abs
import kotlin.math.atan

/**
 * Базовое ВМ для сторис
 */
abstract class StoryBaseViewModel : ViewModel() {

    //завис таймера при свайпе
    private var scrollTime: Long = 0

    /**
     * Блок скрола сторис
     * */
    //состояния начала скрола
    private var startTimerScroll = 0L

    //завис тайма при паузе
    private var pauseTime: Long = 0

    //состояния начала паузы
    private var startTimerPause: Long = 0

    /**
     *  Вертикальное перетаскивание
     * */
    //вертикальное смещение
    var offsetYY = mutableFloatStateOf(0f)

    //состояние перетаскивания
    private val _draggableState = MutableStateFlow(DraggableState.HORIZONTAL)
    /**
     * Drag direction, not viewing state: set by isVerticalScroll and put back to HORIZONTAL by
     * resetDraggable.
     */
    val scrollState = _draggableState.asStateFlow()

    /**
     *  Общие состояния
     * */
    //состояние загрузки сторис
    protected val _stateLoading = MutableStateFlow(StoriesLoadingState.LOADING)

    /**
     * This is the mutable flow itself rather than a read-only view, and checkTapTouch ignores taps
     * until its value is SUCCESS.
     */
    val stateLoading = _stateLoading

    //список сторис
    protected val _listStory = MutableStateFlow<List<Story>>(ArrayList())
    val listStory = _listStory.asStateFlow()


    /*       Блок управления сторис           */
    //прогресс просмотра сторис
    private val _progress = MutableStateFlow(0F)
    /**
     * Progress for one page is elapsed milliseconds divided by 5000, so a page lasts five seconds
     * of loaded, unpaused, unscrolled time.
     */
    val progress = _progress.asStateFlow()

    //состояние просмотра сторис
    private var _storiesViewingState = MutableStateFlow(StoriesViewingState.PAUSED)
    /**
     * The viewing state here is the value the timer loop switches on every tick.
     */
    val scrollStateDto = _storiesViewingState.asStateFlow()

    //состояние просматриваемой сторис
    private val stateLoadingImage = MutableStateFlow(ImageLoadingState.LOADING)

    //позиция страницы в сторис
    protected val _positionPageInStories = MutableStateFlow<List<Int>>(MutableList(listStory.value.size) { 0 })
    /**
     * The initial list is sized from listStory during construction, while that list is still
     * empty, so it starts empty; nextPage and prevPage index it by the current story, so it must
     * hold one page index per story before they run.
     */
    val positionPageInStories = _positionPageInStories

    //текущая сторис
    protected val _currentStories = MutableStateFlow(0)
    val currentStories = _currentStories.asStateFlow()

    // Время начала таймера
    private var startTimeTimer = 0L

    //завершение просмотра сторис
    private val _storiesOver = MutableStateFlow(false)
    val storiesOver = _storiesOver.asStateFlow()

    //горизоантальная позиция вью холдера
    private val _positionLeftVH = MutableStateFlow(0)
    val positionLeftVH = _positionLeftVH

    /**
     * The loop starts as soon as the object is built, before any stories exist; with the initial
     * PAUSED state it only measures pause time until a caller switches to IN_PROGRESS.
     */
    init {
        //начало таймера
        startTimeTimer = System.currentTimeMillis()
        //запуск таймера сторис
        initTimer()
    }

    /**
     * Проверка на последнюю страницу сторис
     * @return true - если не последняя страница
     * */
    private fun isNotLastStories(): Boolean =
        _currentStories.value + 1 < listStory.value.size

    /**
     * Запуск таймера и отслеживание изменений состояния просмотра сторис
     * */
    private fun initTimer() {
        // The loop runs in viewModelScope on the main thread, like prevPage and taps, and its
        // while (true) ends when that scope is cancelled.
        viewModelScope.launch {
            startTimeTimer = System.currentTimeMillis()
            delay(200L)
            while (true) {
                //проверяет на состояние просмотра сторис

                when (_storiesViewingState.value) {
                    //при паузе останавливает таймер
                    StoriesViewingState.PAUSED -> {
                        // The pause start is recorded once, and pauseTime then grows each tick;
                        // paused at 10 000 ms and checked at 12 000 ms gives a pauseTime of 2000.
                        if (startTimerPause == 0L) startTimerPause = System.currentTimeMillis()
                        pauseTime = System.currentTimeMillis() - startTimerPause
                        //ожидание следующей проверки
                        delay(200L)
                    }
                    //завершение просмотра страницы сторис
                    StoriesViewingState.COMPLETE -> {
                        // nextPage is called from the loop here; it sets the state to
                        // PAUSED and then either IN_PROGRESS for the next page or hands over to
                        // nextStories.
                        nextPage()
                        delay(200L)
                    }
                    //сброс таймера
                    StoriesViewingState.IDLE -> {
                        // IDLE zeroes progress and both waiting times and restarts the start time,
                        // so the next IN_PROGRESS tick counts from zero.
                        _progress.value = 0F
                        pauseTime = 0L
                        startTimerPause = 0L
                        scrollTime = 0L
                        startTimeTimer = System.currentTimeMillis()
                        delay(200L)
                    }
                    //активно таймер сторис
                    StoriesViewingState.IN_PROGRESS -> {
                        // Progress only advances once the current image has reported SUCCESS
                        // through loadedSelectedImage.
                        if (stateLoadingImage.value == ImageLoadingState.SUCCESS) {
                            //учёт времени паузы или скрола
                            if (pauseTime != 0L || scrollTime != 0L) {
                                // Worked example: start at 0 ms with a 3000 ms pause gives a start
                                // time of 3000, so at 5000 ms progress is 2000/5000 = 0.4 instead
                                // of 1.0.
                                startTimeTimer += (pauseTime + scrollTime)
                                startTimerPause = 0L
                                pauseTime = 0L
                                startTimerScroll = 0L
                                scrollTime = 0L
                            }
                            //высчитывание отступа таймера
                            if (_progress.value < 0F) _progress.value = 0F
                            // Progress is computed before it is compared, so it can slightly
                            // exceed 1, for example 1.02 at 5100 ms; that overshoot is what
                            // triggers COMPLETE on the following tick.
                            if (progress.value < 1f)
                                _progress.value =
                                    (System.currentTimeMillis() - startTimeTimer).toFloat() / 5000
                            //завершение страницы сторис
                            else {
                                pauseTime = 0L
                                // The loop handles COMPLETE on its next pass by calling nextPage.
                                _storiesViewingState.value = StoriesViewingState.COMPLETE
                            }
                            //стоп таймер если изображение не загружено
                        } else {
                            // While the image is loading or has failed, the timer restarts on
                            // every tick, so slow loading never uses up page time.
                            _progress.value = 0F
                            pauseTime = 0L
                            startTimerPause = 0L
                            scrollTime = 0L
                            startTimeTimer = System.currentTimeMillis()
                        }
                        //ожидание следующей проверки
                        delay(200L)
                    }
                    //пауза таймера при соскроле сторис
                    StoriesViewingState.SCROLLABLE -> {
                        // Scroll time is measured the same way as pause time and is folded into
                        // the start time when IN_PROGRESS resumes.
                        if (startTimerScroll == 0L) startTimerScroll = System.currentTimeMillis()
                        scrollTime = System.currentTimeMillis() - startTimerScroll
                        //ожидание следующей проверки
                        delay(200L)
                    }
                }
            }
        }

    }

    /**
     * Переход к следующей странице
     * */
    private fun nextPage() {
        //Проверка на текущее состояние скрола сторис
        if (_storiesViewingState.value != StoriesViewingState.SCROLLABLE) {
            // The whole page switch is skipped while scrolling; otherwise the state is PAUSED
            // while the page index changes.
            _storiesViewingState.update { StoriesViewingState.PAUSED }
            //позиция страницы
            val list: MutableList<Int> = _positionPageInStories.value.toMutableList()

            //получение списка страниц данной сторис
            val size = _listStory.value[_currentStories.value].pages.size
            //проверка на последнюю страницу сторис
            if (list[_currentStories.value] < size - 1) {
                //сдвиг на следующую страницу
                list[_currentStories.value] += 1
                // A fresh list is assigned because the flow only emits when its value changes, and
                // mutating the old list in place would not change it.
                _positionPageInStories.value = list.toList()
                //обновление времени таймера страницы сторис
                startTimeTimer = System.currentTimeMillis()
                _progress.value = 0F
                _storiesViewingState.update { StoriesViewingState.IN_PROGRESS }
            } else
            //переключение на следующую сторис
                nextStories()
        }
    }

    /**
     * Переключение на предыдущую страницу сторис
     * */
    private fun prevPage() {
        //Проверка на текущее состояние скрола сторис
        if (_storiesViewingState.value != StoriesViewingState.SCROLLABLE) {
            // This work runs in viewModelScope, so the page switch and the 150 ms hold happen in
            // their own coroutine rather than in the timer loop.
            viewModelScope.launch {
                _storiesViewingState.update { StoriesViewingState.IDLE }

                // On page 0, prevStories runs inside this update and changes the current story,
                // and the list is returned unchanged; for example, page 0 of story 2 moves to
                // story 1 at that story's stored page.
                _positionPageInStories.update {
                    val list: MutableList<Int> = it.toMutableList()
                    //если предыдущая страница не существует переключаемся на предыдущую сторис
                    if (list[_currentStories.value] - 1 < 0) prevStories()
                    else
                        list[_currentStories.value] -= 1

                    list.toList()
                }
                // IDLE is held for 150 ms; if the loop ticks during that window, it zeroes
                // progress and restarts the page time.
                delay(150)
                _storiesViewingState.update { StoriesViewingState.IN_PROGRESS }
            }
        }
    }

    /**
     * Переход по нажатию
     * @param xPosition позиция нажатия
     * @param sizeWidth ширина сторис
     * */
    fun checkTapTouch(xPosition: Float, sizeWidth: Int) {
        // The left third of the width goes back and the rest goes forward; with a width of 1080,
        // any x below 356.4 calls prevPage.
        if (_stateLoading.value == StoriesLoadingState.SUCCESS) {
            //предыдущая сторис
            if (xPosition < sizeWidth * 0.33) prevPage()
            else
            //следующая сторис
                nextPage()
        }
    }

    /**
     * Переключение на следующую сторис
     * */
    private fun nextStories() {
        //проверка на последнюю сторис
        if (isNotLastStories()) {
            // IDLE and then IN_PROGRESS are set immediately one after the other, so progress and
            // the start time are reset directly here. On the last story, only storiesOver is set,
            // and the state stays PAUSED as nextPage left it.
            _storiesViewingState.update { StoriesViewingState.IDLE }
            //обновляем время таймера страницы
            startTimeTimer = System.currentTimeMillis()
            _progress.value = 0F
            // The page index of the new story is not reset, so it resumes at the page stored for
            // it.
            _currentStories.value++
            _storiesViewingState.update { StoriesViewingState.IN_PROGRESS }
            //сдвиг позиции вью холдера
            viwHolderScrollToPosition()
        } else
            _storiesOver.value = true
    }

    /**
     * Переключение на предыдущую сторис
     * */
    private fun prevStories() {
        // On story 0 the index stays 0, and the start time and progress are left unchanged.
        _storiesViewingState.update { StoriesViewingState.IDLE }
        _currentStories.value =
            if (_currentStories.value > 0) {
                startTimeTimer = System.currentTimeMillis()
                _progress.value = 0F
                _currentStories.value - 1
            } else 0

        //сдвиг позиции вью холдера
        viwHolderScrollToPosition()
        _storiesViewingState.update { StoriesViewingState.IN_PROGRESS }
    }

    /**
     * Пауза
     * @param pause true -пауза
     * */
    fun pauseTimer(pause: Boolean) {
        // A pause request is ignored while scrolling, so scrolling has to end before a pause takes
        // effect.
        if (_storiesViewingState.value != StoriesViewingState.SCROLLABLE) {
            _storiesViewingState.update {
                if (pause) StoriesViewingState.PAUSED
                else StoriesViewingState.IN_PROGRESS
            }
        }

    }

    /**
     * Скрол
     * @param isScroll true - если идет скрол
     * */
    fun scrollableState(isScroll: Boolean) {
        // A scroll request is ignored while paused, so the pause has to end before a scroll is
        // accepted.
        if (_storiesViewingState.value != StoriesViewingState.PAUSED) {
            _storiesViewingState.update {
                if (isScroll) StoriesViewingState.SCROLLABLE
                else StoriesViewingState.IN_PROGRESS
            }
        }
    }

    /**
     * Обновление позиции сторис
     * @param stories текущая сторис
     * */
    fun setCurrentStories(stories: Int) {
        //перезапуск таймера сторис
        startTimeTimer = System.currentTimeMillis()
        // The viewing state is left as it is, so the new story's timer only runs if the state is
        // already IN_PROGRESS.
        _progress.value = 0F
        _currentStories.value = stories
        //сдвиг позиции вью холдера
        viwHolderScrollToPosition()
    }

    /**
     * Стрим состояния загрузки сторис
     * @param state
     * */
    fun loadedSelectedImage(state: ImageLoadingState) {
        // ERROR and LOADING both hold the loop in its restart branch; only SUCCESS lets progress
        // advance.
        when (state) {
            //изображение сторис загружается
            ImageLoadingState.LOADING -> stateLoadingImage.update { ImageLoadingState.LOADING }
            //стоп таймер если сторис не получилось получить
            ImageLoadingState.ERROR -> {
                stateLoadingImage.update { ImageLoadingState.ERROR }
            }
            //если сторис загрузилась запускаем таймер сторис
            ImageLoadingState.SUCCESS -> {
                // updateIsViewedStory is called inside the update lambda, which can run more than
                // once if another writer changes the value at the same moment.
                stateLoadingImage.update {
                    updateIsViewedStory()
                    ImageLoadingState.SUCCESS
                }
            }
        }
    }

    /**
     * Вернуть верхнюю позицию вью холдер
     * */
    abstract val topPosition: Int

    /**
     * Вернуть левую позицию вью холдер
     * */
    abstract val leftPosition: Int

    /**
     * Обновить сторис
     * */
    abstract fun updateIsViewedStory()

    /**
     * Сброс массива сторис
     * */
    abstract fun initStories()

    /**
     * Сдвиг позиции вью холдера
     * */
    abstract fun viwHolderScrollToPosition()

    /**
     * Полный сброс сторис
     * */
    abstract fun resetStories()

    /**
     * Вертикальное перемещение сторис
     * @param onMove жесты
     * */
    fun analyzeDraggable(
        onMove: PointerInputChange
    ) {

        // A horizontal drag changes nothing here; only a vertical drag moves the story.
        when (_draggableState.value) {
            DraggableState.HORIZONTAL -> {

            }

            DraggableState.VERTICAL -> {
                // Each pointer event adds its vertical delta, so offsetYY holds the total drag
                // distance since the last reset.
                offsetYY.floatValue += onMove.positionChange().y

            }
        }
    }

    /**
     * Проверка на вертикальный скрол
     * @param firstDown стартовое нажатие
     * @param onMove положение сенсора
     * @return true - если вертикальный скрол
     * */
    fun isVerticalScroll(firstDown: Offset, onMove: PointerInputChange): Boolean {
        // The drag counts as vertical when the angle from the first touch is at least 0.8 rad,
        // about 46°. For example, dx = 10 and dy = 20 give atan(2) ≈ 1.11, which is vertical. If
        // dx is zero, the division is infinite and atan gives π/2, which is vertical; if both are
        // zero, the result is NaN and the comparison is false, which is horizontal.
        return if (abs(atan((firstDown.y - onMove.position.y) / (firstDown.x - onMove.position.x))) >= 0.8) {
            _draggableState.value = DraggableState.VERTICAL
            true
        } else {
            _draggableState.value = DraggableState.HORIZONTAL
            false
        }
    }

    /**
     * Сброс состояния жеста
     * */
    fun resetDraggable() {
        // Resets the offset and the direction together, so the next gesture starts horizontal at
        // zero until isVerticalScroll decides otherwise.
        offsetYY.floatValue = 0f
        _draggableState.value = DraggableState.HORIZONTAL
    }

}
