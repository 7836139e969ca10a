/*
 * Holds the Application and the resolved SDK instances in companion-object statics. One init call
 * fills them, and code anywhere can then read them. Reading one of the lateinit properties before
 * init has set it throws UninitializedPropertyAccessException.
 */
package com.netease.gl.serviceim.sdk

import android.app.Application
import com.netease.gl.service.runtime.ServiceCacheSdk
import com.netease.gl.service.sdk.base.ServiceBaseSdk
import com.netease.gl.serviceaccount.ServiceAccountSdk
import com.netease.gl.serviceconfig.ServiceConfigSdk
import com.netease.gl.serviceim.ServiceIMSdk
import com.netease.gl.serviceim.ServiceOtherSdk
import com.plugin.component.ComponentManager
import com.plugin.component.SdkManager

class Sdks {
    companion object {

        @JvmStatic lateinit var applicationContext: Application

        @JvmStatic lateinit var serviceAccountSdk: ServiceAccountSdk

        /**
         * Like the other SDK fields, this is set only inside init.
         */
        @JvmStatic lateinit var serviceBaseSdk: ServiceBaseSdk

        @JvmStatic lateinit var serviceCacheSdk: ServiceCacheSdk

        @JvmStatic lateinit var serviceConfig: ServiceConfigSdk

        @JvmStatic lateinit var serviceIMSdk: ServiceIMSdk

        @JvmStatic lateinit var serviceOtherSdk: ServiceOtherSdk

        const val TAG = ""

        /**
         * init stores the application first and initializes ComponentManager with it before any
         * SdkManager lookup runs.
         */
        fun init(application: Application) {
            applicationContext = application
            ComponentManager.init(application)
            // Resolve the SDK implementations registered with the service locator
            serviceIMSdk = SdkManager.getSdk(ServiceIMSdk::class.java) as ServiceIMSdk
            serviceCacheSdk = SdkManager.getSdk(ServiceCacheSdk::class.java) as ServiceCacheSdk
            serviceOtherSdk = SdkManager.getSdk(ServiceOtherSdk::class.java) as ServiceOtherSdk
            serviceConfig = SdkManager.getSdk(ServiceConfigSdk::class.java) as ServiceConfigSdk
            serviceBaseSdk = SdkManager.getSdk(ServiceBaseSdk::class.java) as ServiceBaseSdk
            serviceAccountSdk = SdkManager.getSdk(ServiceAccountSdk::class.java) as ServiceAccountSdk
        }
    }


}
