package com.netease.gl.host.libs.cc

/**
 * CC 网页容器的生命周期回调，见 [DsWebViewConfig.lifeCallback]
 */
interface LifeCallback {
    fun onCreate()

    fun onDestroy()
}
