package com.netease.gl.servicecbg

import android.app.Application
import com.netease.gl.serviceconfig.ServiceConfigSdk
import component.SdkInitializer
import component.ServiceLocator

class Sdks {
    companion object {
        @JvmStatic lateinit var serviceConfigSdk: ServiceConfigSdk

        // ---------- SDK init ----------

        fun init(application: Application) {
            SdkInitializer.init(application)
            serviceConfigSdk = ServiceLocator.get(ServiceConfigSdk::class.java)!!
        }
    }
}
