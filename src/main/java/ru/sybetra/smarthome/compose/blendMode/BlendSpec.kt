/*
 * A blend choice: a wrapped Compose BlendMode, or a Figma mode mapped later.
 */
package ru.sybetra.smarthome.compose.blendMode

import androidx.compose.ui.graphics.BlendMode

sealed interface BlendSpec {

    @JvmInline
    value class Native(val mode: BlendMode): BlendSpec

    enum class Figma: BlendSpec {
        PlusLighter,
        PlusDarker
    }
}
