@file:JvmName("ToastUtils")

package ru.sybetra.smarthome.helpers

import android.content.Context

/** A short toast with [text]. */
fun coolToast(text: String?) = UtilsUI.coolToast(text)

/** A short toast with [text] shown from [context]. */
fun coolToast(context: Context, text: String?) = UtilsUI.coolToast(context, text)
