package com.netease.gl.service.assets.component

import android.app.Application

import com.netease.gl.serviceconfig.ServiceConfigSdk

import servicekit.SdkInitializer
import servicekit.ServiceLocator

class Sdks {

    companion object {
        @JvmStatic lateinit var serviceConfigSdk: ServiceConfigSdk

        fun init(application: Application) {
            SdkInitializer.init(application)
            this.serviceConfigSdk = ServiceLocator.get(ServiceConfigSdk::class.java)!!
        }
    }
}
