/*
 * Converts dp values to pixels and reads the screen width, both from the application context's
 * display metrics.
 */
package com.netease.qrcode.scan.widget

import android.content.Context

class DisplayUtils {

    companion object {

        private fun getDisplayDensity(context: Context): Float {
            return context.applicationContext.resources.displayMetrics.density
        }

        fun dip2px(context: Context, dipValue: Float): Int {
            val scale = getDisplayDensity(context)
            // Adding 0.5 rounds to nearest: 20 dp at density 2.625 gives 52.5 + 0.5, truncated to
            // 53.
            return (dipValue * scale + 0.5f).toInt()
        }

        fun getDisplayWidth(context: Context): Int {
            val metrics = context.applicationContext.resources.displayMetrics
            return metrics.widthPixels
        }

    }

}
