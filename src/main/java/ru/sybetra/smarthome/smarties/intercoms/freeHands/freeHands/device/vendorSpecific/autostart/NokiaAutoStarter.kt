package ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.device.vendorSpecific.autostart

import android.content.Context

/**
 * A class for managing autostart on Nokia mobile devices.
 * @property context the Context in which the AutoStarter is executed
 */
internal class NokiaAutoStarter(override val context: Context) : ContextAutoStarter {

	/**
	 * Single entry, as requestAutoStart requires; getAutoStarter returns this class only when this
	 * package is installed on the device.
	 */
	override val packagesWithComponents: Map<String, String> =
		mapOf(PACKAGE to COMPONENT)

	companion object {

		// Constants
		private const val PACKAGE: String = "com.evenwell.powersaving.g3"

		private const val COMPONENT: String =
			"$PACKAGE.exception.PowerSaverExceptionActivity"
	}

}
