/*
 * Lifts a plain Compose BlendMode into a BlendSpec by wrapping it as Native.
 */
@file:JvmName("BlendSpecKt")

package ru.sybetra.smarthome.compose.blendMode

import androidx.compose.ui.graphics.BlendMode

fun BlendMode.asBlendSpec(): BlendSpec = BlendSpec.Native(mode = this)
