/*
 * Keeps an offset between the server clock and the local clock so getServerTimestamp can return
 * server time. updateServerTime loads the last saved offset from a file under the private asset
 * directory. It then fetches the server time on an RxJava io thread with a 3-second timeout, saves
 * the new offset and reports the outcome through the optional INetDebug.
 */
package com.netease.gl.servicenet.http

import android.text.TextUtils
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper
import com.netease.gl.glbase.util.SerializableUtil
import com.netease.gl.servicenet.GLServers
import com.netease.gl.servicenet.INetDebug
import com.netease.gl.servicenet.NetDebugInstance
import com.netease.xcrash.Util
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

object ServerTimeManager {

    private const val SERVER_TIME_DIFF_PATH = "SERVER_TIME_DIFF_PATH_V2"

    private val iNetDebug: INetDebug? = NetDebugInstance.getINetDebug()

    /**
     * Milliseconds added to local time; positive when the server is ahead, e.g. a server time of
     * 1500 and a local time of 1000 give 500.
     */
    private var serverDiff: Long = 0

    private val path: String
        get() = GodLikeTargetDirCreatorHelper.getPrivateAssetDir(AppProfile.getContext()) + Util.d("")

    fun getServerTimestamp(): Long {
        return System.currentTimeMillis() + serverDiff
    }

    fun updateServerTime() {
        // With no saved value the offset falls back to 0, so until a fetch succeeds timestamps
        // equal local time.
        serverDiff = SerializableUtil.load<Any>(path)?.let { it as Long } ?: 0
        Schedulers.io().scheduleDirect {
            var ret = 0L
            val EVT_DIFF_KEY = Util.d("")
            var EVT_STATUS_KEY = Util.d("")
            val EVT_NAME = Util.d("")
            try {
                var url = Util.d("") + GLServers.getGLHost() + Util.d("")
                val resp = HttpClientWrapper.get(url, null, 3_000)
                var respJson: JSONObject? = null
                if (resp != null && resp.code == 200) {
                    val body = resp.obj as String?
                    if (!TextUtils.isEmpty(body)) {
                        respJson = JSONObject(body)
                    }
                }
                if (respJson != null && respJson.has(Util.d(""))) {
                    // server time is given in seconds
                    ret = (respJson.getDouble(Util.d("")) * 1000).toLong()
                    // A missing or non-positive time keeps the loaded offset and saves nothing.
                    if (ret > 0) {
                        serverDiff = ret - System.currentTimeMillis()
                        SerializableUtil.save(path, serverDiff)
                    }
                }
                iNetDebug?.trackEvent(EVT_NAME, mapOf(
                        EVT_STATUS_KEY to if (ret <= 0) Util.d("") else Util.d(""),
                        EVT_DIFF_KEY to serverDiff.toString()
                ))
            } catch (e: Exception) {
                // Network and JSON failures are reported together with the unchanged offset.
                iNetDebug?.trackEvent(EVT_NAME, mapOf(
                        EVT_STATUS_KEY to Util.d(""),
                        EVT_DIFF_KEY to serverDiff.toString()
                ))
                e.printStackTrace()
            }
        }
    }
}
