package com.netease.gl.serviceconfig

import android.app.Application
import com.netease.gl.service.runtime.ServiceCacheSdk
import com.netease.gl.service.sdk.base.ServiceBaseSdk
import com.netease.gl.servicedebug.ServiceDebugSdk
import servicelocator.SdkInitializer
import servicelocator.ServiceLocator

/**
 * Sdk服务对象调用入口
 */
class Sdks {

    companion object {

        private val serviceConfigSdkDelegate = lazy {
            ServiceLocator.resolve(ServiceConfigSdk::class.java)!!
        }
        val serviceConfigSdk get() = serviceConfigSdkDelegate.value

        @JvmStatic lateinit var serviceCacheSdk: ServiceCacheSdk

        @JvmStatic lateinit var serviceDebugSdk: ServiceDebugSdk

        @JvmStatic lateinit var serviceBaseSdk: ServiceBaseSdk

        fun init(application: Application) {
            SdkInitializer.initialize(application)
            serviceCacheSdk = ServiceLocator.resolve(ServiceCacheSdk::class.java)!!
            serviceDebugSdk = ServiceLocator.resolve(ServiceDebugSdk::class.java)!!
            serviceBaseSdk = ServiceLocator.resolve(ServiceBaseSdk::class.java)!!
        }
    }
}
