/*
 * Exposes app-wide SDK instances as static lateinit properties that init fills from SdkManager
 * after ComponentManager is set up; reading one before that throws.
 */
package com.netease.gl.servicenet

import android.app.Application

import com.netease.gl.service.runtime.ServiceCacheSdk
import com.netease.gl.service.sdk.base.ServiceBaseSdk
import com.netease.gl.serviceaccount.ServiceAccountSdk
import com.netease.gl.servicedebug.ServiceDebugSdk

import com.plugin.component.ComponentManager
import com.plugin.component.SdkManager

class Sdks private constructor() {
    companion object {
        @JvmStatic lateinit var serviceBaseSdk: ServiceBaseSdk

        @JvmStatic lateinit var serviceDebugSdk: ServiceDebugSdk

        @JvmStatic lateinit var serviceCacheSdk: ServiceCacheSdk

        @JvmStatic lateinit var serviceNetSdk: ServiceNetSdk

        @JvmStatic lateinit var serviceAccountSdk: ServiceAccountSdk

        /**
         * 用Application初始化各个Sdk
         */
        fun init(application: Application) {
            // Runs first so that every SdkManager lookup below happens after the component setup
            // with the Application.
            ComponentManager.init(application)
            // Each lookup fails fast: a missing SDK throws at !!, and an object of the wrong type
            // throws at the cast, leaving the later properties unset.
            serviceBaseSdk = SdkManager.getSdk(ServiceBaseSdk::class.java)!! as ServiceBaseSdk
            serviceDebugSdk = SdkManager.getSdk(ServiceDebugSdk::class.java)!! as ServiceDebugSdk
            serviceCacheSdk = SdkManager.getSdk(ServiceCacheSdk::class.java)!! as ServiceCacheSdk
            serviceNetSdk = SdkManager.getSdk(ServiceNetSdk::class.java)!! as ServiceNetSdk
            serviceAccountSdk = SdkManager.getSdk(ServiceAccountSdk::class.java)!! as ServiceAccountSdk
        }
    }
}
