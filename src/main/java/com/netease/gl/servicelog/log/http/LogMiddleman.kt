/*
 * Keeps the current user's info as a JSON object and merges it into log records that are already
 * stored. setUserInfoMap replaces that object on the main thread when needed and compares one
 * field of the old and new objects. On a mismatch while the app is in the foreground, it resets
 * the log sid, tracks an event and starts LogOutHelper. It then rewrites all stored logs on the io
 * executor and reports their count back on the main thread. Every method first asks PatchProxy and
 * returns early when the proxy reports the call as supported.
 */
package com.netease.gl.servicelog.log.http

import android.text.TextUtils
import androidx.annotation.WorkerThread
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.servicelog.http.callback.LogActionProxy
import com.netease.gl.servicelog.http.callback.LogExecutorProxy
import com.netease.gl.servicelog.http.entity.LogEntityV2
import com.netease.gl.servicelog.log.EventTracker
import com.netease.gl.servicelog.log.helper.LogBaseCommonHelper
import com.netease.gl.servicelog.log.http.helper.LogOutHelper
import com.netease.xcrash.Util
import org.json.JSONObject

class LogMiddleman(action: LogActionProxy, executor: LogExecutorProxy) : AbsLogAction(action, executor) {

    companion object {
        const val INFO_APPEND_WAY = "info_append_way"
        /**
         * Same value as the literal passed to deletePast in resetUploadStatusIfDeadAndClearLog.
         */
        const val DELETE_PASS_DAY_NUM: Int = 3

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Written inside a main-thread runnable and read on io threads; volatile so the io side sees
     * the newest reference.
     */
    @Volatile
    private var userInfoJsonObj: JSONObject? = null

    override fun key(): String {
        return Util.d("")
    }

    /**
     * Null until setUserInfoMap has run with a non-empty map.
     */
    fun getUserJsonObj(): JSONObject? {
        return userInfoJsonObj
    }

    fun resetUploadStatusIfDeadAndClearLog() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 115368, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        // Both store calls run in order on the io executor, so the caller never blocks on the
        // store.
        executorProxy.io(object : Runnable {
            override fun run() {
                if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 115373, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
                    return
                }
                actionProxy.checkoutStatus(1, 0)
                actionProxy.deletePast(3)
            }
        })
    }

    fun setUserInfoMap(userInfoMap: Map<String, Any>?) {
        var autoLogSid: String?
        if (PatchProxy.proxy(arrayOf<Any?>(userInfoMap), this, changeQuickRedirect, false, 115369, arrayOf(Map::class.java), Void.TYPE).isSupported) {
            return
        }
        // A null or empty map is ignored, and the previously stored user info stays in place.
        if (userInfoMap != null && !userInfoMap.isEmpty()) {
            executorProxy.mainThreadIfNeed(object : Runnable {
                override fun run() {
                    if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 115374, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
                        return
                    }
                    try {
                        // Captured before the overwrite. A missing object or missing key gives "",
                        // so the first map that carries the key counts as a change: for example,
                        // old null gives "" and new "abc", so they differ.
                        autoLogSid = if (userInfoJsonObj == null || !userInfoJsonObj!!.has(Util.d(""))) "" else userInfoJsonObj!!.getString(Util.d(""))
                        userInfoJsonObj = LogBaseCommonHelper.getUserInfoContent(userInfoMap)
                        val newUserId: String?
                        newUserId = if (userInfoJsonObj != null && userInfoJsonObj!!.has(Util.d(""))) userInfoJsonObj!!.getString(Util.d("")) else ""
                        // In the background a change is not acted on, but the new info is still
                        // kept.
                        if (!TextUtils.equals(autoLogSid, newUserId) && BaseActivityManager.getInstance().isAppOnForeground()) {
                            LogHttpManager.resetLogSid()
                            EventTracker.getInstance().trackEventForHttp(Util.d(""))
                            LogOutHelper.instance.start()
                        }
                    } catch (th: Exception) {
                        th.printStackTrace()
                    }
                    // Posted after the swap, so updateTempEventLogList and mergeLogWithUserInfo
                    // read the new object.
                    executorProxy.io(object : Runnable {
                        override fun run() {
                            if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 115375, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
                                return
                            }
                            updateTempEventLogList()
                            // Counted on the io thread, then handed back to the main thread for
                            // the attribute event.
                            val queryCount = actionProxy.queryCount()
                            executorProxy.mainThreadIfNeed(object : Runnable {
                                override fun run() {
                                    if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 115376, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
                                        return
                                    }
                                    EventTracker.getInstance().trackEventWithAttributes(Util.d(""), Util.d(""), queryCount.toString())
                                }
                            })
                        }
                    })
                }
            })
        }
    }

    @WorkerThread
    private fun updateTempEventLogList() {
        var next: LogEntityV2?
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 115370, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported || userInfoJsonObj == null) {
            return
        }
        val logEntities = actionProxy.findLog(-1, -1)
        if (logEntities != null) {
            val it = logEntities.iterator()
            while (it.hasNext()) {
                next = it.next()
                if (next != null) {
                    // A null content becomes "", which mergeLogWithUserInfo returns unchanged
                    // because it is empty.
                    if (next.content == null) {
                        next.content = ""
                    }
                    next.content = mergeLogWithUserInfo(next.content)
                    // Each non-null entity gets status 0, and the whole list is written back in a
                    // single update call.
                    next.status = 0
                }
            }
            actionProxy.update(logEntities)
        }
    }

    @WorkerThread
    private fun mergeLogWithUserInfo(log: String?): String? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(log), this, changeQuickRedirect, false, 115371, arrayOf(String::class.java), String::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        }
        // Empty or null content, or no user info, returns the input unchanged. Content that is not
        // valid JSON throws, is caught below, and also falls through to return the original.
        if (!TextUtils.isEmpty(log) && userInfoJsonObj != null) {
            try {
                val contentJsonObj = JSONObject(log)
                val it = userInfoJsonObj!!.keys()
                while (true) {
                    if (!it.hasNext()) {
                        break
                    }
                    val next = it.next() as String
                    // User keys overwrite same-named keys in the log, and each value is taken
                    // through getString.
                    contentJsonObj.put(next, userInfoJsonObj!!.getString(next))
                }
                // Tags the record with the DELAYED append type before it is packed for upload.
                contentJsonObj.put(Util.d(""), LogHttpManager.AppendType.DELAYED)
                return LogProducer.packUploadString(contentJsonObj)
            } catch (th: Exception) {
                th.printStackTrace()
            }
        }
        return log
    }
}
