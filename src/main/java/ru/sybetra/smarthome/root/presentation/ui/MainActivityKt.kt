/*
 * Holds a private constant naming the Custom Tabs service package.
 */
package ru.sybetra.smarthome.root.presentation.ui

private const val CUSTOM_TABS_PACKAGE = "android.support.customtabs"
