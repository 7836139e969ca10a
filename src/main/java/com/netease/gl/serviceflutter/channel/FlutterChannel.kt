/*
 * Connects native app services to Flutter and to web pages. registerDefaultMethods registers a
 * fixed set of handlers with Messenger for Flutter calls and three handlers with the H5 SDK bridge
 * for web calls. Both paths reach the same private getters and actions, which build small JSON
 * strings from app, device, network, settings and cache-store data, or forward tracking and
 * page-view events. A web call arrives as one string that handleMethod parses and dispatches by
 * method name, falling back to handlers added through addWebMethodHandler. The registerMethod
 * overloads let other code add Flutter methods to Messenger directly.
 */
package com.netease.gl.serviceflutter.channel

import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.netease.gl.flutter.messenger.InvokeWithReturn
import com.netease.gl.flutter.messenger.InvokeWithoutReturn
import com.netease.gl.flutter.messenger.JsonUtil as MessengerJsonUtil
import com.netease.gl.flutter.messenger.Messenger
import com.netease.gl.flutter.messenger.MethodRequest
import com.netease.gl.flutter.messenger.SuspendInvokeWithReturn
import com.netease.gl.flutter.messenger.SuspendInvokeWithoutReturn
import com.netease.gl.glbase.log.page.core.PageManager
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.DefaultParam
import com.netease.gl.glbase.util.AppUtils
import com.netease.gl.glbase.util.DeviceUtils
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.network.NetSignatureUtils
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.GlobalSettingHelper
import com.netease.gl.service.base.helper.BuildConfigHelper
import com.netease.gl.service.runtime.datastore.IDataStore
import com.netease.gl.serviceflutter.IFlutterChannel
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.xcrash.Util
import org.json.JSONObject
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * As an object it has one instance per process, so handlers added from anywhere are seen by every
 * later web call.
 */
object FlutterChannel : IFlutterChannel {

    private const val GET_APP_INFO = "getAppInfo"
    private const val GET_APP_CONFIG = "getAppConfig"
    private const val GET_SYSTEM_INFO = "getSystemInfo"
    private const val GET_NETWORK_TYPE = "getNetworkType"
    private const val GET_POST_METHOD_SIGNATURES = "getPostMethodSignatures"
    private const val GET_SHARE_PREFERENCE = "getSharePreference"
    private const val PUT_SHARE_PREFERENCE = "putSharePreference"
    private const val OPERATE_DATABASE = "operateDatabase"
    private const val GET_ENVIRONMENT_INFO = "getEnvironmentInfo"
    private const val TRACK_EVENT = "trackEvent"
    private const val START_PAGE_VIEW = "startPageView"
    private const val STOP_PAGE_VIEW = "stopPageView"

    /**
     * Web-only handlers keyed by method name, read by handleMethod only when the name matches none
     * of its built-in branches; adding a second handler under the same name replaces the first.
     */
    private val handlerMap = mutableMapOf<String, suspend (MethodRequest) -> Any?>()

    // private methods -----------------------------------------------------------------------------

    private fun registerGetAppInfo(){
        // Synchronous reply: the lambda's return value, the JSON string from getAppInfo, is what
        // the Flutter caller receives.
        Messenger.register(Util.d(""), InvokeWithReturn {
            val string = getAppInfo()
            return@InvokeWithReturn string
        })
    }

    private fun registerGetNetworkType(){
        Messenger.register(Util.d(""), InvokeWithReturn {
            val string = getNetworkType()
            return@InvokeWithReturn string
        })
    }

    private fun registerGetSystemInfo(){
        Messenger.register(Util.d(""), InvokeWithReturn {
            val string = getSystemInfo()
            return@InvokeWithReturn string
        })
    }

    private fun registerMethodSignatures(){
        // Unlike the other plain getters, this handler passes the request on, because the
        // signature is built from the caller's headers and values.
        Messenger.register(Util.d(""), InvokeWithReturn {
            val string = getPostMethodSignatures(it)
            return@InvokeWithReturn string
        })
    }

    private fun registerGetAppConfig(){
        // The suspend variant is needed here because getAppConfig switches to Dispatchers.IO to
        // read the cache store.
        Messenger.register(Util.d(""), SuspendInvokeWithReturn {
            val appConfig = getAppConfig(it)
            return@SuspendInvokeWithReturn appConfig
        })
    }

    private fun registerGetSharePreference(){
        Messenger.register(Util.d(""), SuspendInvokeWithReturn {
            val result = getSharePreference(it)
            return@SuspendInvokeWithReturn result
        })
    }

    private fun registerPutSharePreference(){
        // No reply is sent, and the write runs on the IO dispatcher inside putSharePreference.
        Messenger.register(Util.d(""), SuspendInvokeWithoutReturn {
            putSharePreference(it)
        })
    }

