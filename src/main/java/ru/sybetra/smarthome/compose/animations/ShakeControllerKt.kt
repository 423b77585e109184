/*
 * Remembers one ShakeController per call site across recompositions; because remember has no keys,
 * a config passed on later recompositions is ignored.
 */
@file:JvmName("ShakeControllerKt")

package ru.sybetra.smarthome.compose.animations

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Контроллер анимации тряски UIKit-like.
 *
 * @param config конфигурация тряски
 */
@Composable
fun rememberShakeController(
    config: ShakeController.Config = ShakeController.Config(),
): ShakeController = remember { ShakeController(config) }

/**
 * Same value as the durationMillis default in ShakeController.Config.
 */
private const val DEFAULT_DURATION_MILLIS = 100L
private const val DEFAULT_OFFSET = -20f
