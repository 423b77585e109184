package ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.device.vendorSpecific.autostart

/**
 * Implementations report failure through the returned Result instead of throwing.
 */
interface AutoStarter {

	/**
	 * Requests to set the application in the autostart.
	 * @return result of the request to set the application in the autostart
	 */
	fun requestAutoStart(): Result<Unit>

}
