package com.netease.gl.host.libs.cc

/**
 * CC 插件初始化完成的回调
 */
interface PluginInitObserver {
    fun onInit()
}
