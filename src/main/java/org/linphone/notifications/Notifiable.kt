/*
 * Holds a notification's fixed integer ID and an optional, changeable remote address string.
 */
package org.linphone.notifications

class Notifiable (val notificationId: Int) { var remoteAddress: String? = null }
