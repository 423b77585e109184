package ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.device.vendorSpecific.autostart

import android.content.Context

/**
 * A class for managing autostart on Honor and Huawei mobile devices.
 * @property context the Context in which the AutoStarter is executed
 */
internal class HonorAutoStarter(override val context: Context) : ContextAutoStarter {

	/**
	 * Single entry, as requestAutoStart requires; getAutoStarter returns this class only when this
	 * package is installed.
	 */
	override val packagesWithComponents: Map<String, String> =
		mapOf(PACKAGE to COMPONENT)

	companion object {

		// Constants
		private const val PACKAGE: String = "com.huawei.systemmanager"

		private const val COMPONENT: String =
			"$PACKAGE.optimize.process.ProtectActivity"
	}

}
