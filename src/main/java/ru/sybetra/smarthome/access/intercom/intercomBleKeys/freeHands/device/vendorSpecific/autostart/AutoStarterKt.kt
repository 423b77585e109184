@file:JvmName("AutoStarterKt")

package ru.sybetra.smarthome.access.intercom.intercomBleKeys.freeHands.device.vendorSpecific.autostart

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent

@Throws(ActivityNotFoundException::class)
internal fun ContextAutoStarter.startIntent(packageName: String, componentName: String) {
	// Explicit component intent: if that activity is absent, startActivity throws
	// ActivityNotFoundException.
	val intent = Intent().apply {
		component = ComponentName(packageName, componentName)
	}
	context.startActivity(intent)
}
