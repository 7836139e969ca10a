package com.netease.gl.session.game.manager.h72

import android.content.Context
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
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
    external override fun onResponse(call: Call, response: Response)

    override fun onFailure(call: Call, e: IOException) {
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
