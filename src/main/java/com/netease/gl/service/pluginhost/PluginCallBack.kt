package com.netease.gl.service.pluginhost

/** 插件加载的结果 */
interface PluginCallBack {

    fun onPluginLoaded()

    fun onError(msg: String)
}
