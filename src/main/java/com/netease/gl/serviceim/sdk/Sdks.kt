package com.netease.gl.serviceim.sdk

import android.app.Application
import com.netease.gl.service.runtime.ServiceCacheSdk
import com.netease.gl.service.sdk.base.ServiceBaseSdk
import com.netease.gl.serviceaccount.ServiceAccountSdk
import com.netease.gl.serviceconfig.ServiceConfigSdk
import com.netease.gl.serviceim.ServiceIMSdk
import com.netease.gl.serviceim.ServiceOtherSdk
import locator.SdkInitializer
import locator.ServiceLocator

class Sdks {
    companion object {

        @JvmStatic lateinit var applicationContext: Application

        @JvmStatic lateinit var serviceAccountSdk: ServiceAccountSdk

        @JvmStatic lateinit var serviceBaseSdk: ServiceBaseSdk

        @JvmStatic lateinit var serviceCacheSdk: ServiceCacheSdk

        @JvmStatic lateinit var serviceConfig: ServiceConfigSdk

        @JvmStatic lateinit var serviceIMSdk: ServiceIMSdk

        @JvmStatic lateinit var serviceOtherSdk: ServiceOtherSdk

        const val TAG = ""

        fun init(application: Application) {
            applicationContext = application
            SdkInitializer.initialize(application)
            // Resolve the SDK implementations registered with the service locator
            serviceIMSdk = ServiceLocator.get(ServiceIMSdk::class.java) as ServiceIMSdk
            serviceCacheSdk = ServiceLocator.get(ServiceCacheSdk::class.java) as ServiceCacheSdk
            serviceOtherSdk = ServiceLocator.get(ServiceOtherSdk::class.java) as ServiceOtherSdk
            serviceConfig = ServiceLocator.get(ServiceConfigSdk::class.java) as ServiceConfigSdk
            serviceBaseSdk = ServiceLocator.get(ServiceBaseSdk::class.java) as ServiceBaseSdk
            serviceAccountSdk = ServiceLocator.get(ServiceAccountSdk::class.java) as ServiceAccountSdk
        }
    }


}
