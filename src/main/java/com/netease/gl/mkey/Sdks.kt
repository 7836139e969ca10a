/*
 * Lazily looks up three component SDKs through SdkManager on first use and keeps each one for
 * later calls.
 */
package com.netease.gl.mkey

import com.netease.gl.service.runtime.ServiceCacheSdk
import com.netease.gl.service.sdk.base.ServiceBaseSdk

import com.plugin.component.SdkManager

object Sdks {

    /**
     * lazy is synchronized by default. If SdkManager returns null, !! throws and nothing is
     * cached, so the next call looks it up again.
     */
    private val serviceBaseSdkDelegate = lazy { SdkManager.getSdk(ServiceBaseSdk::class.java)!! }
    private val serviceCacheSdkDelegate = lazy { SdkManager.getSdk(ServiceCacheSdk::class.java)!! }
    private val compMKeySdkDelegate = lazy { SdkManager.getSdk(CompMKeySdk::class.java)!! }

    fun getServiceBaseSdk(): ServiceBaseSdk = serviceBaseSdkDelegate.value

    fun getServiceCacheSdk(): ServiceCacheSdk = serviceCacheSdkDelegate.value

    fun getCompMKeySdk(): CompMKeySdk = compMKeySdkDelegate.value
}