    private fun registerOperateDatabase() {
        Messenger.register(Util.d(""), SuspendInvokeWithoutReturn {
            operateDatabase(it)
        })
    }

    private fun registerDismiss() {
        Messenger.register(Util.d(""), InvokeWithoutReturn {

        })
    }

    private fun registerGetEnvironmentInfo() {
        Messenger.register(Util.d(""), InvokeWithReturn {
            val string = getEnvironmentInfo()
            return@InvokeWithReturn string
        })
    }

    private fun registerTrackEvent() {
        // trackEvent catches its own exceptions, so a bad payload or a failed cast only prints a
        // stack trace and does not surface to the Flutter caller.
        Messenger.register(Util.d(""), InvokeWithoutReturn {
            trackEvent(it)
        })
    }

    private fun registerStartPageView() {
        // The page-view handlers catch nothing, so a parse failure propagates to Messenger.
        Messenger.register(Util.d(""), InvokeWithoutReturn {
            startPageView(it)
        })
    }

    private fun registerStopPageView() {
        Messenger.register(Util.d(""), InvokeWithoutReturn {
            stopPageView(it)
        })
    }

    private fun registerFlutterWebChannel() {
        // The first two web handlers forward the raw bridge data as a string to handleMethod,
        // which does its own parsing and dispatch. The third answers with getAppInfo directly,
        // without reading the request.
        Sdks.serviceH5Sdk.registerGlBridgeHandler(GlBridgeHandler(Util.d("")) {
            handleMethod(it.getData().toString())
        })
        Sdks.serviceH5Sdk.registerGlBridgeHandler(GlBridgeHandler(Util.d("")) {
            handleMethod(it.getData().toString())
        })
        Sdks.serviceH5Sdk.registerGlBridgeHandler(GlBridgeHandler(Util.d("")) {
            val str = getAppInfo()
            return@GlBridgeHandler str
        })
    }

    private fun getAppInfo(): String {
        val obj = JSONObject()
        obj.put(Util.d(""), AppUtils.getAppVersionName(ContextProvider.getGlobalContext()))
        obj.put(Util.d(""), AppUtils.getAppVersionCode(ContextProvider.getGlobalContext()))
        val str = obj.toString()
        return str
    }

    private fun getNetworkType(): String {
        // Maps the network state to a reported code. Unavailable gives 0. Otherwise the class from
        // NetworkUtil is translated: class 3 becomes 4, class 10 becomes 1, and any class not
        // listed, including 0, becomes -1.
        val netType = if (NetworkUtil.isNetAvailable(ContextProvider.getGlobalContext())) {
            // network class -> reported network type code
            when (NetworkUtil.getNetworkClass(ContextProvider.getGlobalContext())) {
                1 -> 2
                2 -> 3
                3 -> 4
                4 -> 5
                10 -> 1
                else -> -1
            }
        } else {
            0
        }
        val obj = JSONObject()
        obj.put(Util.d(""), netType)
        return obj.toString()
    }

    private fun getSystemInfo(): String {
        val obj = JSONObject()
        obj.put(Util.d(""), DeviceUtils.getSDKVersionName())
        obj.put(Util.d(""), DeviceUtils.getSDKVersionCode())
        val str = obj.toString()
        return str
    }

    private fun getEnvironmentInfo(): String {
        val obj = JSONObject()
        // Encoded as 1 for a test build and 0 otherwise, so callers receive a number rather than a
        // boolean.
        obj.put(Util.d(""), if (BuildConfigHelper.getInstance().isTest()) 1 else 0)
        val str = obj.toString()
        return str
    }

    @Suppress("UNCHECKED_CAST")
    private fun getPostMethodSignatures(request: MethodRequest): String {
        // The cast is unchecked: only the Map type is enforced at runtime, not the types of its
        // keys and values.
        val simpleHeaderMap = request.get(Util.d("")) as Map<String, String>?
        val isEmptyHeaders = simpleHeaderMap == null || simpleHeaderMap.isEmpty()
        // A missing or empty header map becomes a fresh empty HashMap. Otherwise the entries are
        // copied into a new HashMap, so NetSignatureUtils works on a map separate from the
        // request's own.
        val headerMap = if (isEmptyHeaders || simpleHeaderMap == null) HashMap<String, String>() else HashMap(simpleHeaderMap)
        val sign: String? = NetSignatureUtils.getPostMethodSignatures(
            request.get(Util.d("")) as String?,
            request.get(Util.d("")) as String?,
            headerMap
        )
        val jsonObject = JSONObject()
        // sign.toString() turns a null signature into the text "null" rather than leaving the
        // field out.
        jsonObject.put(Util.d(""), sign.toString())
        return jsonObject.toString()
    }

