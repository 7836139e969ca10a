package com.netease.gl.service.rn.component

import com.netease.gl.serviceh5.IServiceH5Router

/** 宿主经 ServiceRnSdk.setServiceH5Router 交来的页面跳转，供 Lynx 模块使用 */
object ServiceRnRouter {

    @Volatile
    private var serviceH5Router: IServiceH5Router? = null

    val router: IServiceH5Router?
        @JvmName("router") get() = serviceH5Router

    @JvmStatic
    fun getRouter(): IServiceH5Router? = serviceH5Router

    @JvmStatic
    fun setRouter(router: IServiceH5Router?) {
        serviceH5Router = router
    }
}
