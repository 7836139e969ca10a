/*
 * Stores React Native debug switches as key/value pairs in the RNPreference store. Each setting is
 * a getter paired with a toggle over a single key. Integer switches default to AUTO (0) when
 * unset, and callers write ENABLE or DISABLE. Boolean switches default to false. Every write uses
 * apply(), so it commits asynchronously. The dev server host alone goes into the app's default
 * shared preferences instead of RNPreference.
 */
package com.netease.cloudmusic.module.reactnative.commonmodules

import android.content.Context
import android.preference.PreferenceManager
import com.netease.cloudmusic.reactnative.utils.put

/**
 *     描述 : 记录RN 设置项
 */
class RNSettings {

    companion object {
        const val TYPE_FABRIC = 1
        const val TYPE_TURBO_MODULE = 2

        private const val DEBUG_FABRIC = "debugFabric"
        private const val DEBUG_TURBO_MODULE = "debugTurboModule"
        private const val DEBUG_ON = "debugON"
        private const val LCP_CANVAS_ON = "lcpCanvasON"
        private const val BUNDLE_CACHE = "bundleCache"
        /**
         * AUTO is the value the integer getters return when nothing has been stored; it is
         * private, so callers can only write ENABLE or DISABLE, or another raw int.
         */
        private const val AUTO = 0
        /**
         * This key is written to PreferenceManager's default shared preferences, not to
         * RNPreference, so it sits apart from the other switches here.
         */
        private const val PREFS_DEBUG_SERVER_HOST_KEY = "debug_http_host"
        const val ENABLE = 1
        const val DISABLE = 2
        /**
         * Read by CommonContextModule.getConstants as the last fallback for its orpheus value,
         * with an empty default.
         */
        const val LOAD_URL = "loadUrl"

        /**
         * Uses the put extension on the default preferences and then apply(); the ip string is
         * stored as given, with no validation.
         */
        fun setDevServerHost(applicationContext: Context, ip: String) {
            PreferenceManager.getDefaultSharedPreferences(applicationContext).put(
                PREFS_DEBUG_SERVER_HOST_KEY, ip
            ).apply()
        }

        /**
         * Returns 0 (AUTO) when unset; otherwise returns whatever int toggleDebugFabricEnable last
         * stored, with no range check.
         */
        fun debugFabricEnable(): Int {
            return RNPreference.getPreference().getInt(DEBUG_FABRIC, AUTO)
        }

        fun toggleDebugFabricEnable(value: Int) {
            RNPreference.getPreference().edit().putInt(DEBUG_FABRIC, value).apply()
        }

        /**
         * Same scheme as the Fabric switch: AUTO when unset, otherwise the last stored int.
         */
        fun debugTurboModuleEnable(): Int {
            return RNPreference.getPreference().getInt(DEBUG_TURBO_MODULE, AUTO)
        }

        fun toggleDebugTurboModuleEnable(value: Int) {
            RNPreference.getPreference().edit().putInt(DEBUG_TURBO_MODULE, value).apply()
        }

        fun isDebugModeON(): Boolean {
            return RNPreference.getPreference().getBoolean(DEBUG_ON, false)
        }

        fun toggleDebugModeEnable(value: Boolean) {
            RNPreference.getPreference().edit().putBoolean(DEBUG_ON, value).apply()
        }
        fun isLcpCanvasOn(): Boolean {
            return RNPreference.getPreference().getBoolean(LCP_CANVAS_ON, false)
        }
        fun toggleDebugLcpCanvasEnable(value: Boolean) {
            RNPreference.getPreference().edit().putBoolean(LCP_CANVAS_ON, value).apply()
        }

        /**
         * Returns the flag stored under BUNDLE_CACHE; true only after
         * toggleBundleCacheDisable(true), false by default.
         */
        fun isBundleCacheDisable(): Boolean {
            return RNPreference.getPreference().getBoolean(BUNDLE_CACHE, false)
        }

        fun toggleBundleCacheDisable(value: Boolean) {
            RNPreference.getPreference().edit().putBoolean(BUNDLE_CACHE, value).apply()
        }

    }

}