    /**
     * Both parameters are cast to non-null String, so a request missing either one throws before
     * getUserSP runs. The read itself runs on Dispatchers.IO.
     */
    private suspend fun getSharePreference(params: MethodRequest): String = withContext(Dispatchers.IO) {
        getUserSP(params.get(Util.d("")) as String, params.get(Util.d("")) as String)
    }

    private suspend fun putSharePreference(params: MethodRequest) {
        withContext(Dispatchers.IO) {
            // Same non-null casts as getSharePreference, so a missing key or value throws before
            // anything is written.
            putUserSP(params.get(Util.d("")) as String,
                params.get(Util.d("")) as String)
        }
    }

    private fun getUserSP(key: String ,def: String): String {
        // Only one key is backed by real data: it answers with one of two fixed strings depending
        // on whether personalized recommendation is on. Every other key returns the caller's
        // default unchanged.
        val ret = when (key) {
            Util.d("") -> {
                if (GlobalSettingHelper.isPersonalizedRecommendationOn())
                    Util.d("") else Util.d("")
            }
            else -> {
                def
            }
        }
        return ret
    }

    private fun putUserSP(key: String ,value: String) {
        // Only one key is writable. Its value is reduced to one of two settings: one matching
        // value picks the first setting and anything else picks the second. Writes to any other
        // key are dropped silently.
        when(key){
            Util.d("") -> {
                val setting = when(value){
                    Util.d("") -> Util.d("")
                    else -> Util.d("")
                }
                GlobalSettingHelper.setRecommendationSetting(setting)
            }
            else -> {}
        }
    }

    private suspend fun getAppConfig(params: MethodRequest): String = withContext(Dispatchers.IO) {
        // Both key and type may be null. A null type selects the common config store in getStore
        // and falls to the string branch below.
        val key = params.get(Util.d("")) as String?
        val type = params.get(Util.d("")) as String?
        val storeType = if (type == Util.d("")) {
            Util.d("")
        } else {
            type
        }
        val store: IDataStore = getStore(type)
        // The type also picks the reader: three typed branches with second arguments true, 0 and
        // 0L. Every other type, including null, is read as a String.
        val result: Any? = when (type) {
            Util.d("") -> store.boolean2Json(key, true)
            Util.d("") -> store.int2Json(key, 0)
            Util.d("") -> store.long2Json(key, 0L)
            else -> store.string2Json(key, String::class.java)
        }
        val jsonObject = JSONObject()
        jsonObject.put(Util.d(""), storeType)
        jsonObject.put(Util.d(""), key)
        jsonObject.put(Util.d(""), result)
        jsonObject.toString()
    }

    private fun getStore(suitName: String?): IDataStore {
        val store: IDataStore
        // A null suite name and any unrecognised name both fall back to the common config store,
        // and every branch assigns store, so a store is always returned.
        if (suitName == null) {
            store = Sdks.serviceCacheSdk.getCommonConfig()
        } else when (suitName) {
            Util.d("") -> store = Sdks.serviceCacheSdk.getMKeyConfig()
            Util.d("") -> store = Sdks.serviceCacheSdk.getFeedConfig()
            Util.d("") -> store = Sdks.serviceCacheSdk.getIMConfig()
            Util.d("") -> store = Sdks.serviceCacheSdk.getDebugConfig()
            Util.d("") -> store = Sdks.serviceCacheSdk.getMediaConfig()
            Util.d("") -> store = Sdks.serviceCacheSdk.getMedia4EditConfig()
            Util.d("") -> store = Sdks.serviceCacheSdk.getMedia4TakeConfig()
            Util.d("") -> store = Sdks.serviceCacheSdk.getGameConfig()
            else -> store = Sdks.serviceCacheSdk.getCommonConfig()
        }
        return store
    }

    private suspend fun operateDatabase(params: MethodRequest) {
        withContext(Dispatchers.IO) {

        }
    }

