/*
 * Defines how each plugin kind exposes its PluginType and is launched through a Shadow
 * PluginManager, either from a plugin zip path or locally through a PluginCallBackProxy.
 */
package com.netease.gl.host.plugins

import android.content.Context
import com.netease.gl.host.PluginCallBackProxy
import com.netease.gl.service.pluginhost.PluginCallBack
import com.tencent.shadow.dynamic.host.PluginManager
import io.reactivex.disposables.Disposable

interface IPlugin  {


    fun pluginType(): PluginType

    fun startPlugin(
        context: Context,
        pluginManager: PluginManager?,
        pluginZipPath: String,
        callBack: PluginCallBack?
    )

    fun startLocalPlugin(
        mContext: Context,
        pluginManager: PluginManager?,
        callbackProxy: PluginCallBackProxy
    )

    /**
     * Returns an RxJava Disposable so the caller can dispose of the preparation work. preload
     * defaults to true.
     */
    fun preparePlugin(
        context: Context,
        pluginManager: PluginManager?,
        callBack: PluginCallBack?,
        preload: Boolean = true
    ): Disposable

}
