/*
 * Supplies the OkHttpClient.Builder used for downloads, built from the shared GLClient core client
 * so that downloads start from its configuration.
 */
package com.netease.gl.global.task

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.glbase.http.download.OnGetOkHttpBuilder
import com.netease.gl.servicenet.GLClient
import okhttp3.OkHttpClient

/**
 * <p> 下载使用的okhttp
 */
object HttpDownloadOkHttpBuilder : OnGetOkHttpBuilder {
    override fun get(): OkHttpClient.Builder {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 77103, arrayOf<Class<*>>(), OkHttpClient.Builder::class.java)
        // A patch that handles the call supplies the builder itself. Otherwise each call makes a
        // fresh builder from GLClient.core(), so changing that builder leaves the core client
        // untouched.
        return if (result.isSupported) result.result as OkHttpClient.Builder
            else GLClient.core().newBuilder()
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
