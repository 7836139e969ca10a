/*
 * Stores and fetches the settings for smart bundle preloading. The cached preload config and its
 * update time are written to a single-process preference store, which also holds the last
 * direct-download time in milliseconds. Manual configs come from the custom-config service, and
 * network configs come from the data-report service. Each getter falls back to "{}" when the
 * service is absent or fails, so callers always get a non-null string.
 */
package com.netease.cloudmusic.reactnative.bundle.smart.meta

import android.content.SharedPreferences
import com.netease.cloudmusic.module.reactnative.commonmodules.RNPreference
import com.netease.cloudmusic.reactnative.service.RNCustomConfigService
import com.netease.cloudmusic.reactnative.service.RNDataReportService
import com.netease.cloudmusic.reactnative.service.RNServiceCenter
import org.json.JSONObject

/**
 * note:保存智能下载相关的缓存
 */
class RNSmartBundleStore {

    companion object{
        private const val SP_SMART_CONFIG_KEY = "smart_config_key"
        private const val SP_UPDATE_DATE_KEY = "update_date_key"
        private const val CUSTOM_CONFIG_MANUAL_KEY = "rnBundle#manualConfig"
        private const val CUSTOM_CONFIG_DIRECT_KEY = "rnBundle#directPreloadConfig"
        private const val SP_DIRECT_DATE_KEY = "direct_date_key"
    }

    private val preferences  = RNPreference.getPreferenceSingleProcess()

    /**
     * 获取智能拉包的预加载配置
     */
    fun getSmartBundleConfig():String{
       // Never null: the elvis covers a null from getString, so a config that was never saved
       // reads as "{}".
       return preferences.getString(SP_SMART_CONFIG_KEY,"{}")?:"{}"
    }

    /**
     * 保存智能拉包的预加载配置及其更新时间
     */
    fun saveSmartBundleConfig(configStr:String,timeStr:String){
        // Config and time go into one edit, so they are saved together.
        preferences.edit()
                .putString(SP_SMART_CONFIG_KEY,configStr)
                .putString(SP_UPDATE_DATE_KEY,timeStr)
                .apply()
    }

    /**
     * 获取智能拉包的预加载配置最后一次更新时间
     */
    fun getSmartBundleUpdateTime():String?{
        return preferences.getString(SP_UPDATE_DATE_KEY,"")
    }

    /**
     * 获取手动配置
     */
    fun getManualSmartConfig(): String {
        // Falls back to "{}" if the service is not registered or returns null.
        return RNServiceCenter.get(RNCustomConfigService::class.java)?.getMainAppCustomConfig("{}",CUSTOM_CONFIG_MANUAL_KEY)?:"{}"
    }

    /**
     * 获取直下手动配置
     */
    fun getManualDirectPreloadConfig(): String {
        return RNServiceCenter.get(RNCustomConfigService::class.java)?.getMainAppCustomConfig("{}",CUSTOM_CONFIG_DIRECT_KEY)?:"{}"
    }

    /**
     * 获取通用全局配置
     */
    fun getGlobalSmartConfigFromNet(): String {
        return getSmartConfigFromNet("global")
    }

    /**
     * 通过网络获取用户的智能拉包信息
     */
    fun getUserSmartConfigFromNet():String{
        return getSmartConfigFromNet("user")
    }

    /**
     * Clears every entry in this preference store, including the direct-download time.
     */
    fun clearDate(){
        preferences.edit().clear().apply()
    }

    /**
     * 按策略类型拉取配置，返回其中的referPreload部分，失败时返回"{}"
     */
    private fun getSmartConfigFromNet(type: String) :String{
        val smartData = try {
            (RNServiceCenter.get(RNDataReportService::class.java) as RNDataReportService?)?.getSmartConfigData(mapOf("strategyType" to type))?.let{
                // Only the first record is used; an empty list gives null, which later becomes
                // "{}".
                if(it.isNotEmpty()) return@let it[0] else return@let null
            }
        }catch (e:Exception){
            e.printStackTrace()
            return "{}"
        }

        return try {
            // E.g. strategy_json {"referPreload":{"a":1}} yields {"a":1}; a missing key throws, is
            // caught below and returns "{}".
            smartData?.strategy_json?.let { JSONObject(it).getJSONObject("referPreload").toString() } ?: "{}"
        }catch (e:Exception){
            e.printStackTrace()
            "{}"
        }
    }

    /**
     * 更新直下上次下载时间
     */
    fun updateDirectDownloadTime() = preferences.edit()
            .putLong(SP_DIRECT_DATE_KEY,System.currentTimeMillis())
            .apply()

    /**
     * 获取直下上次下载时间
     */
    fun getDirectDownloadTime():Long{
        // Reads 0 until updateDirectDownloadTime has run.
        return preferences.getLong(SP_DIRECT_DATE_KEY,0)
    }
}
