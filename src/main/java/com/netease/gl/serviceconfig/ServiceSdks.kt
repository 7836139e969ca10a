/*
 * Holds process-wide SDK handles looked up from SdkManager: the config SDK on first use, and the
 * cache, debug and base SDKs once initSdks runs.
 */
package com.netease.gl.serviceconfig

import android.app.Application
import com.netease.gl.service.runtime.ServiceCacheSdk
import com.netease.gl.service.sdk.base.ServiceBaseSdk
import com.plugin.component.ComponentManager
import com.netease.gl.servicedebug.ServiceDebugSdk
import com.plugin.component.SdkManager

class ServiceSdks {
    companion object {
        /**
         * The !! throws if no ServiceConfigSdk is registered, and lazy keeps the first result for
         * every later read.
         */
        val serviceConfigSdk: ServiceConfigSdk by lazy { SdkManager.getSdk(ServiceConfigSdk::class.java)!! }
        /**
         * Reading any of these three before initSdks throws UninitializedPropertyAccessException.
         */
        lateinit var serviceCacheSdk : ServiceCacheSdk
        lateinit var serviceDebugSdk : ServiceDebugSdk
        lateinit var serviceBaseSdk: ServiceBaseSdk

        fun initSdks(application: Application) {
            // ComponentManager is initialized first, before any getSdk call in this method.
            ComponentManager.init(application)
            serviceCacheSdk = SdkManager.getSdk(ServiceCacheSdk::class.java)!!
            serviceDebugSdk = SdkManager.getSdk(ServiceDebugSdk::class.java)!!
            serviceBaseSdk = SdkManager.getSdk(ServiceBaseSdk::class.java)!!
        }
    }
}
