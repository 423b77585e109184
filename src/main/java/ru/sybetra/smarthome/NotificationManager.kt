package ru.sybetra.smarthome

/** The app's notifications holder that [ru.sybetra.smarthome.push.PushBase] keeps a reference to. */
class NotificationManager
