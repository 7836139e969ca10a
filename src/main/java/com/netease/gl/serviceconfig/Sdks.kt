/*
 * Holds process-wide SDK handles: init fills three lateinit fields from SdkManager after
 * ComponentManager.init, while the config SDK is looked up lazily on first read.
 */
package com.netease.gl.serviceconfig

import android.app.Application
import com.netease.gl.service.runtime.ServiceCacheSdk
import com.netease.gl.service.sdk.base.ServiceBaseSdk
import com.netease.gl.servicedebug.ServiceDebugSdk
import com.plugin.component.ComponentManager
import com.plugin.component.SdkManager

/**
 * Sdk服务对象调用入口
 */
class Sdks {

    companion object {

        /**
         * Kotlin's default lazy is synchronized; if getSdk returns null, the !! throws and lazy
         * tries again on the next read.
         */
        private val serviceConfigSdkDelegate = lazy {
            SdkManager.getSdk(ServiceConfigSdk::class.java)!!
        }
        val serviceConfigSdk get() = serviceConfigSdkDelegate.value

        /**
         * Reading any lateinit field before init has run throws
         * UninitializedPropertyAccessException.
         */
        @JvmStatic lateinit var serviceCacheSdk: ServiceCacheSdk

        @JvmStatic lateinit var serviceDebugSdk: ServiceDebugSdk

        @JvmStatic lateinit var serviceBaseSdk: ServiceBaseSdk

        fun init(application: Application) {
            ComponentManager.init(application)
            serviceCacheSdk = SdkManager.getSdk(ServiceCacheSdk::class.java)!!
            serviceDebugSdk = SdkManager.getSdk(ServiceDebugSdk::class.java)!!
            serviceBaseSdk = SdkManager.getSdk(ServiceBaseSdk::class.java)!!
        }
    }
}
