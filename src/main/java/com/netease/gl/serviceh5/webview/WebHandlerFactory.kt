package com.netease.gl.serviceh5.webview

/**
 * js方法注册的时候，需要绑定一个对象。
 */
interface WebHandlerFactory {
    /**
     * 返回js方法注册的绑定对象
     */
    val registerHandlerHelper: IRegisterHandlerHelper?
}
