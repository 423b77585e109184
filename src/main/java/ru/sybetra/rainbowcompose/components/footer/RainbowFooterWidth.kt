package ru.sybetra.rainbowcompose.components.footer

/**
 * Defines the width behavior of RainbowFooter component.
 *
 * @property FULL Stretches across the entire available parent width
 * @property INSET Inset width
 */
enum class RainbowFooterWidth {
    /**
     * Full-width footer.
     */
    FULL,

    /**
     * Inset footer.
     */
    INSET,
}
