/*
 * Passes the application to the component manager. Also exposes the service cache SDK, which is
 * fetched from the SDK manager on first access and reused after that.
 */
package com.netease.gl.serviceact.sdk

import android.app.Application
import com.netease.gl.service.runtime.ServiceCacheSdk
import com.plugin.component.ComponentManager
import com.plugin.component.SdkManager

object Sdks {

    @JvmStatic
    fun init(application: Application) {
        ComponentManager.init(application)
    }

    private val serviceCacheSdkLazy: ServiceCacheSdk by lazy {
        SdkManager.getSdk(ServiceCacheSdk::class.java)!!
    }

    @JvmStatic val serviceCacheSdk: ServiceCacheSdk
        get() {
            return serviceCacheSdkLazy
        }

}
