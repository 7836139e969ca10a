package com.netease.gl.service.pluginhost

import com.tencent.shadow.dynamic.host.PluginManager

/** 插件管理服务准备的结果 */
interface PluginManagerCallBack {

    fun onSuccess(pluginManager: PluginManager?)

    fun onFailed(msg: String)
}
