package com.netease.gl.service.performance.component

import android.app.Application
import com.netease.gl.servicelog.ServiceLogSdk
import appcomponent.SdkInitializer
import appcomponent.ServiceLocator

class Sdks {
    companion object {

        @JvmStatic lateinit var serviceLogSdk: ServiceLogSdk

        fun init(application: Application) {
            SdkInitializer.initialize(application)
            serviceLogSdk = ServiceLocator.getService(ServiceLogSdk::class.java)!!
        }
    }
}
