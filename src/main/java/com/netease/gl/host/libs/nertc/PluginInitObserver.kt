package com.netease.gl.host.libs.nertc

/**
 * NERtc 插件初始化完成的回调
 */
interface PluginInitObserver {
    fun onInit()
}
