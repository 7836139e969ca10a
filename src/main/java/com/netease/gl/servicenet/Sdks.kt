package com.netease.gl.servicenet

import android.app.Application

import com.netease.gl.service.runtime.ServiceCacheSdk
import com.netease.gl.service.sdk.base.ServiceBaseSdk
import com.netease.gl.serviceaccount.ServiceAccountSdk
import com.netease.gl.servicedebug.ServiceDebugSdk

import servicelocator.SdkInitializer
import servicelocator.ServiceLocator

class Sdks private constructor() {
    companion object {
        @JvmStatic lateinit var serviceBaseSdk: ServiceBaseSdk

        @JvmStatic lateinit var serviceDebugSdk: ServiceDebugSdk

        @JvmStatic lateinit var serviceCacheSdk: ServiceCacheSdk

        @JvmStatic lateinit var serviceNetSdk: ServiceNetSdk

        @JvmStatic lateinit var serviceAccountSdk: ServiceAccountSdk

        /**
         * 用Application初始化各个Sdk
         */
        fun init(application: Application) {
            SdkInitializer.init(application)
            serviceBaseSdk = ServiceLocator.get(ServiceBaseSdk::class.java)!! as ServiceBaseSdk
            serviceDebugSdk = ServiceLocator.get(ServiceDebugSdk::class.java)!! as ServiceDebugSdk
            serviceCacheSdk = ServiceLocator.get(ServiceCacheSdk::class.java)!! as ServiceCacheSdk
            serviceNetSdk = ServiceLocator.get(ServiceNetSdk::class.java)!! as ServiceNetSdk
            serviceAccountSdk = ServiceLocator.get(ServiceAccountSdk::class.java)!! as ServiceAccountSdk
        }
    }
}
