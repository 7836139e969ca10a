package com.netease.gl.servicemedia.component

import android.app.Application
import com.netease.gl.compfeed.CompFeedSdk
import com.netease.gl.service.runtime.ServiceCacheSdk
import com.netease.gl.service.sdk.base.ServiceBaseSdk
import com.netease.gl.serviceh5.ServiceH5Sdk
import com.netease.gl.servicelog.ServiceLogSdk
import com.netease.gl.serviceshortvideo.ServiceShortVideoSdk
import component.SdkInitializer
import component.ServiceLocator

internal class Sdks {
    companion object {
        @JvmStatic lateinit var serviceLogSdk: ServiceLogSdk
        @JvmStatic lateinit var serviceCacheSdk: ServiceCacheSdk
        @JvmStatic lateinit var serviceBaseSdk: ServiceBaseSdk
        @JvmStatic lateinit var serviceShortVideoSdk: ServiceShortVideoSdk
        @JvmStatic lateinit var compFeedSdk: CompFeedSdk
        @JvmStatic lateinit var serviceH5Sdk: ServiceH5Sdk

        fun init(application: Application) {
            SdkInitializer.init(application)

            // Resolve each dependent SDK from the registered service implementations
            serviceLogSdk = ServiceLocator.get(ServiceLogSdk::class.java)!!
            serviceCacheSdk = ServiceLocator.get(ServiceCacheSdk::class.java)!!
            serviceBaseSdk = ServiceLocator.get(ServiceBaseSdk::class.java)!!
            serviceShortVideoSdk = ServiceLocator.get(ServiceShortVideoSdk::class.java)!!
            compFeedSdk = ServiceLocator.get(CompFeedSdk::class.java)!!
            serviceH5Sdk = ServiceLocator.get(ServiceH5Sdk::class.java)!!
        }
    }
}
