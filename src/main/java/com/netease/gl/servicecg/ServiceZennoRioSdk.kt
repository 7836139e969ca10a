/*
 * Declares the SDK service that takes a router and hands out a manager.
 */
package com.netease.gl.servicecg

/**
 * Sdk服务类
 */
interface ServiceZennoRioSdk {
    fun setRouter(router: ServiceZennoRioRouter)
    fun zennoRioManager(): IZennoRioManager

}
