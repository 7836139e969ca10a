/*
 * Builds statistic and monitoring reports for React Native pages and hands them to services
 * fetched from RNServiceCenter. Event-style reports build a fastjson JSONObject and pass it
 * through logJsonStatistic, which adds device and build fields, splits the name into moduleName
 * and subcomponent, and calls logMonitor. Debug-style reports call logDebugInfo directly with a
 * report name, a sample rate, a MonitorLevel and alternating key/value tags. Sample rates are read
 * from RNCustomConfigService aliases, with hard-coded fallbacks. Every service lookup uses a safe
 * call, so a report is dropped without error when the needed service is not registered.
 */
package com.netease.cloudmusic.reactnative

import android.os.Build
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.netease.cloudmusic.module.reactnative.RNConst
import com.netease.cloudmusic.reactnative.service.MonitorLevel
import com.netease.cloudmusic.reactnative.service.RNCustomConfigService
import com.netease.cloudmusic.reactnative.service.RNEnvService
import com.netease.cloudmusic.reactnative.service.RNLogService
import com.netease.cloudmusic.reactnative.service.RNServiceCenter
import com.netease.cloudmusic.reactnative.service.RNStatisticService
import com.netease.cloudmusic.reactnative.utils.isAppDebug
import com.netease.cloudmusic.reactnative.utils.JSONUtils

/**
 * 此类是上报统计相关
 */
class RNStatisticUtils private constructor(){

