package ru.sybetra.smarthome.helpers

import android.content.Context
import android.content.res.Resources

class UtilsUIKt {

    companion object {

        /**
         * @param itemWidthDp the desired width of RecyclerView's item or layout in dp.
         *
         * @return RecyclerView's columns count.
         */
        fun calculateColumnsForRV(itemWidthDp: Int): Int {
            // System metrics describe the whole screen in its current orientation. Example: 1080
            // px wide at density 2.75 with a 180 dp item gives 495 px per item and 1080 / 495 = 2
            // columns.
            val displayMetrics = Resources.getSystem().displayMetrics
            val screenWidthPixels = displayMetrics.widthPixels
            val itemWidthPixels = (itemWidthDp * displayMetrics.density).toInt()
            val columns = screenWidthPixels / itemWidthPixels
            // A screen narrower than one item still gets one column.
            return if (columns == 0) 1 else columns
        }

        fun getAppName(context: Context): String {
            return context.applicationInfo.loadLabel(context.packageManager).toString()
        }
    }
}
