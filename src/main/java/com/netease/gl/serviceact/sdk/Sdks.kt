package com.netease.gl.serviceact.sdk

import android.app.Application
import com.netease.gl.service.runtime.ServiceCacheSdk
import sdkbase.SdkInitializer
import sdkbase.ServiceLocator

object Sdks {

    @JvmStatic
    fun init(application: Application) {
        SdkInitializer.initialize(application)
    }

    private val serviceCacheSdkLazy: ServiceCacheSdk by lazy {
        ServiceLocator.getService(ServiceCacheSdk::class.java)!!
    }

    @JvmStatic val serviceCacheSdk: ServiceCacheSdk
        get() {
            return serviceCacheSdkLazy
        }

}
