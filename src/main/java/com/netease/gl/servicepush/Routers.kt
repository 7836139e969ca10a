package com.netease.gl.servicepush

/** The app's router that the push service was handed (ServicePushSdk.setServicePushRouter). */
object Routers {
    @JvmField
    var servicePushRouter: ServicePushRouter? = null
}
