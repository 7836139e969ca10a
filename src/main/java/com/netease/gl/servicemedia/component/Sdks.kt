/*
 * Keeps static references to the other SDKs this module depends on, filled by init after the
 * component framework has been initialised; ServiceMediaComponent.attachComponent is what triggers
 * that call.
 */
package com.netease.gl.servicemedia.component

import android.app.Application
import com.netease.gl.compfeed.CompFeedSdk
import com.netease.gl.service.runtime.ServiceCacheSdk
import com.netease.gl.service.sdk.base.ServiceBaseSdk
import com.netease.gl.serviceh5.ServiceH5Sdk
import com.netease.gl.servicelog.ServiceLogSdk
import com.netease.gl.serviceshortvideo.ServiceShortVideoSdk
import com.plugin.component.ComponentManager
import com.plugin.component.SdkManager

internal class Sdks {
    companion object {
        @JvmStatic lateinit var serviceLogSdk: ServiceLogSdk
        @JvmStatic lateinit var serviceCacheSdk: ServiceCacheSdk
        @JvmStatic lateinit var serviceBaseSdk: ServiceBaseSdk
        @JvmStatic lateinit var serviceShortVideoSdk: ServiceShortVideoSdk
        @JvmStatic lateinit var compFeedSdk: CompFeedSdk
        @JvmStatic lateinit var serviceH5Sdk: ServiceH5Sdk

        /**
         * A null from any getSdk lookup fails its !! with a NullPointerException, so init stops
         * there and that field and every later one stay unassigned.
         */
        fun init(application: Application) {
            ComponentManager.init(application)

            // Resolve each dependent SDK from the registered service implementations
            serviceLogSdk = SdkManager.getSdk(ServiceLogSdk::class.java)!!
            serviceCacheSdk = SdkManager.getSdk(ServiceCacheSdk::class.java)!!
            serviceBaseSdk = SdkManager.getSdk(ServiceBaseSdk::class.java)!!
            serviceShortVideoSdk = SdkManager.getSdk(ServiceShortVideoSdk::class.java)!!
            compFeedSdk = SdkManager.getSdk(CompFeedSdk::class.java)!!
            serviceH5Sdk = SdkManager.getSdk(ServiceH5Sdk::class.java)!!
        }
    }
}
