/*
 * Pairs a local value with a language string; both are required and non-null.
 */
package ru.sybetra.smarthome.profile.profile.model

data class LanguageModel(
    val local : String,
    val language : String
)
