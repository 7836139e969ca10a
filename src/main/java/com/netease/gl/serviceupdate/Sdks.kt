package com.netease.gl.serviceupdate

import com.netease.gl.service.runtime.ServiceCacheSdk
import com.netease.gl.service.sdk.base.ServiceBaseSdk
import com.netease.gl.serviceconfig.ServiceConfigSdk
import com.netease.gl.servicefeed.sdk.ServiceFeedSdk
import com.netease.gl.servicelog.ServiceLogSdk
import com.netease.gl.serviceoauth.ServiceOAuthSdk

import framework.ServiceLocator

@Suppress("unused", "MemberVisibilityCanBePrivate")
object Sdks {

    @JvmStatic
    val serviceConfigSdk by lazy { ServiceLocator.locate(ServiceConfigSdk::class.java) }

    @JvmStatic
    val serviceBaseSdk by lazy { ServiceLocator.locate(ServiceBaseSdk::class.java) }

    @JvmStatic
    val serviceLogSdk by lazy { ServiceLocator.locate(ServiceLogSdk::class.java) }

    @JvmStatic
    val serviceOAuthSdk by lazy { ServiceLocator.locate(ServiceOAuthSdk::class.java) }

    @JvmStatic
    val serviceCacheSdk by lazy { ServiceLocator.locate(ServiceCacheSdk::class.java) }

    @JvmStatic
    val serviceFeedSdk by lazy { ServiceLocator.locate(ServiceFeedSdk::class.java) }

}
