/*
 * Coordinates log upload. init reads the remote config into the on/off switch and the size and
 * interval limits, then builds a middleman that holds user info and upload status, a producer, and
 * a consumer, in that order. send copies the current user JSON, attaches a session id and hands
 * the entry to the producer, with a callback that runs the consumer. The session id is created
 * lazily under this object's lock. init must run first: send and setUserInfoMap return early until
 * isInit is set.
 */
package com.netease.gl.servicelog.log.http

import android.os.Handler
import android.text.TextUtils
import com.netease.gl.glbase.build.YXFDeviceInfo
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.md5.MD5
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicelog.http.callback.LogActionProxy
import com.netease.gl.servicelog.http.callback.LogExecutorProxy
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util
import org.json.JSONObject

/**
 * 负责实际网络上报日志逻辑
 */
object LogHttpManager {

    private val TAG = StringDecrept.de("") + LogHttpManager::class.java.simpleName
    @Volatile
    var isInit: Boolean = false
    private var producer: LogProducer? = null
    private var middleman: LogMiddleman? = null
    private var consumer: LogConsumer? = null
    @Volatile
    private var sLogSid: String? = null
    @Volatile
    private var isSwitchOn: Boolean = true

    /**
     * Defaults stay in effect until the config overrides them. They are passed to the producer and
     * consumer only at init, so later config changes update these fields but not the objects
     * already built.
     */
    var uploadTimeInterval: Long = 60 * 1000L
    var uploadMaxCount: Int = 50
    var saveToUploadCount = 20

    /**
     * The check and the creation run under one lock, so concurrent callers get the same id.
     */
    private fun getLogSid(): String? {
        synchronized(this) {
            if (sLogSid == null) {
                updateLogSid()
            }
            return sLogSid
        }
    }

    private fun updateLogSid() {
        synchronized(this) {
            // The id hashes the device id plus the current time in milliseconds, so each
            // regeneration yields a new value.
            sLogSid = MD5.strHex(YXFDeviceInfo.getDeviceId() + ":" + System.currentTimeMillis())
            LogUtil.d(TAG, Util.d("") + sLogSid, true)
        }
    }

    private fun initConfig(appConfigEntity: AppConfigEntity?) {
        val KEY_UPLOAD_TIME_INTERVAL = Util.d("")
        val KEY_UPLOAD_MAX_COUNT = Util.d("")
        val KEY_SAVE_TO_UPLOAD_COUNT = Util.d("")
        if (appConfigEntity != null) {
            // A null config entity skips this, leaving the previous switch state, which starts as
            // true.
            isSwitchOn = TextUtils.equals(appConfigEntity.value, Util.d(""))
            if (!TextUtils.isEmpty(appConfigEntity.extString)) {
                try {
                    // Malformed JSON throws here, before any assignment, so all three limits keep
                    // their earlier values. A key that is present but not numeric becomes 0
                    // through optInt/optLong.
                    val jsonObject = JSONObject(appConfigEntity.extString)
                    if (jsonObject.has(KEY_SAVE_TO_UPLOAD_COUNT)) {
                        saveToUploadCount = jsonObject.optInt(KEY_SAVE_TO_UPLOAD_COUNT)
                    }
                    if (jsonObject.has(KEY_UPLOAD_MAX_COUNT)) {
                        uploadMaxCount = jsonObject.optInt(KEY_UPLOAD_MAX_COUNT)
                    }
                    if (jsonObject.has(KEY_UPLOAD_TIME_INTERVAL)) {
                        uploadTimeInterval = jsonObject.optLong(KEY_UPLOAD_TIME_INTERVAL)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun init(logActionProxy: LogActionProxy, logExecutorProxy: LogExecutorProxy?) {
        val TAG = Util.d("")
        initConfig(logActionProxy.appConfigEntity)
        LogUtil.i(TAG, Util.d("") + isSwitchOn + Util.d("") + saveToUploadCount
                        + Util.d("") + uploadMaxCount + Util.d("") + uploadTimeInterval)
        isInit = true
        // logExecutorProxy must be non-null here; otherwise the !! throws.
        middleman = LogMiddleman(logActionProxy, logExecutorProxy!!)
        middleman!!.resetUploadStatusIfDeadAndClearLog()
        producer = LogProducer(logActionProxy, logExecutorProxy, saveToUploadCount)
        consumer = LogConsumer(logActionProxy, logExecutorProxy, uploadMaxCount, uploadTimeInterval)
        consumer?.init()
        // Handler() binds to the calling thread's Looper. After 100 ms it registers an observer
        // that re-reads the config whenever the live data changes.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                logActionProxy.appConfigEntityLd?.observeForever { initConfig(logActionProxy.appConfigEntity) }
            }
        }, 100)
    }

    fun resetLogSid() {
        synchronized(this) {
            // The next getLogSid call generates a fresh id.
            sLogSid = null
        }
    }

    fun setUserInfoMap(userInfoMap: Map<String, Any>?) {
        if (!isInit) {
            return
        }
        middleman!!.setUserInfoMap(userInfoMap)
    }

    annotation class AppendType {
        companion object {
            var IMMEDIATELY = StringDecrept.de("")
            var DELAYED = StringDecrept.de("")
        }
    }

    fun send(attributes: Map<String, Any>?) {
        if (!isInit || !isSwitchOn) {
            return
        }
        try {
            var user = middleman!!.getUserJsonObj()
            if (user != null) {
                // The round trip through a string gives the producer its own JSONObject, separate
                // from the middleman's.
                user = JSONObject(user.toString())
            }
            producer!!.produce(attributes, user, getLogSid()!!, Runnable { consumer!!.consume() })
        } catch (e: Exception) {
            // Failures from the producer are logged here and not rethrown to the caller.
            LogUtil.e(TAG, Util.d("") + e)
        }
    }
}
