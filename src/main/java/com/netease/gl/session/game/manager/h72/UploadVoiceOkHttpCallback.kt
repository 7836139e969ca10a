package com.netease.gl.session.game.manager.h72

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.serviceim.business.game.interfaces.UploadVoiceCallback
import com.netease.gl.serviceim.business.game.model.RecordBean
import com.netease.xcrash.Util
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class UploadVoiceOkHttpCallback(
    private val manager: H72GameVoiceManager,
    private val callback: UploadVoiceCallback?,
    private val result: RecordBean?
) : Callback {
    external override fun onResponse(call: Call, response: Response)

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
