/*
 * Declares an empty marker annotation with no parameters, targets or retention options.
 */
package ru.sybetra.smarthome.compose.annotations

annotation class PreviewPortraitLandscape
