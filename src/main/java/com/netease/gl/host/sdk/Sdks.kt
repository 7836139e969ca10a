package com.netease.gl.host.sdk

import android.app.Application
import com.netease.gl.serviceconfig.ServiceConfigSdk
import com.netease.gl.serviceim.ServiceIMSdk
import com.netease.gl.servicelog.ServiceLogSdk
import servicelocator.SdkInitializer
import servicelocator.ServiceLocator

class Sdks {
    companion object {

        @JvmStatic lateinit var serviceLogSdk: ServiceLogSdk

        @JvmStatic lateinit var serviceIMSdk: ServiceIMSdk

        @JvmStatic lateinit var serviceConfigSdk: ServiceConfigSdk

        fun init(application: Application) {
            SdkInitializer.init(application)

            serviceLogSdk = ServiceLocator.getService(ServiceLogSdk::class.java)!!
            serviceIMSdk = ServiceLocator.getService(ServiceIMSdk::class.java)!!
            serviceConfigSdk = ServiceLocator.getService(ServiceConfigSdk::class.java)!!
        }

    }
}
