package com.netease.gl.serviceh5.webview

import android.app.Activity

import androidx.fragment.app.Fragment

/**
 * js方法注册的时候，需要绑定一个对象。
 */
interface WebHandlerFactory {
    /**
     * 返回js方法注册的绑定对象
     */
    fun getRegisterHandlerHelper(): ImageSendEvent

    /**
     * 根据url返回对应的实例
     */
    fun createHandlerHelper(activity: Activity, fragment: Fragment, originUrl: String): ImageSendEvent
}