    companion object{
        /**
         * Config key for the two update-bundle-analyse reports. Its "enable" field turns those
         * reports on, and its "sampleRate" field sets their rate.
         */
        private const val CONFIG_UPDATE_BUNDLE_LOG = "rnBundle#logConfig"
        private const val KEY_ENABLE = "enable"
        private const val KEY_SAMPLE_RATE = "sampleRate"
        /**
         * LEVEL_WARN is the default level of logRnDebugAnalyse, and LEVEL_ERROR is used for
         * empty-screen reports.
         */
        private const val LEVEL_WARN = "warn"
        private const val LEVEL_ERROR = "error"
        private const val TYPE_ACTIVE = "active"

        /**
         * Writes these keys onto the given object, overwriting any that the caller already set
         * under the same names. A null Build.BRAND or Build.MODEL becomes "unknown", and env is
         * "dev" or "prod" according to isAppDebug().
         */
        private fun appendBaseInfo(jsonObject: com.alibaba.fastjson.JSONObject) {
            jsonObject["sdkVersion"] = RNConst.sdkVersion
            jsonObject["brand"] = Build.BRAND ?: "unknown"
            jsonObject["model"] = Build.MODEL ?: "unknown"
            jsonObject["env"] = if (isAppDebug()) "dev" else "prod"
            jsonObject["mspm"] = "ReactNativeApplication"
        }

        /**
         * Adds request context to a report. requestUrl is always set, while queryParams is set
         * only when a map is given and buildJson yields a result.
         */
        private fun appendRequestInfo(
            jsonObject: com.alibaba.fastjson.JSONObject,
            queryParams: Map<String, String?>?,
            requestUrl: String
        ) {
            queryParams?.let { params->
                JSONUtils.buildJson(*(params.flatMap { listOf(it.key, it.value) }.toTypedArray()))?.let {
                    jsonObject["queryParams"] = it
                }
            }
            jsonObject["requestUrl"] = requestUrl
        }

        /**
         * Builds an "active" event at the given level. The empty-screen and debug-analyse reports
         * are routed through here.
         */
        private fun logActiveReport(name:String?,
                                    url:String?,
                                    message:String?,
                                    tags:String?,
                                    level:String?,
                                    bundleVersion:String? = ""
        ){
            // The url parameter carries whatever the caller passes. logEmptyScreenError passes the
            // component name here.
            val jsonObject = JSONUtils.buildJson("url", url, "type", TYPE_ACTIVE, "level", level, "message", message, "bundleVersion", bundleVersion, "tags", tags)
            logJsonStatistic(name, jsonObject)
        }

        // A name like "module@sub" is split into moduleName and subcomponent
        private fun logJsonStatistic(
            name: String?,
            jsonObject: com.alibaba.fastjson.JSONObject
        ) {
            // Base info is added before moduleName, so a caller-built key such as "env" or "brand"
            // is replaced by the device value.
            appendBaseInfo(jsonObject)

            // Only the first "@" splits the name. For "home@banner@x", moduleName is "home" and
            // subcomponent is "banner@x". A null name gives index -1 and a null moduleName.
            val index = name?.indexOf("@") ?: -1
            val moduleName = if (index >= 0) name?.substring(0, index) else name
            val subcomponent = if (index >= 0) name?.substring(index + 1) else null
            jsonObject["moduleName"] = moduleName
            // An empty part after "@" is left out. For example, "home@" yields moduleName "home"
            // and no subcomponent key.
            if (!subcomponent.isNullOrEmpty()){
                jsonObject["subcomponent"] = subcomponent
            }
            RNServiceCenter.get(RNStatisticService::class.java)?.logMonitor(jsonObject)
        }

        /**
         * [BundleErrorInfo]到[com.alibaba.fastjson.JSONObject]类型转换失败的原因有限，
         * 如果发现不兼容的属性，请适当调整[BundleErrorInfo]的类型或者内部属性同[@JSONField]标记，
         * 以保证能够尽可能转换成功
         */
        fun logBundleError(moduleName: String, bundleErrorBean: BundleErrorInfo) {
            // In debug builds a conversion failure is rethrown to the caller. In other builds json
            // becomes null and nothing is reported.
            val json = try {
                JSON.toJSON(bundleErrorBean)
            }catch (e:Throwable){
                if (com.netease.cloudmusic.reactnative.utils.isAppDebug()) {
                    throw e
                }
                null
            }
            json?.let {
                // The converted bean sits under "bundleErrorInfo" inside a wrapper that also gets
                // the base info. That wrapper is then sent as the "bundleErrorInfo" tag, so the
                // bean ends up nested one level down.
                val jsonObject = JSONUtils.buildJson("bundleErrorInfo", it)

                appendBaseInfo(jsonObject)
                // 0.001 is both the default given to the alias lookup and the rate used when the
                // config service is missing.
                val sampleRate = RNServiceCenter.get(RNCustomConfigService::class.java)?.getCustomConfigByAlias(0.001, "reactNative#rnApiSampleRate") ?: 0.001
                RNServiceCenter.get(RNStatisticService::class.java)?.logDebugInfo("RnBundleError", sampleRate, MonitorLevel.WARN, "moduleName", moduleName, "bundleErrorInfo", jsonObject)
            }
        }

        /**
         * 记录强更下载bundle的异常
         */
        fun logCheckMandatoryUpdateError(moduleName: String, stacktrace: String) {
            // The module name itself is the report name, sampled at 1.0 and ERROR level, with the
            // stacktrace under the "MandatoryUpdateError" tag.
            RNServiceCenter.get(RNStatisticService::class.java)?.logDebugInfo(moduleName, 1.0, MonitorLevel.ERROR, "MandatoryUpdateError", stacktrace)
        }

        fun logDemote(moduleName:String,
                      url:String,
                      error:String,
                      errorMsg:String? = null
        ){
            // A demote event. errorMsg may be null and is passed to buildJson unchanged.
            val jsonObject = JSONUtils.buildJson("url", url, "type", "demote", "error", error, "error_msg", errorMsg)
            logJsonStatistic(moduleName, jsonObject)
        }

        internal fun logEmptyScreenError(moduleName:String,
                                         component:String,
                                         bundleVersion:String,
                                         isEmptyView:String,
                                         uploadUrl:String?,
                                         color:String,
                                         percent:Float,
                                         retryCount:Int,
                                         isDowngrade:Boolean,
                                         resumeCount:Int,
                                         pauseCount:Int,
                                         duration:Long){
            // Fixes the type to "rn_screen_is_empty" and forwards every other argument to the full
            // overload.
            logEmptyScreenError("rn_screen_is_empty", moduleName, component, bundleVersion, isEmptyView, uploadUrl, color, percent, retryCount, isDowngrade, resumeCount, pauseCount, duration)
        }

        internal fun logEmptyScreenError(type:String,
                                         moduleName:String,
                                         component:String,
                                         bundleVersion:String,
                                         isEmptyView:String,
                                         uploadUrl:String?,
                                         color:String,
                                         percent:Float,
                                         retryCount:Int,
                                         isDowngrade:Boolean,
                                         resumeCount:Int,
                                         pauseCount:Int,
                                         duration:Long
        ) {
            // The tag object is serialized to a string, so the monitor receives the empty-screen
            // details as one text field rather than nested JSON.
            val tags = JSONUtils.buildJson("type", type,
                "reportUrl", uploadUrl,
                "isEmptyView", isEmptyView,
                "color", color,
                "retryCount", retryCount,
                "percent", percent,
                "isDowngrade", isDowngrade,
                "resumeCount", resumeCount,
                "pauseCount", pauseCount,
                "duration", duration).toString()
            // Reported at error level with the component name in the url slot.
            logActiveReport(moduleName, component, "EmptyScreenError", tags, LEVEL_ERROR, bundleVersion)
            // The same event also goes to RNLogService. Its map carries the message and most tag
            // fields, but not isEmptyView or color.
            RNServiceCenter.get(RNLogService::class.java)?.onEmptyScreenInfo(moduleName, component, bundleVersion, mapOf("type" to type,
                "message" to "EmptyScreenError",
                "reportUrl" to uploadUrl,
                "percent" to percent,
                "retryCount" to retryCount,
                "isDowngrade" to isDowngrade,
                "resumeCount" to resumeCount,
                "pauseCount" to pauseCount,
                "duration" to duration))
        }

        @JvmOverloads
        fun logException(moduleName:String, stacktrace:String, address:String, bundleVersion:String? = null, url:String? = ""){
            val jsonObject = JSONUtils.buildJson("type", "exception", "stacktrace", stacktrace, "address", address, "bundleVersion", bundleVersion, "url", url)
            logJsonStatistic(moduleName, jsonObject)
        }

        fun logInfo(moduleName:String,
                    url:String,
                    message:String,
                    tags:String
        ){
            // Same shape as logActiveReport at level "info", except that bundleVersion is left
            // out.
            val jsonObject = JSONUtils.buildJson("url", url, "type", TYPE_ACTIVE, "level", "info", "message", message, "tags", tags)
            logJsonStatistic(moduleName, jsonObject)
        }

        fun logLcpError(moduleName: String, msg: Map<String?, Any?>) {
            // The map is flattened with toString, so the monitor receives the text form, such as
            // "{k=v}". The fallback rate 0.0001 reports about one call in ten thousand.
            val sampleRate = RNServiceCenter.get(RNCustomConfigService::class.java)?.getCustomConfigByAlias(0.0001, "reactNative#lcpErrorSampleRate") ?: 0.0001
            RNServiceCenter.get(RNStatisticService::class.java)?.logDebugInfo("LcpError",sampleRate, MonitorLevel.WARN, "moduleName", moduleName, "msg", msg.toString())
        }

        fun logLcpErrorOpt(moduleName: String, msg: Map<String?, Any?>) {
            // Same as logLcpError, except for its own report name and alias and a fallback rate of
            // 0.1, a thousand times higher.
            val sampleRate = RNServiceCenter.get(RNCustomConfigService::class.java)?.getCustomConfigByAlias(0.1, "reactNative#lcpErrorOptSampleRate") ?: 0.1
            RNServiceCenter.get(RNStatisticService::class.java)?.logDebugInfo("LcpErrorOpt",sampleRate, MonitorLevel.WARN, "moduleName", moduleName, "msg", msg.toString())
        }

        fun logOfflineBundlePackageError(moduleName: String, stacktrace: String) {
            // Always sampled at 1.0 and INFO level, with moduleName passed as a tag rather than as
            // the report name.
            RNServiceCenter.get(RNStatisticService::class.java)?.logDebugInfo("OfflinePackageError", 1.0, MonitorLevel.INFO, "moduleName", moduleName, "MandatoryUpdateError", stacktrace)
        }

        fun logPatch(moduleName:String,
                     url:String,
                     error:String
        ){
            // Status is derived from the error text. An empty error "" gives 1, and any non-empty
            // error gives 0.
            val isSuccess = if(error.isEmpty()) 1 else 0
            val jsonObject = JSONUtils.buildJson("url", url, "type", "patch", "error", error, "status", isSuccess)
            logJsonStatistic(moduleName, jsonObject)
        }

        fun logPreInitHostFinished(moduleName: String, startTime: Long) {
            // The cost is the elapsed wall-clock time in milliseconds. A startTime of 1000 read
            // back at 1350 gives 350. No type or url key is set.
            val jsonObject = JSONUtils.buildJson("cost", System.currentTimeMillis() - startTime)
            logJsonStatistic(moduleName, jsonObject)
        }

        fun logRenderEnd(moduleName:String,
                         url:String,
                         loadTime:Long,
                         renderTime:Long,
                         totalTime:Long,
                         backgroundRender:Boolean = false,
                         bundleVersion:String? = "",
                         isAutoSplit:Boolean = false
        ){
            // The timings are passed through as supplied and are not computed here.
            val jsonObject = JSONUtils.buildJson("url", url, "type", "renderEnd",
                "loadTime", loadTime, "renderTime", renderTime, "totalTime", totalTime,
                "backgroundRender", backgroundRender, "bundleVersion", bundleVersion,
                "isAutoSplit", isAutoSplit)
            logJsonStatistic(moduleName, jsonObject)
        }

        fun logRequestFailed(
            bizName:String,
            requestUrl: String,
            queryParams:Map<String,String?>?,
            errCode:Int,
            msg:String?,
            rate: Double? = null
        ) {
            // Key order does not matter here, because base info and request info use separate
            // keys.
            val jsonObject = JSONObject()
            appendRequestInfo(jsonObject, queryParams, requestUrl)
            appendBaseInfo(jsonObject)

            jsonObject["errCode"] = errCode
            // A null or empty message leaves the "message" key absent instead of storing "".
            if (!msg.isNullOrEmpty()) {
                jsonObject["message"] = msg
            }

            // -1 marks an unknown network state when RNEnvService is not registered.
            val netWorkStatus = RNServiceCenter.get(RNEnvService::class.java)?.getNetworkState() ?: -1
            // An explicit rate takes precedence. For example, rate 0.5 is used as is, while null
            // falls back to the config alias, then to 0.001.
            var sampleRate = rate?: (RNServiceCenter.get(RNCustomConfigService::class.java)?.getCustomConfigByAlias(0.001, "reactNative#rnApiSampleRate") ?: 0.001)
            RNServiceCenter.get(RNStatisticService::class.java)?.logDebugInfo(bizName, sampleRate, MonitorLevel.WARN, "requestInfo", jsonObject, "netStatus", netWorkStatus)
        }

        fun logRequestStart(
            bizName:String,
            requestUrl: String,
            queryParams:Map<String,String?>?
        ) {
            // Same request payload as logRequestFailed, but without errCode, message or network
            // state, at INFO level and always with the configured rate.
            val jsonObject = JSONObject()
            appendRequestInfo(jsonObject, queryParams, requestUrl)
            appendBaseInfo(jsonObject)

            val sampleRate = RNServiceCenter.get(RNCustomConfigService::class.java)?.getCustomConfigByAlias(0.001, "reactNative#rnApiSampleRate") ?: 0.001
            RNServiceCenter.get(RNStatisticService::class.java)?.logDebugInfo(bizName, sampleRate, MonitorLevel.INFO, "requestInfo", jsonObject)
        }

        fun logRnDebugAnalyse(moduleName:String,
                              debugInfo:org.json.JSONObject?,
                              bizName:String,
                              blockInfo:org.json.JSONObject?,
                              level:String = LEVEL_WARN,
                              url:String = ""
        ){
            // Null debug or block info becomes an empty string, so both tag keys are always
            // present. bizName becomes the message, and bundleVersion is sent as "".
            val blockInfoStr = blockInfo?.toString() ?: ""
            val debugInfoStr = debugInfo?.toString() ?: ""
            val tags = JSONUtils.buildJson("extraInfo", debugInfoStr, "blockData", blockInfoStr).toString()
            logActiveReport(moduleName, url, bizName, tags, level, "")
        }

        fun logSmartBundleError(vararg tags: Any?) {
            // The varargs are spread into logDebugInfo as key/value tags, so callers should pass
            // an even count of alternating keys and values.
            RNServiceCenter.get(RNStatisticService::class.java)?.logDebugInfo("smartBundleError", 1.0, MonitorLevel.INFO, *tags)
        }

        fun logSoLoadException(stacktrace: String) {
            // This report carries no module name, only the stacktrace.
            RNServiceCenter.get(RNStatisticService::class.java)?.logDebugInfo("RNLoadSoException", 1.0, MonitorLevel.ERROR, "stacktrace", stacktrace)
        }

        fun logStart(moduleName:String,
                     url:String
        ){
            // A minimal "start" event, carrying just the url beyond the base info.
            val jsonObject = JSONUtils.buildJson("url", url, "type", "start")
            logJsonStatistic(moduleName, jsonObject)
        }

        fun logUpdate(moduleName:String,
                      type:String,
                      version:String? = "",
                      downloadUrl:String? = "",
                      errorCode:String? = ""
        ){
            // The event type comes from the caller, so one method covers every update stage.
            // Omitted fields default to "".
            val jsonObject = JSONUtils.buildJson("type", type,
                "version", version,
                "downloadUrl", downloadUrl,
                "errorCode", errorCode)
            logJsonStatistic(moduleName, jsonObject)
        }

        internal fun logUpdateBundleAnalyseFailed(
            bizName:String,
            requestUrl: String,
            queryParams:Map<String,String?>?,
            errCode:Int,
            msg:String?
        ) {
            // Reads the main-app config under CONFIG_UPDATE_BUNDLE_LOG, with an empty object as
            // the default. Without the service, config is null and nothing is logged.
            val config = RNServiceCenter.get(RNCustomConfigService::class.java)?.let {
                val defaultJson = JSONObject()
                it.getMainAppCustomConfig(defaultJson, CONFIG_UPDATE_BUNDLE_LOG)
            }
            // Only an explicit true in "enable" passes. A missing or false value skips the report.
            if (config?.getBoolean(KEY_ENABLE) == true) {
                // When "sampleRate" is absent, getDouble yields null and 0.001 is used.
                val sampleRate = config.getDouble(KEY_SAMPLE_RATE) ?: 0.001
                val jsonObject = JSONObject()
                appendRequestInfo(jsonObject, queryParams, requestUrl)
                appendBaseInfo(jsonObject)

                jsonObject["errCode"] = errCode
                if (!msg.isNullOrEmpty()) {
                    jsonObject["message"] = msg
                }

                val netWorkStatus = RNServiceCenter.get(RNEnvService::class.java)?.getNetworkState() ?: -1
                RNServiceCenter.get(RNStatisticService::class.java)?.logDebugInfo(bizName, sampleRate, MonitorLevel.WARN, "requestInfo", jsonObject, "netStatus", netWorkStatus)
            }
        }

        fun logUpdateBundleAnalyseStart(
            bizName:String,
            requestUrl: String,
            queryParams:Map<String,String?>? = null
        ) {
            // The same gate as logUpdateBundleAnalyseFailed. When enabled, it sends only the
            // request info and base info, at INFO level.
            val config = RNServiceCenter.get(RNCustomConfigService::class.java)?.let {
                val defaultJson = com.alibaba.fastjson.JSONObject()
                it.getMainAppCustomConfig(defaultJson, CONFIG_UPDATE_BUNDLE_LOG)
            }
            if (config?.getBoolean(KEY_ENABLE) == true) {
                val sampleRate = config.getDouble(KEY_SAMPLE_RATE) ?: 0.001
                val jsonObject = com.alibaba.fastjson.JSONObject()
                appendRequestInfo(jsonObject, queryParams, requestUrl)
                appendBaseInfo(jsonObject)

                RNServiceCenter.get(RNStatisticService::class.java)?.logDebugInfo(bizName, sampleRate, MonitorLevel.INFO, "requestInfo", jsonObject)
            }
        }
    }
}
