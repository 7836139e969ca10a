/*
 * Finishes a voice upload started by H72GameVoiceManager.uploadVoice. The BSON reply is decoded
 * into a map, and the server's id and text are written into the same RecordBean that was sent. The
 * local recording is copied to the record file for that id, and success or failure goes back
 * through the manager to the main thread.
 */
package com.netease.gl.session.game.manager.h72

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.file.FileUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.serviceim.business.game.interfaces.UploadVoiceCallback
import com.netease.gl.serviceim.business.game.model.RecordBean
import com.netease.xcrash.Util
import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class UploadVoiceOkHttpCallback(
    private val manager: H72GameVoiceManager,
    private val callback: UploadVoiceCallback?,
    private val result: RecordBean?
) : Callback {
    override fun onResponse(call: Call, response: Response) {
        val result = this.result
        val body = response.body
        // A missing bean is treated like an HTTP error, so the callback still hears a failure,
        // with the status code as the message.
        if (!response.isSuccessful || body == null || result == null) {
            onFailure(call, IOException(response.code.toString()))
            return
        }
        try {
            val map = H72BsonUtil.decodeBsonToMap(body.bytes())
            result.voiceId = map[Util.decode("")] as? String
            // Text keeps its old value when the reply lacks it or it is not a string, while
            // voiceId becomes null in that case.
            result.text = map[Util.decode("")] as? String ?: result.text
            FileUtil.copyFile(File(result.path), manager.getRecordFile(null, result))
            manager.onUploadSuccess(callback, result)
        } catch (e: IllegalArgumentException) {
            onFailure(call, IOException(e))
        }
    }

    /**
     * Does nothing when a hot patch supplies this method; otherwise it logs the message and
     * reports a fixed error string.
     */
    override fun onFailure(call: Call, e: IOException) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(call, e),
                this,
                changeQuickRedirect,
                false,
                129859,
                arrayOf<Class<*>>(Call::class.java, IOException::class.java),
                Void.TYPE
            ).isSupported
        ) {
            val prefix = Util.decode("")
            LogUtil.e(Util.decode(""), prefix + e.message)
            this.manager.onUploadFailure(this.callback, Util.decode(""))
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
