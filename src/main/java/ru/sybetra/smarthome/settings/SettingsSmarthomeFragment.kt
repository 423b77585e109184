/*
 * The smart-home block of the settings stack: AllSettingsFragment adds it for users with the
 * smart_home service. The smart-home module's Settings (HomeManager.getSettings) holds no settings
 * a user can change, so the block has nothing to show.
 */
package ru.sybetra.smarthome.settings

import androidx.fragment.app.Fragment

class SettingsSmarthomeFragment : Fragment()
