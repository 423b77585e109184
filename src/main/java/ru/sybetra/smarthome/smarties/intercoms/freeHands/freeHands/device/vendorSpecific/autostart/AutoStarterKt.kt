/*
 * Opens an explicit activity by package and class name through the autostarter's context;
 * requestAutoStart calls it inside runCatching, which captures ActivityNotFoundException.
 */
@file:JvmName("AutoStarterKt")

package ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.device.vendorSpecific.autostart

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent

@Throws(ActivityNotFoundException::class)
internal fun ContextAutoStarter.startIntent(pkg: String, cls: String) {
	val intent = Intent().apply {
		component = ComponentName(pkg, cls)
	}
	context.startActivity(intent)
}
