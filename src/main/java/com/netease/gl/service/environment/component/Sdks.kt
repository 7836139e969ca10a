package com.netease.gl.service.environment.component

import android.app.Application

import com.netease.gl.servicelog.ServiceLogSdk

import com.plugin.component.ComponentManager
import com.plugin.component.SdkManager

class Sdks {

    companion object {

        @JvmStatic lateinit var serviceLogSdk: ServiceLogSdk

        fun init(application: Application) {
            ComponentManager.init(application)
            // The log SDK must be registered with the locator before this component attaches.
            serviceLogSdk = SdkManager.getSdk(ServiceLogSdk::class.java)!!
        }
    }
}
