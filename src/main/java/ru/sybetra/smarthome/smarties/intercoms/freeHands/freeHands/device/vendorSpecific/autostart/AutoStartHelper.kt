package ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.device.vendorSpecific.autostart

import android.content.Context
import android.os.Build
import java.util.Locale

/**
 * A utility object to manage and retrieve AutoStarter instances.
 *
 * This helper identifies the device's manufacturer and returns an appropriate
 * [AutoStarter] implementation if applicable.
 */
internal object AutoStartHelper {

	// Supported brand/manufacturer identifiers
	private const val BRAND_XIAOMI = "xiaomi"
	private const val BRAND_REDMI = "redmi"
	private const val BRAND_ASUS = "asus"
	private const val BRAND_LETV = "letv"
	private const val BRAND_OPPO = "oppo"
	private const val BRAND_VIVO = "vivo"
	private const val BRAND_HONOR = "honor"
	private const val BRAND_NOKIA = "nokia"

	/**
	 * Returns an [AutoStarter] instance for OEM-specific autostart handling,
	 * or `null` if the device's manufacturer is not supported or no relevant
	 * packages are installed.
	 *
	 * @param context The Android [Context] used to query installed packages
	 * and interact with system settings.
	 * @return A matching [AutoStarter] implementation or `null` if unsupported.
	 */
	fun getAutoStarter(context: Context): AutoStarter? {
		// Build.BRAND is matched, lowercased so that values such as "Xiaomi" or "REDMI" equal the
		// constants.
		val manufacturer = Build.BRAND.lowercase(Locale.getDefault())

		val autoStarter = when (manufacturer) {
			BRAND_XIAOMI, BRAND_REDMI -> XiaomiAutoStarter(context)
			BRAND_ASUS -> AsusAutoStarter(context)
			BRAND_LETV -> LetvAutoStarter(context)
			BRAND_OPPO -> OppoAutoStarter(context)
			BRAND_VIVO -> VivoAutoStarter(context)
			// Only the brand "honor" reaches HonorAutoStarter; devices with the brand "huawei"
			// fall through to null.
			BRAND_HONOR -> HonorAutoStarter(context)
			BRAND_NOKIA -> NokiaAutoStarter(context)
			else -> null
		}
		// A non-null result means the starter's settings package was found installed when this was
		// called.
		return if (autoStarter?.hasDeclaredPackages() == true) autoStarter
		else null
	}
}
