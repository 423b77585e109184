package ru.sybetra.smarthome.compose.animations

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Контроллер анимации тряски UIKit-like.
 *
 * Многие приложения имеют анимацию, когда выполнено какое-либо действие над элементом списка.
 * Этот контроллер позволяет создавать такую анимацию. Достаточно инициализировать контроллер.
 * ```
 * val shakeController = rememberShakeController()
 * ...
 * val isShaking = shakeController.isShaking
 * val shakeOffset by animateFloatAsState(
 *      targetValue = if (isShaking) offsetX else 0f,
 *      animationSpec = animationSpec,
 *      label = "shake",
 * )
 * Box(
 *      modifier = Modifier.offset { IntOffset(shakeOffset.roundToInt(), 0) },
 * ) {
 *      ...
 * }
 * ...
 * shakeController.shake() // запуск анимации тряски
 * ```
 * или вызвать
 * `shakeController.shake()`
 * для начала анимации тряски.
 *
 * @param config конфигурация тряски
 * @property isShaking показывает, выполняется ли в данный момент анимация тряски
 */
class ShakeController(val config: Config) {
    /**
     * Main dispatcher, so the state writes in shake() happen on the main thread that reads
     * isShaking during composition.
     */
    private val animationScope = CoroutineScope(Dispatchers.Main)

    /**
     * Snapshot state, so a composable that reads isShaking recomposes when shake() flips the flag.
     */
    private val shakingState = mutableStateOf(false)

    /**
     * Конфигурация анимации тряски.
     *
     * @property durationMillis длительность анимации
     * @property offsetX смещение по оси X анимации
     * @property animationSpec спецификация анимации
     */
    data class Config(
        val durationMillis: Long = 100,
        val offsetX: Float = -20f,
        val animationSpec: AnimationSpec<Float> =
            spring(
                dampingRatio = Spring.DampingRatioHighBouncy,
                stiffness = Spring.StiffnessMedium,
            ),
    )

    private fun setShaking(shaking: Boolean) {
        shakingState.value = shaking
    }

    val isShaking: Boolean
        get() = shakingState.value

    /**
     * Запуск анимации тряски.
     */
    fun shake() {
        // Each call starts its own coroutine and returns immediately. The flag is true for
        // config.durationMillis (100 ms by default), so the element springs to offsetX and then
        // back to 0. Overlapping calls each set the flag back to false when their own delay ends.
        animationScope.launch {
            setShaking(true)
            delay(config.durationMillis)
            setShaking(false)
        }
    }
}
