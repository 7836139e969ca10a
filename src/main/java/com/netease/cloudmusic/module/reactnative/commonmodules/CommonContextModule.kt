/*
 * React Native native module that hands constants to the JS side. It first works out an orpheus
 * string once per instance and caches it. The lookup tries, in order, a per-context entry keyed by
 * the react context's hash, then the global temporary router URL, then the stored LOAD_URL
 * preference. That string goes to the registered RNEnvService, which builds the map. In debug
 * builds, each resulting entry is also logged.
 */
package com.netease.cloudmusic.module.reactnative.commonmodules

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.netease.cloudmusic.reactnative.RNContainerManager
import com.netease.cloudmusic.reactnative.service.RNEnvService
import com.netease.cloudmusic.reactnative.service.RNServiceCenter
import com.netease.cloudmusic.reactnative.utils.DebugLogUtils
import com.netease.cloudmusic.reactnative.utils.isAppDebug

@Suppress("unused")
class CommonContextModule(private val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {
    companion object {
        const val MODULE_NAME = "NERCTAppContextModule"

        /**
         * Falls back to a fresh empty LinkedHashMap when no RNEnvService is registered or it
         * returns null, so callers always receive a mutable map.
         */
        fun getConstants(orpheus: String?): MutableMap<String, String> {
            val service = RNServiceCenter[RNEnvService::class.java] as RNEnvService?
            if (service != null) {
                val constants = service.getConstants(orpheus)
                if (constants != null) {
                    return constants
                }
            }
            return LinkedHashMap()
        }
    }

    /**
     * Resolved lazily by getConstants; once it holds a non-empty value it is reused and never
     * looked up again for this module instance.
     */
    var orpheus: String? = null

    override fun getConstants(): Map<String, Any> {
        if (orpheus.isNullOrEmpty()) {
            val tempStoreRouterUrlMap =
                RNContainerManager.tempStoreRouterUrlMap
            // The key is reactContext.hashCode() as a string, so each bridge context can carry its
            // own router URL; the global temp URL and then the stored LOAD_URL preference are used
            // only when no entry exists for this context.
            orpheus = if (tempStoreRouterUrlMap[reactContext.hashCode().toString()] != null) {
                tempStoreRouterUrlMap[reactContext.hashCode().toString()] as String
            } else {
                val tempStoreRouterUrl = RNContainerManager.tempStoreRouterUrl
                tempStoreRouterUrl
                    ?: RNPreference.getPreference().getString(RNSettings.LOAD_URL, "")
            }
        }
        // The debug log runs after the map is built and does not change it; it writes one line per
        // key/value pair under the "ReactNativeCore" tag.
        return getConstants(orpheus)
            .also {
                if (isAppDebug()) {
                    it.forEach {
                        DebugLogUtils.log(
                            "ReactNativeCore",
                            "NERCTAppContextModule constants ${it.key} ${it.value}"
                        )
                    }
                }
            }
    }

    override fun getName(): String = MODULE_NAME


}
