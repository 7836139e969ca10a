package com.netease.gl.service.pluginhost

import android.content.Context

/** 插件宿主服务：预加载插件，按需启动 CC 直播与音视频（RTC）插件 */
interface ServicePluginHostSdk {

    fun preparePlugins(context: Context?)

    fun startCCPlugin(callBack: PluginCallBack?)

    fun startRtcPlugin(callBack: PluginCallBack?)
}