    private fun trackEvent(request: MethodRequest) {
        // The casts and the JSON decoding of the event map are all inside the try, so any
        // Exception prints a stack trace and the event is dropped.
        try {
            val value = request.get(Util.d("")) as String?
            val key = request.get(Util.d("")) as String?
            val map = MessengerJsonUtil.fromJson(value, object : TypeToken<Map<String?, Any?>?>() {})
            Sdks.serviceLogSdk.eventTracker().trackEvent(key, map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun startPageView(request: MethodRequest) {
        val value = request.get(Util.d("")) as String?
        val pageViewInfo = MessengerJsonUtil.fromJson(value, PageViewInfo::class.java)
        PageManager.start(pageViewInfo)
    }

    private fun stopPageView(request: MethodRequest) {
        val value = request.get(Util.d("")) as String?
        val pageViewInfo = MessengerJsonUtil.fromJson(value, PageViewInfo::class.java)
        // The value is parsed twice: once into PageViewInfo and once as a raw JSON tree, so the
        // nested parameter object can be reshaped before stopping.
        if(pageViewInfo != null) {
            // Takes the nested object under one key, reads one string field from it and removes
            // that field. For example, {p:"x", n:1}, where p is that field, gives
            // DefaultParam("x", "{"n":1}"). The nested object and the field must both be present,
            // or this throws.
            val jsonObject = JsonParser().parse(value).asJsonObject.getAsJsonObject(Util.d(""))
            val paramKey = Util.d("")
            val removedValue = jsonObject.get(paramKey).asString
            jsonObject.remove(paramKey)
            pageViewInfo.param = DefaultParam(removedValue, jsonObject.toString())
            PageManager.stop(pageViewInfo)
        }
    }

    private suspend fun handleMethod(data: String): Any? {
        // The raw bridge string is decoded into a request whose data carries a method name and an
        // optional param string of JSON.
        val request = X5WebUtils.string2Request(data, RequestFlutterChannel.TYPE_TOKEN)
        var params: Map<String, Any?> = emptyMap()
        // A null or empty param string leaves params empty, and a param string that decodes to
        // null also falls back to an empty map, so MethodRequest always gets a non-null map.
        request.data.param?.let {
            if (it.isNotEmpty()) {
                params = JsonUtil.fromJson(request.data.param, object : TypeToken<HashMap<String, Any?>>() {}) ?: emptyMap()
            }
        }
        // A request with no method name skips dispatch and returns null.
        request.data.method?.let {
            val requestFlutter = MethodRequest.make(it, params)
            // The value of the chosen branch is returned to the bridge: a JSON string from each
            // getter, and Unit from each action.
            return when (request.data.method) {
                Util.d("") -> {
                    getNetworkType()
                }
                Util.d("") -> {
                    getSystemInfo()
                }
                Util.d("") -> {
                    getAppInfo()
                }
                Util.d("") -> {
                    getEnvironmentInfo()
                }
                Util.d("") -> {
                    getPostMethodSignatures(requestFlutter)
                }
                Util.d("") -> {
                    getAppConfig(requestFlutter)
                }
                Util.d("") -> {
                    getSharePreference(requestFlutter)
                }
                Util.d("") -> {
                    putSharePreference(requestFlutter)
                }
                Util.d("") -> {
                    operateDatabase(requestFlutter)
                }
                Util.d("") -> {
                    stopPageView(requestFlutter)
                }
                Util.d("") -> {
                    startPageView(requestFlutter)
                }
                Util.d("") -> {
                    trackEvent(requestFlutter)
                }
                Util.d("") -> {
                    withContext(Dispatchers.IO) {
                    }
                }
                else -> {
                    // Names that aren't built in are looked up in handlerMap. If no handler is
                    // registered under that name, the result is null.
                    handlerMap[it]?.invoke(requestFlutter)
                }
            }
        }
        return null
    }

    /**
     * Each overload only forwards to Messenger, so a name registered here can be reached from
     * Flutter but not from the web bridge, which uses addWebMethodHandler.
     */
    override fun registerMethod(methodName: String, iInvokeWithReturn: InvokeWithReturn) {
        Messenger.register(methodName, iInvokeWithReturn)
    }

    override fun registerMethod(methodName: String, iInvokeWithoutReturn: InvokeWithoutReturn){
        Messenger.register(methodName, iInvokeWithoutReturn)
    }

    override fun registerMethod(methodName: String, iSuspendInvokeWithReturn: SuspendInvokeWithReturn) {
        Messenger.register(methodName, iSuspendInvokeWithReturn)
    }

    override fun registerMethod(methodName: String, iSuspendInvokeWithoutReturn: SuspendInvokeWithoutReturn) {
        Messenger.register(methodName, iSuspendInvokeWithoutReturn)
    }

    /**
     * Handlers stored here run only for web calls whose method name matches none of handleMethod's
     * built-in branches, so a built-in name can't be overridden this way.
     */
    override fun addWebMethodHandler(methodName: String, func: suspend (MethodRequest) -> Any?){
        handlerMap[methodName] = func
    }
    /**
     * Registers every default Flutter method and then the web bridge handlers. Until this runs,
     * neither bridge can reach this object's getters or the handlers in handlerMap.
     */
    fun registerDefaultMethods(){
        registerGetAppInfo()
        registerGetNetworkType()
        registerGetSystemInfo()
        registerMethodSignatures()

        registerGetAppConfig()
        registerGetSharePreference()
        registerPutSharePreference()
        registerOperateDatabase()
        registerDismiss()
        registerGetEnvironmentInfo()
        registerTrackEvent()
        registerStartPageView()
        registerStopPageView()
        registerFlutterWebChannel()
    }
}
