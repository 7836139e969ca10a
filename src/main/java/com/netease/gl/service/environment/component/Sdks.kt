package com.netease.gl.service.environment.component

import android.app.Application

import com.netease.gl.servicelog.ServiceLogSdk

import appcomponent.SdkInitializer
import appcomponent.ServiceLocator

class Sdks {

    companion object {

        @JvmStatic lateinit var serviceLogSdk: ServiceLogSdk

        fun init(application: Application) {
            SdkInitializer.init(application)
            // The log SDK must be registered with the locator before this component attaches.
            serviceLogSdk = ServiceLocator.get(ServiceLogSdk::class.java)!!
        }
    }
}
