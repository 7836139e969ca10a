package com.netease.gl.serviceadmin.admin.sdk

import android.app.Application

import com.netease.gl.service.runtime.ServiceCacheSdk

import appcomponent.SdkInitializer
import appcomponent.ServiceLocator

object Sdks {
    @JvmStatic
    fun init(application: Application){
        SdkInitializer.init(application)
    }

    private val serviceCacheSdkDelegate = lazy {
        ServiceLocator.getService(ServiceCacheSdk::class.java)!!
    }

    @JvmStatic
    fun getServiceCacheSdk(): ServiceCacheSdk = serviceCacheSdkDelegate.value
}
