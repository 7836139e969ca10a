/*
 * Finishes a voice download started by H72GameVoiceManager.downloadVoice. The BSON response body
 * is unwrapped into voice bytes and written to the record file for the bean's voiceId. The outcome
 * goes back to the manager, which posts it to the caller's callback on the main thread.
 */
package com.netease.gl.session.game.manager.h72

import android.content.Context
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.file.FileUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.serviceim.business.game.interfaces.DownloadVoiceCallback
import com.netease.gl.serviceim.business.game.model.RecordBean
import com.netease.xcrash.Util
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class DownloadVoiceOkHttpCallback(
    private val manager: H72GameVoiceManager,
    private val callback: DownloadVoiceCallback?,
    private val context: Context?,
    private val recordBean: RecordBean
) : Callback {
    override fun onResponse(call: Call, response: Response) {
        val body = response.body
        // A non-2xx status or a missing body goes through onFailure with the status code as the
        // message, so a 404 is logged as "404".
        if (!response.isSuccessful || body == null) {
            onFailure(call, IOException(response.code.toString()))
            return
        }
        try {
            val data = H72BsonUtil.decodeBsonBinary(body.bytes())
            if (FileUtil.copyToFile(data, manager.getRecordFile(context, recordBean))) {
                manager.onDownloadSuccess(callback, recordBean)
            } else {
                manager.onDownloadFailure(callback, Util.decode(""))
            }
        } catch (e: IllegalArgumentException) {
            onFailure(call, IOException(e))
        }
    }

    override fun onFailure(call: Call, e: IOException) {
        // Does nothing when a hot patch supplies this method. Otherwise it logs the exception
        // message and reports a fixed error string, not the exception text.
        if (!PatchProxy.proxy(
                arrayOf<Any?>(call, e),
                this,
                changeQuickRedirect,
                false,
                129853,
                arrayOf<Class<*>>(Call::class.java, IOException::class.java),
                Void.TYPE
            ).isSupported
        ) {
            val prefix = Util.decode("")
            LogUtil.e(Util.decode(""), prefix + e.message)
            this.manager.onDownloadFailure(this.callback, Util.decode(""))
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
