package ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.device.vendorSpecific.autostart

import android.content.Context

/**
 * A class for managing autostart on ASUS mobile devices.
 * @property context the Context in which the AutoStarter is executed
 */
internal class AsusAutoStarter(override val context: Context) : ContextAutoStarter {

	/**
	 * Exactly one entry, as requestAutoStart requires; this package being installed is also what
	 * lets getAutoStarter return this class.
	 */
	override val packagesWithComponents: Map<String, String> =
		mapOf(PACKAGE to COMPONENT)

	companion object {

		// Constants
		private const val PACKAGE: String = "com.asus.mobilemanager"

		private const val COMPONENT: String =
			"$PACKAGE.powersaver.PowerSaverSettings"

	}
}
