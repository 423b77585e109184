/*
 * Defines one file-private string constant that only code in this file can use.
 */
package ru.sybetra.smarthome.sberSmartHouse.presentation.screen

private const val SBER_PWA_TAG = "SBER_PWA_FRAGMENT"
