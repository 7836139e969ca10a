/*
 * Turns attribute maps into JSON log records and passes them to the action proxy for storage,
 * doing the JSON work on an IO task from the executor proxy. produce first goes through
 * mainThreadIfNeed, then builds the record on productIo. String values that look like JSON objects
 * or arrays are parsed into nested JSON, a timestamp and sid are added, and the result is
 * inserted. Records built with user info are wrapped by packUploadString and counted in a shared
 * AtomicInteger. Once that count reaches saveToUploadCount, the counter resets and the caller's
 * runnable runs.
 */
package com.netease.gl.servicelog.log.http

import android.text.TextUtils
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.AppUtils
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.servicelog.http.callback.LogActionProxy
import com.netease.gl.servicelog.http.callback.LogExecutorProxy
import com.netease.xcrash.Util
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONArray
import org.json.JSONObject

/**
 * saveToUploadCount sets how many user-info records must be inserted before the consumer runnable
 * fires; with the default of 20, the 20th insert triggers it.
 */
class LogProducer constructor(
    action: LogActionProxy,
    executor: LogExecutorProxy,
    private val saveToUploadCount: Int = SAVE_TO_UPLOAD_COUNT_DEFAULT
) : AbsLogAction(action, executor) {

    /**
     * Counts records inserted through the user-info path since the runnable last ran; it is shared
     * by every IO task of this instance and reset to 0 when the threshold is hit.
     */
    private val atomicInteger = AtomicInteger()

    /**
     * Parses content into a JSONObject only when it is a non-empty String that starts and ends
     * with the markers from Util.d; any other input, or a parse failure, yields null so produce
     * can try an array or keep the raw value.
     */
    private fun string2Json(content: Any?): org.json.JSONObject? {
        return if (content is String && !TextUtils.isEmpty(content) && content.startsWith(Util.d("")) && content.endsWith(Util.d(""))) {
            try {
                JSONObject(content)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

        } else null
    }

    /**
     * Uses the same gate as string2Json but builds a JSONArray; produce calls it only after
     * string2Json has returned null.
     */
    private fun string2JsonArray(content: Any?): org.json.JSONArray? {
        return if (content is String && !TextUtils.isEmpty(content) && content.startsWith(Util.d("")) && content.endsWith(Util.d(""))) {
            try {
                JSONArray(content)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

        } else null
    }

    /**
     * Counts one inserted record and decides whether to flush. With saveToUploadCount 20, calls 1
     * to 19 only increment the counter, and call 20 reads 20, resets it to 0 and runs the
     * runnable.
     */
    private fun tryNotifyConsumer(runnable: Runnable) {
        LogUtil.d(tag, "${Util.d("")}${Thread.currentThread().getName()}${Util.d("")}", false)
        atomicInteger.getAndAdd(1)
        val logCount: Int = atomicInteger.get()
        LogUtil.d(tag, "${Util.d("")}${Thread.currentThread().getName()}${Util.d("")}$logCount", false)
        // A saveToUploadCount of 1 or less fires on every call, because logCount is at least 1
        // here.
        if (logCount >= saveToUploadCount) {
            atomicInteger.set(0)
            // The counter is reset before the runnable runs synchronously on this IO thread, so
            // inserts counted during the run start the next batch.
            runnable.run()
            LogUtil.d(tag, "${Util.d("")}${Thread.currentThread().getName()}${Util.d("")}", false)
        }
    }

    companion object {

        const val SAVE_TO_UPLOAD_COUNT_DEFAULT = 20
        const val PLATFORM = "platform"
        const val F_VER = ""
        const val MSG_KEY = "msg_key"
        const val LOG_SID = ""

        /**
         * 根据业务需要将需包装成统一的json
         */
        fun packUploadString(contentObj: JSONObject): String {
            // These twelve keys, when present in contentObj, are repeated at the top level of the
            // wrapper beside the full serialized object.
            val copiedKey12 = Util.d("")
            val copiedKey11 = Util.d("")
            val copiedKey10 = Util.d("")
            val copiedKey9 = Util.d("")
            val copiedKey8 = Util.d("")
            val copiedKey7 = Util.d("")
            val copiedKey6 = Util.d("")
            val copiedKey5 = Util.d("")
            val copiedKey4 = Util.d("")
            val copiedKey3 = Util.d("")
            val copiedKey2 = Util.d("")
            val copiedKey1 = Util.d("")
            return JSONObject().apply {
                try {
                    // The whole input object is stored as one string value, so the consumer
                    // receives it as nested text rather than nested JSON.
                    put(Util.d(""), contentObj.toString())
                    val defaultValue = Util.d("")

                    // A present key with an empty value gets defaultValue instead, and an absent
                    // key is left out entirely.
                    if (contentObj.has(copiedKey1)) put(copiedKey1, if (TextUtils.isEmpty(contentObj.getString(copiedKey1))) defaultValue else contentObj.getString(copiedKey1))
                    if (contentObj.has(copiedKey2)) put(copiedKey2, if (TextUtils.isEmpty(contentObj.getString(copiedKey2))) defaultValue else contentObj.getString(copiedKey2))
                    if (contentObj.has(copiedKey3)) put(copiedKey3, if (TextUtils.isEmpty(contentObj.getString(copiedKey3))) defaultValue else contentObj.getString(copiedKey3))
                    if (contentObj.has(copiedKey4)) put(copiedKey4, if (TextUtils.isEmpty(contentObj.getString(copiedKey4))) defaultValue else contentObj.getString(copiedKey4))
                    if (contentObj.has(copiedKey5)) put(copiedKey5, if (TextUtils.isEmpty(contentObj.getString(copiedKey5))) defaultValue else contentObj.getString(copiedKey5))
                    if (contentObj.has(copiedKey6)) put(copiedKey6, if (TextUtils.isEmpty(contentObj.getString(copiedKey6))) defaultValue else contentObj.getString(copiedKey6))
                    if (contentObj.has(copiedKey7)) put(copiedKey7, if (TextUtils.isEmpty(contentObj.getString(copiedKey7))) defaultValue else contentObj.getString(copiedKey7))
                    if (contentObj.has(copiedKey8)) put(copiedKey8, if (TextUtils.isEmpty(contentObj.getString(copiedKey8))) defaultValue else contentObj.getString(copiedKey8))
                    if (contentObj.has(copiedKey9)) put(copiedKey9, if (TextUtils.isEmpty(contentObj.getString(copiedKey9))) defaultValue else contentObj.getString(copiedKey9))
                    if (contentObj.has(copiedKey10)) put(copiedKey10, if (TextUtils.isEmpty(contentObj.getString(copiedKey10))) defaultValue else contentObj.getString(copiedKey10))
                    if (contentObj.has(copiedKey11)) put(copiedKey11, if (TextUtils.isEmpty(contentObj.getString(copiedKey11))) defaultValue else contentObj.getString(copiedKey11))
                    if (contentObj.has(copiedKey12)) put(copiedKey12, if (TextUtils.isEmpty(contentObj.getString(copiedKey12))) defaultValue else contentObj.getString(copiedKey12))

                } catch (e: Exception) {
                    // A failure midway keeps whatever was put so far, and that partial wrapper is
                    // still returned as a string.
                    e.printStackTrace()
                }
            }.toString()
        }
    }

    fun produce(attributes: Map<String, Any>?, userInfoMap: JSONObject? = null, sid: String, runnable: Runnable) {
        // Null or empty attributes produce no record and never touch the counter.
        if (attributes == null || attributes.isEmpty()) {
            return
        }
        LogUtil.d(tag, "${Util.d("")}${Thread.currentThread().getName()}${Util.d("")}", false)
        // Both branches hop through mainThreadIfNeed before the JSON building moves to a productIo
        // task.
        executorProxy.mainThreadIfNeed(Runnable {
            LogUtil.d(tag, "${Util.d("")}${Thread.currentThread().getName()}${Util.d("")}$attributes", false)
            if (userInfoMap == null) {
                executorProxy.productIo(Runnable {
                    val timeKey = Util.d("")
                    try {
                        val jsonObject = JSONObject()
                        attributes.keys.forEach { key ->
                            if (!key.isNullOrEmpty()) {
                                // Each value is tried first as a JSON object, then as a JSON
                                // array, and otherwise stored as given.
                                var any: Any? = string2Json(attributes[key])
                                if (any == null) {
                                    any = string2JsonArray(attributes[key])
                                    if (any == null) {
                                        any = attributes[key]
                                    }
                                }
                                jsonObject.put(key, any)
                            }
                        }
                        // The timestamp is only a fallback: a caller-supplied value under the same
                        // key wins; otherwise the current epoch milliseconds are stored as a
                        // string.
                        if (!jsonObject.has(timeKey)) {
                            jsonObject.put(timeKey, System.currentTimeMillis().toString())
                        }

                        jsonObject.put(Util.d(""), sid)

                        jsonObject.put(Util.d(""), Util.d(""))

                        // This joins version name and code with a dot, so version name 1.2.3 and
                        // code 45 give 1.2.3.45.
                        val f_ver = AppUtils.getAppVersionName(AppProfile.getContext()) + "." + AppUtils.getAppVersionCode(AppProfile.getContext())
                        jsonObject.put(Util.d(""), f_ver)

                        // This path stores the unwrapped record with -1 and does not advance the
                        // counter, so it never triggers the runnable.
                        actionProxy.insertLog(jsonObject.toString(), -1)

                        LogUtil.d(tag, "${Util.d("")}${Thread.currentThread().getName()}${Util.d("")}$jsonObject", false)

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                })

            } else {
                executorProxy.productIo(Runnable {
                    val timeKey = Util.d("")
                    try {
                        // Rebuilding from toString gives a separate object, so the caller's
                        // userInfoMap is not changed, and attribute keys then override its entries
                        // of the same name.
                        val jsonObject = JSONObject(userInfoMap.toString())
                        attributes.keys.forEach { key ->
                            if (!key.isNullOrEmpty()) {
                                var any: Any? = string2Json(attributes[key])
                                if (any == null) {
                                    any = string2JsonArray(attributes[key])
                                    if (any == null) {
                                        any = attributes[key]
                                    }
                                }
                                jsonObject.put(key, any)
                            }
                        }
                        if (!jsonObject.has(timeKey)) {
                            jsonObject.put(timeKey, System.currentTimeMillis().toString())
                        }

                        val appendTypeKey = Util.d("")
                        val appendType = LogHttpManager.AppendType.IMMEDIATELY
                        // Only this path sets the append type, always to
                        // LogHttpManager.AppendType.IMMEDIATELY.
                        jsonObject.put(appendTypeKey, appendType)

                        jsonObject.put(Util.d(""), sid)

                        jsonObject.put(Util.d(""), Util.d(""))

                        // The record is wrapped by packUploadString and inserted with 0, and the
                        // counter advances only after the insert returns.
                        actionProxy.insertLog(packUploadString(jsonObject), 0)

                        LogUtil.d(tag, "${Util.d("")}${Thread.currentThread().getName()}${Util.d("")}$jsonObject", false)

                        // An exception anywhere above skips this call, so failed records are not
                        // counted toward the threshold.
                        tryNotifyConsumer(runnable)

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                })
            }
        })
    }

    /**
     * Returns this action's key, taken from Util.d.
     */
    override fun key(): String {
        return Util.d("")
    }
}
