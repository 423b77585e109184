package ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.device.vendorSpecific.autostart

import android.content.Context

/**
 * Implementations must declare exactly one package entry, because requestAutoStart fails on an
 * empty or multi-entry map.
 */
internal interface ContextAutoStarter : AutoStarter {

	/**
	 * Context used to interact with the system and application services.
	 */
	val context: Context

	/**
	 * A mapping between the names of packages that are needed to open
	 * the autostart settings screen.
	 *
	 * The map's keys represent package names, and the values represent
	 * the corresponding component in the form
	 * `<PACKAGE_NAME>.<COMPONENT_END>`.
	 *
	 * For example:
	 * ```
	 * override val packagesWithComponents = mapOf(
	 *     "com.package.name" to "com.package.name.MainActivity"
	 * )
	 * ```
	 */
	val packagesWithComponents: Map<String, String>

	/**
	 * Checks if there is at least one installed packages from the
	 * declared set of packages in the [packagesWithComponents] property.
	 * @return `true` if the packages from [packagesWithComponents] are found on the device,
	 *  otherwise `false`.
	 */
	fun hasDeclaredPackages(): Boolean = context
		.packageManager
		.getInstalledApplications(0)
		.any { applicationInfo -> applicationInfo.packageName in packagesWithComponents.keys }

	/**
	 * runCatching turns every throwable, including NotImplementedError and
	 * ActivityNotFoundException, into a failed Result, so nothing reaches the caller as an
	 * exception.
	 */
	override fun requestAutoStart(): Result<Unit> = kotlin.runCatching {

		// Retrieve only one package and associated component since
		// the application always processes a single package from
		// packages that open the screen in the autostart
		val (packageName: String, componentName: String) = packagesWithComponents
			.entries
			.singleOrNull() ?: throw NotImplementedError(
			"""
                    Packages size is ${packagesWithComponents.size}!
                     $this does not know how to proceed.
                """.trimIndent()
		)

		// Checking if the package actually exists
		if (!hasDeclaredPackages()) {
			// Package not found, method implementation is incorrect

			throw IllegalArgumentException("Package defined in $this was not found")
		}

		// Open an intent for AutoStart
		startIntent(packageName, componentName)
	}
}
