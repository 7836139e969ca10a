/*
 * Exposes shared SDK instances that SdkManager looks up by class. Each one is fetched on first
 * access and then cached by lazy, whose default mode synchronizes that first lookup.
 */
package com.netease.gl.serviceupdate

import com.netease.gl.service.runtime.ServiceCacheSdk
import com.netease.gl.service.sdk.base.ServiceBaseSdk
import com.netease.gl.serviceconfig.ServiceConfigSdk
import com.netease.gl.servicefeed.sdk.ServiceFeedSdk
import com.netease.gl.servicelog.ServiceLogSdk
import com.netease.gl.serviceoauth.ServiceOAuthSdk

import com.plugin.component.SdkManager

@Suppress("unused", "MemberVisibilityCanBePrivate")
object Sdks {

    @JvmStatic
    val serviceConfigSdk by lazy { SdkManager.getSdk(ServiceConfigSdk::class.java) }

    @JvmStatic
    val serviceBaseSdk by lazy { SdkManager.getSdk(ServiceBaseSdk::class.java) }

    @JvmStatic
    val serviceLogSdk by lazy { SdkManager.getSdk(ServiceLogSdk::class.java) }

    @JvmStatic
    val serviceOAuthSdk by lazy { SdkManager.getSdk(ServiceOAuthSdk::class.java) }

    @JvmStatic
    val serviceCacheSdk by lazy { SdkManager.getSdk(ServiceCacheSdk::class.java) }

    @JvmStatic
    val serviceFeedSdk by lazy { SdkManager.getSdk(ServiceFeedSdk::class.java) }

}
