/*
 * Initialises the component framework with the Application and hands out the ServiceCacheSdk,
 * looked up once and then reused.
 */
package com.netease.gl.serviceadmin.admin.sdk

import android.app.Application

import com.netease.gl.service.runtime.ServiceCacheSdk

import com.plugin.component.ComponentManager
import com.plugin.component.SdkManager

object Sdks {
    @JvmStatic
    fun init(application: Application){
        ComponentManager.init(application)
    }

    /**
     * Lookup runs on first access; if SdkManager returns null, the !! throws, and lazy keeps no
     * value, so the next access tries again.
     */
    private val serviceCacheSdkDelegate = lazy {
        SdkManager.getSdk(ServiceCacheSdk::class.java)!!
    }

    @JvmStatic
    fun getServiceCacheSdk(): ServiceCacheSdk = serviceCacheSdkDelegate.value
}
