/*
 * Builds network-trace records for HTTP calls and hands them to the debug tracker from
 * NetDebugInstance. traceError sends the flat string map from getTraceMap. traceErrorEnhanced
 * first collects status, sizes, phase timings and events from a NetworkFeedBean, falling back to
 * the okhttp Response where it can. getEnhancedTraceMap then turns these into the same base keys
 * plus one JSON-array string. Both entry points run the URL through checkHost first and return
 * silently if it fails; the other helpers turn request bodies, throwables and the current
 * connection into strings for these maps.
 */
package com.netease.gl.servicenet

import android.text.TextUtils
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.servicedebug.network.NetworkFeedBean
import com.netease.gl.servicedebug.network.NetworkTraceBean
import com.netease.gl.servicenet.http.SignInterceptor
import com.netease.gl.servicenet.proto.result.GLCommError
import com.netease.xcrash.Util
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.ProtocolException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object NetLogHelper {
    const val TIME_OUT_INTERCEPT_MILLIS: Long = 1000
    /**
     * TYPE_* values are written into both maps as the decimal text of the type argument.
     */
    const val TYPE_TIME_OUT = 1
    const val TYPE_EXCEPTION = 2
    const val TYPE_HTTP_ERROR = 3

    /**
     * getNetworkType returns these codes as decimal strings, for example Wi-Fi gives "4"; 5G is 6,
     * so the numbers do not rise with connection generation.
     */
    const val NETWORKTYPE_INVALID = 0
    const val NETWORKTYPE_2G = 1
    const val NETWORKTYPE_3G = 2
    const val NETWORKTYPE_4G = 3
    const val NETWORKTYPE_WIFI = 4
    const val NETWORKTYPE_UNKNOWN = 5
    const val NETWORKTYPE_5G = 6

    /**
     * Counted in UTF-16 chars of the decoded body; longer bodies are cut to 4096 chars in
     * requestBodyToString.
     */
    private const val MAX_PARAMS_LENGTH = 4 * 1024
    /**
     * Read once when the object is first used; if it is null, every trackEvent call is skipped,
     * isSwitchOn returns false and the IP falls back to an empty string.
     */
    private val iNetDebug = NetDebugInstance.getINetDebug()

    /**
     * 统计单次的error调用
     */
    fun traceError(url: String, type: Int, detail: String?, requestParams: String?, networkType: String?) {
        // Only URLs accepted by checkHost are tracked; others return without building a map.
        if (!checkHost(url)) {
            return
        }

        iNetDebug?.trackEvent(Util.d(""), getTraceMap(url, type, detail, requestParams, networkType))
    }

    /**
     * 增强版traceError，支持传入耗时信息
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun traceErrorEnhanced(url: String, type: Int, typeDetail: String?, requestParams: String?, networkType: String?, response: Response?, feedBean: NetworkFeedBean?, e: Throwable? = null) {
        if (!checkHost(url)) {
            return
        }
        // Values from feedBean win over the Response; when both are absent the status is 0, for
        // example feedBean null with response code 500 gives 500.
        val status = feedBean?.status ?: response?.code ?: 0
        val method = feedBean?.method ?: response?.request?.method
        val requestBytesCount = feedBean?.requestLength ?: 0
        val responseBytesCount = feedBean?.responseLength ?: 0
        val protocol = feedBean?.protocol ?: response?.protocol?.toString()
        val isForeground = feedBean?.isForeground ?: true
        val traceItemMap = feedBean?.networkTraceBean?.traceItemList
        // Each phase duration is looked up by trace name and becomes 0 when there is no bean, no
        // trace list or no entry for that name.
        val dnsTime = traceItemMap?.get(NetworkTraceBean.TRACE_NAME_DNS) ?: 0
        val tcpConnectTime = traceItemMap?.get(NetworkTraceBean.TRACE_NAME_CONNECT) ?: 0
        val sslTime = traceItemMap?.get(NetworkTraceBean.TRACE_NAME_SECURE_CONNECT) ?: 0
        val requestHeadersTime = traceItemMap?.get(NetworkTraceBean.TRACE_NAME_REQUEST_HEADERS) ?: 0
        val requestBodyTime = traceItemMap?.get(NetworkTraceBean.TRACE_NAME_REQUEST_BODY) ?: 0
        val headersTime = traceItemMap?.get(NetworkTraceBean.TRACE_NAME_RESPONSE_HEADERS) ?: 0
        val bodyTime = traceItemMap?.get(NetworkTraceBean.TRACE_NAME_RESPONSE_BODY) ?: 0
        val costTime = feedBean?.costTime ?: 0
        val networkEventsMap = feedBean?.networkTraceBean?.networkEventsMap ?: emptyMap()
        // Passes an empty map when there are no events, so getEventCostTime is always called with
        // a non-null map.
        val ttfb = NetworkTraceBean.getEventCostTime(networkEventsMap, NetworkTraceBean.CALL_START, NetworkTraceBean.CALL_END)
        val networkEventsMap2 = feedBean?.networkTraceBean?.networkEventsMap
        val startTime = feedBean?.costStartTimeStamp ?: 0
        val endTime = feedBean?.costEndTimestamp ?: 0
        // False whenever response is null, since null never equals the fixed header value.
        val isHttpDns = response?.request?.header(Util.d("")) == Util.d("")
        // Prefers the connected IP, else the first resolved address, else null, which later
        // becomes the text "null" in the JSON.
        val ip = feedBean?.networkTraceBean?.connectedIp ?: feedBean?.networkTraceBean?.inetAddressList?.firstOrNull()?.hostAddress
        // Counts as reused only when DNS, connect and SSL are all 0 and ttfb is positive, e.g.
        // 0/0/0 with ttfb 120 gives true, while dnsTime 15 gives false.
        val connectionReused = dnsTime == 0L && tcpConnectTime == 0L && sslTime == 0L && ttfb > 0
        // An explicitly passed throwable takes precedence over the one stored on the feed bean.
        val exceptionInfo = extractExceptionInfo(e ?: feedBean?.exception)
        val proxyType = feedBean?.networkTraceBean?.proxyType ?: 0
        // The costTime parameter receives the computed ttfb and the ttfb parameter receives
        // feedBean.costTime; the send and receive times are header plus body durations, and
        // retryCount is always 0 from here.
        val traceMap = getEnhancedTraceMap(
            url,
            type,
            typeDetail,
            requestParams,
            networkType,
            httpCode = status,
            method = method,
            costTime = ttfb,
            requestSize = requestBytesCount,
            responseSize = responseBytesCount,
            dnsTime = dnsTime,
            connectTime = tcpConnectTime,
            sslTime = sslTime,
            ttfb = costTime,
            requestSendTime = requestHeadersTime + requestBodyTime,
            responseReceiveTime = headersTime + bodyTime,
            isHttpDns = isHttpDns,
            resolvedIp = ip,
            protocol = protocol,
            connectionReused = connectionReused,
            exceptionType = exceptionInfo.first,
            exceptionMessage = exceptionInfo.second,
            retryCount = 0,
            isForeground = isForeground,
            networkEventsMap = networkEventsMap2,
            costStartTimeStamp = startTime,
            costEndTimeStamp = endTime,
            proxyType = proxyType
        )

        iNetDebug?.trackEvent(Util.d(""), traceMap)
    }

    /**
     * 提取异常信息
     */
    private fun extractExceptionInfo(throwable: Throwable?): Pair<String?, String?> {
        // A null throwable yields two nulls, which getEnhancedTraceMap writes as the text "null".
        if (throwable == null) return Pair(null, null)

        // Branch order matters: SSLHandshakeException extends SSLException and
        // SocketTimeoutException extends InterruptedIOException, so the subclasses must be tested
        // first; any other type falls back to its simple class name.
        val exceptionType = when (throwable) {
            is SocketTimeoutException -> Util.d("")
            is UnknownHostException -> Util.d("")
            is SSLHandshakeException -> Util.d("")
            is SSLException -> Util.d("")
            is ConnectException -> Util.d("")
            is InterruptedIOException -> Util.d("")
            is ProtocolException -> Util.d("")
            else -> throwable.javaClass.simpleName
        }

        val exceptionMessage = getThrowableDetail(throwable)
        return Pair(exceptionType, exceptionMessage)
    }

    /**
     * Always sets the IP, type, URL and detail entries, using empty strings for nulls; request
     * params and network type are added only when non-empty.
     */
    fun getTraceMap(url: String?, type: Int, detail: String?, requestParams: String?, networkType: String?): HashMap<String, String> {
        val traceMap = hashMapOf<String, String>()
        val userIPString = iNetDebug?.getIpAddress() ?: ""
        traceMap[Util.d("")] = userIPString
        traceMap[Util.d("")] = "$type"
        traceMap[Util.d("")] = url ?: ""
        traceMap[Util.d("")] = detail ?: ""

        requestParams?.takeIf { !TextUtils.isEmpty(it) }?.let {
            traceMap[Util.d("")] = it
        }

        networkType?.takeIf { !TextUtils.isEmpty(it) }?.let {
            traceMap[Util.d("")] = it
        }
        return traceMap
    }

    /**
     * 仅当url包含指定域名或匹配签名地址时才进行日志打点
     */
    private fun checkHost(url: String): Boolean {
        // An empty URL is never tracked; a URL containing the fixed substring is accepted,
        // otherwise the signing pattern must be found anywhere in it.
        return if (TextUtils.isEmpty(url)) {
            false
        } else if (url.contains(Util.d(""))) {
            true
        } else {
            SignInterceptor.SIGN_URL_PATTERN.matcher(url).find()
        }
    }


    @JvmStatic
    fun matchUrl(url: String?): Boolean {
        // True for any non-empty URL that does not contain the fixed substring; null or empty
        // gives false.
        return if (url.isNullOrEmpty() || url.contains(Util.d(""))) {
            false
        } else {
            true
        }
    }

    // 返回异常的细节信息。
    @JvmStatic
    fun getThrowableDetail(tr: Throwable): String? {
        // GLCommError always uses toString; other throwables try message, then localizedMessage,
        // then toString, e.g. an IOException with no message gives "java.io.IOException".
        var detail: String? = tr.message
        if (tr is GLCommError) {
            detail = tr.toString()
        } else if (TextUtils.isEmpty(detail)) {
            detail = tr.localizedMessage
            if (TextUtils.isEmpty(detail)) {
                detail = tr.toString()
            }
        }

        return detail
    }


    @JvmStatic
    fun getNetworkType(): String {
        return try {
            // The first true check wins, so Wi-Fi is reported before any cellular type and 5G
            // before 4G; any exception from the checks makes the method return an empty string.
            var type = if (!NetworkUtil.isNetAvailable(AppProfile.getContext())) {
                NETWORKTYPE_INVALID
            } else if (NetworkUtil.isWifi(AppProfile.getContext())) {
                NETWORKTYPE_WIFI
            } else if (NetworkUtil.is5G(AppProfile.getContext())) {
                NETWORKTYPE_5G
            } else if (NetworkUtil.is4G(AppProfile.getContext())) {
                NETWORKTYPE_4G
            } else if (NetworkUtil.is3G(AppProfile.getContext())) {
                NETWORKTYPE_3G
            } else if (NetworkUtil.is2G(AppProfile.getContext())) {
                NETWORKTYPE_2G

            } else {
                NETWORKTYPE_UNKNOWN
            }
            type.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    @JvmStatic
    fun getRequestParams(request: okhttp3.Request?): String {
        // Returns an empty string for a null request or when reading the body throws.
        var params = ""
        try {
            if (request != null) {
                params = requestBodyToString(request.body)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return params
    }

    private fun requestBodyToString(body: RequestBody?): String {
        if (body == null) {
            return ""
        } else {
            try {
                var isFormData = false
                val mediaType = body.contentType()
                // Multipart bodies, or bodies whose content type contains the fixed substring, are
                // not read; only their contentLength is reported, which okhttp gives as -1 when
                // unknown.
                if (body is MultipartBody) {
                    isFormData = true
                } else {
                    if (mediaType?.toString()?.contains(Util.d("")) == true) {
                        isFormData = true
                    }
                }

                return if (isFormData) {
                    "${Util.d("")}${body.contentLength()}]"
                } else {
                    // Other bodies are written into an okio Buffer and decoded as UTF-8; e.g. a
                    // 5000-char result keeps its first 4096 chars, followed by the fixed suffix,
                    // then "5000]".
                    val buffer = Buffer()
                    body.writeTo(buffer)
                    val rs = buffer.readUtf8()
                    if (rs.length > MAX_PARAMS_LENGTH) {
                        "${rs.substring(0, MAX_PARAMS_LENGTH)}${Util.d("")}${rs.length}]"
                    } else {
                        rs
                    }
                }

            } catch (e: Exception) {
                // Any failure while reading the body yields an empty string rather than an
                // exception.
                return ""
            }
        }

    }

    /**
     * 是否开启关闭统计
     */
    fun isSwitchOn(): Boolean {
        // Without a debug instance the switch always reads as off.
        return iNetDebug?.isNetTrackSwitchOn() ?: false
    }

    /**
     * 获取增强后的追踪信息Map
     */
    @Throws(JSONException::class)
    fun getEnhancedTraceMap(
        url: String?,
        type: Int,
        detail: String?,
        requestParams: String?,
        networkType: String?,
        httpCode: Int = 0,
        method: String? = null,
        costTime: Long = 0,
        requestSize: Long = 0,
        responseSize: Long = 0,
        dnsTime: Long = 0,
        connectTime: Long = 0,
        sslTime: Long = 0,
        ttfb: Long = 0,
        requestSendTime: Long = 0,
        responseReceiveTime: Long = 0,
        isHttpDns: Boolean = false,
        resolvedIp: String? = null,
        protocol: String? = null,
        connectionReused: Boolean = false,
        exceptionType: String? = null,
        exceptionMessage: String? = null,
        retryCount: Int = 0,
        isForeground: Boolean = true,
        networkEventsMap: Map<String, Long>? = null,
        costStartTimeStamp: Long = 0,
        costEndTimeStamp: Long = 0,
        proxyType: Int = 0
    ): HashMap<String, String> {
        // Top-level entries mirror getTraceMap except that the URL and client IP go into the JSON
        // object instead; JSONException is declared because JSONObject.put can throw it.
        val traceMap = hashMapOf<String, String>()

        // 复用原始逻辑
        val detailString = detail ?: ""
        traceMap[Util.d("")] = "$type"
        traceMap[Util.d("")] = detailString
        requestParams?.takeIf { !TextUtils.isEmpty(it) }?.let {
            traceMap[Util.d("")] = it
        }
        networkType?.takeIf { !TextUtils.isEmpty(it) }?.let {
            traceMap[Util.d("")] = it
        }

        val fEx = JSONObject()
        val timing = JSONObject()
        // Timing durations are stored as JSON numbers, while most later fields are stored as
        // strings.
        timing.put(Util.d(""), dnsTime)
        timing.put(Util.d(""), connectTime)
        timing.put(Util.d(""), sslTime)
        timing.put(Util.d(""), requestSendTime)
        timing.put(Util.d(""), responseReceiveTime)
        timing.put(Util.d(""), ttfb)
        timing.put(Util.d(""), costTime)

        fEx.put(Util.d(""), timing)

        // Nullable values go through toString, so a missing protocol, IP, method or exception
        // becomes the text "null" rather than being left out.
        fEx.put(Util.d(""), protocol.toString())
        fEx.put(Util.d(""), resolvedIp.toString())
        fEx.put(Util.d(""), iNetDebug?.getIpAddress() ?: "")
        // Booleans are written as one of two fixed strings, not as JSON true or false.
        fEx.put(Util.d(""), if (connectionReused) Util.d("") else Util.d(""))
        fEx.put(Util.d(""), method.toString())
        fEx.put(Util.d(""), responseSize.toString())
        fEx.put(Util.d(""), requestSize.toString())
        fEx.put(Util.d(""), httpCode.toString())
        fEx.put(Util.d(""), retryCount.toString())

        // Each event entry is the raw value stored for that event, or 0 when the map is null or
        // lacks the key; the two cost timestamps come directly from the parameters.
        val events = JSONObject()
        events.put(
            Util.d(""),
            networkEventsMap?.let { it[NetworkTraceBean.CALL_START] ?: 0 } ?: 0)
        events.put(Util.d(""), costStartTimeStamp)

        events.put(
            Util.d(""),
            networkEventsMap?.let { it[NetworkTraceBean.DNS_START] ?: 0 } ?: 0)
        events.put(Util.d(""), networkEventsMap?.let { it[NetworkTraceBean.DNS_END] ?: 0 } ?: 0)

        events.put(
            Util.d(""),
            networkEventsMap?.let { it[NetworkTraceBean.CONNECT_START] ?: 0 } ?: 0)
        events.put(
            Util.d(""),
            networkEventsMap?.let { it[NetworkTraceBean.SECURE_CONNECT_START] ?: 0 } ?: 0)
        events.put(
            Util.d(""),
            networkEventsMap?.let { it[NetworkTraceBean.SECURE_CONNECT_END] ?: 0 } ?: 0)
        events.put(
            Util.d(""),
            networkEventsMap?.let { it[NetworkTraceBean.CONNECT_END] ?: 0 } ?: 0)

        events.put(
            Util.d(""),
            networkEventsMap?.let { it[NetworkTraceBean.REQUEST_HEADERS_START] ?: 0 } ?: 0)
        events.put(
            Util.d(""),
            networkEventsMap?.let { it[NetworkTraceBean.REQUEST_HEADERS_START] ?: 0 } ?: 0)
        events.put(
            Util.d(""),
            networkEventsMap?.let { it[NetworkTraceBean.REQUEST_HEADERS_END] ?: 0 } ?: 0)
        events.put(
            Util.d(""),
            networkEventsMap?.let { it[NetworkTraceBean.REQUEST_BODY_START] ?: 0 } ?: 0)
        events.put(
            Util.d(""),
            networkEventsMap?.let { it[NetworkTraceBean.REQUEST_BODY_END] ?: 0 } ?: 0)
        events.put(
            Util.d(""),
            networkEventsMap?.let { it[NetworkTraceBean.REQUEST_BODY_END] ?: 0 } ?: 0)

        events.put(
            Util.d(""),
            networkEventsMap?.let { it[NetworkTraceBean.RESPONSE_HEADERS_START] ?: 0 } ?: 0)
        events.put(Util.d(""), costEndTimeStamp)
        events.put(
            Util.d(""),
            networkEventsMap?.let { it[NetworkTraceBean.RESPONSE_HEADERS_START] ?: 0 } ?: 0)
        events.put(
            Util.d(""),
            networkEventsMap?.let { it[NetworkTraceBean.RESPONSE_HEADERS_END] ?: 0 } ?: 0)
        events.put(
            Util.d(""),
            networkEventsMap?.let { it[NetworkTraceBean.RESPONSE_BODY_START] ?: 0 } ?: 0)
        events.put(
            Util.d(""),
            networkEventsMap?.let { it[NetworkTraceBean.RESPONSE_BODY_END] ?: 0 } ?: 0)
        events.put(
            Util.d(""),
            networkEventsMap?.let { it[NetworkTraceBean.RESPONSE_BODY_END] ?: 0 } ?: 0)
        events.put(
            Util.d(""),
            networkEventsMap?.let { it[NetworkTraceBean.CALL_END] ?: 0 } ?: 0)

        fEx.put(Util.d(""), events)

        fEx.put(Util.d(""), url ?: "")

        fEx.put(Util.d(""), exceptionType.toString())
        fEx.put(Util.d(""), exceptionMessage.toString())
        fEx.put(
            Util.d(""),
            if (isHttpDns) Util.d("") else Util.d("")
        )
        fEx.put(
            Util.d(""),
            if (isForeground) Util.d("") else Util.d("")
        )
        fEx.put(Util.d(""), proxyType.toString())

        // 将JSONObject包装到JSONArray中，然后转换为字符串
        val fExArray = JSONArray()
        fExArray.put(fEx)
        // Wraps the single object in a one-element array, so the stored value has the form
        // "[{...}]".
        val fExString = fExArray.toString()
        // The whole extended record travels as one string value, keeping the map typed as String
        // to String.
        traceMap[Util.d("")] = fExString

        return traceMap
    }
}
