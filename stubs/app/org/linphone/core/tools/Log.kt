/* Stand-in for the Linphone SDK's logger (org.linphone.core.tools.Log): writes to android.util.Log. */
package org.linphone.core.tools

/**
 * Writes straight to logcat, skipping the LoggingService level that the SDK's logger filters by.
 */
object Log {
    private const val TAG = "Linphone"

    @JvmStatic fun d(vararg texts: Any?) { android.util.Log.d(TAG, texts.joinToString(" ")) }
    @JvmStatic fun i(vararg texts: Any?) { android.util.Log.i(TAG, texts.joinToString(" ")) }
    @JvmStatic fun w(vararg texts: Any?) { android.util.Log.w(TAG, texts.joinToString(" ")) }
    @JvmStatic fun e(vararg texts: Any?) { android.util.Log.e(TAG, texts.joinToString(" ")) }
}
