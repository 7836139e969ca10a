/*
 * Provides device and app environment helpers: screen size and dp-to-pixel conversion from display
 * metrics, manufacturer and version checks, a debug flag read from the registered environment
 * service, and a SharedPreferences write helper. Methods given no Context fall back to the
 * application held by MusicRN.
 */
package com.netease.cloudmusic.reactnative.utils

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.util.TypedValue
import com.netease.cloudmusic.reactnative.MusicRN
import com.netease.cloudmusic.reactnative.service.RNEnvService
import com.netease.cloudmusic.reactnative.service.RNServiceCenter

class EnvContextUtils {
    companion object {
        fun getScreenWidth(context: Context?): Int {
            return (context ?: MusicRN.getApplication()).resources.displayMetrics.widthPixels
        }

        fun getScreenHeight(context: Context?): Int {
            return (context ?: MusicRN.getApplication()).resources.displayMetrics.heightPixels
        }

        fun dip2px(dpValue: Float): Int {
            // applyDimension multiplies by the display density and toInt truncates, so 10dp at
            // density 2.75 gives 27.5, returned as 27.
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, MusicRN.getApplication().resources.displayMetrics).toInt()
        }

        fun isHuaWeiMobile(): Boolean {
            // The match ignores case, so "HUAWEI" and "Huawei" both count.
            return Build.MANUFACTURER.equals("huawei", ignoreCase = true)
        }

        fun isMAndUp(): Boolean {
            return true
        }

        fun getAppVersionName(context: Context): String {
            return try {
                val packageManager = context.packageManager
                val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
                packageInfo.versionName
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }
    }

}

/**
 * The app's debug flag from its RNEnvService (false when none is registered).
 */
fun isAppDebug(): Boolean = RNServiceCenter.get<RNEnvService>()?.isAppDebug ?: false

/**
 * Starts an edit that puts value under key (String, Int, Long, Float, Boolean; anything else as
 * its text); the caller applies it.
 */
fun SharedPreferences.put(key: String, value: Any?): SharedPreferences.Editor {
    val editor = edit()
    // A Double or any other type falls through to putString, so 1.5 as a Double is stored as the
    // string "1.5".
    when (value) {
        is Int -> editor.putInt(key, value)
        is Long -> editor.putLong(key, value)
        is Float -> editor.putFloat(key, value)
        is Boolean -> editor.putBoolean(key, value)
        else -> editor.putString(key, value?.toString())
    }
    return editor
}
