package com.netease.gl.mkey

import com.netease.gl.service.runtime.ServiceCacheSdk
import com.netease.gl.service.sdk.base.ServiceBaseSdk

import locator.ServiceLocator

object Sdks {

    /**
     * Each service is looked up on first use only. An unregistered service throws
     * NullPointerException, and a later call retries the lookup.
     */
    private val serviceBaseSdkDelegate = lazy { ServiceLocator.get(ServiceBaseSdk::class.java)!! }
    private val serviceCacheSdkDelegate = lazy { ServiceLocator.get(ServiceCacheSdk::class.java)!! }
    private val compMKeySdkDelegate = lazy { ServiceLocator.get(CompMKeySdk::class.java)!! }

    fun getServiceBaseSdk(): ServiceBaseSdk = serviceBaseSdkDelegate.value

    fun getServiceCacheSdk(): ServiceCacheSdk = serviceCacheSdkDelegate.value

    fun getCompMKeySdk(): CompMKeySdk = compMKeySdkDelegate.value
}
