/*
 * Holds process-wide references to the service SDKs, which init fills after the component
 * framework is set up with the application. Every field is lateinit, so reading one before init
 * has assigned it throws UninitializedPropertyAccessException. Only the CC SDK has a fallback;
 * every other SDK must resolve.
 */
package com.netease.gl.servicepush

import android.app.Application

import com.netease.gl.service.sdk.base.ServiceBaseSdk
import com.netease.gl.service.sdk.privacy.ServicePrivacySdk
import com.netease.gl.servicecc.EmptyServiceCCSdk
import com.netease.gl.servicecc.ServiceCCSdk
import com.netease.gl.servicedebug.ServiceDebugSdk
import com.netease.gl.servicefeed.sdk.ServiceFeedSdk
import com.netease.gl.serviceim.ServiceIMSdk
import com.netease.gl.servicelog.ServiceLogSdk
import com.netease.gl.serviceuser.sdk.ServiceUserSdk

import com.plugin.component.ComponentManager
import com.plugin.component.SdkManager

class Sdks {
    companion object {
        @JvmStatic lateinit var serviceBaseSdk: ServiceBaseSdk
        @JvmStatic lateinit var serviceLogSdk: ServiceLogSdk
        @JvmStatic lateinit var serviceUserSdk: ServiceUserSdk
        @JvmStatic lateinit var servicePrivacySdk: ServicePrivacySdk
        @JvmStatic lateinit var serviceIMSdk: ServiceIMSdk
        @JvmStatic lateinit var serviceFeedSdk: ServiceFeedSdk
        @JvmStatic lateinit var serviceDebugSdk: ServiceDebugSdk
        @JvmStatic lateinit var serviceCCSdk: ServiceCCSdk
        /**
         * ComponentManager.init runs first, before any SdkManager lookup. Each required lookup
         * uses !!, so a missing SDK makes init throw a NullPointerException and leaves the fields
         * after it unassigned.
         */
        fun init(application: Application) {
            ComponentManager.init(application)
            servicePrivacySdk = SdkManager.getSdk(ServicePrivacySdk::class.java)!!
            serviceBaseSdk = SdkManager.getSdk(ServiceBaseSdk::class.java)!!
            serviceFeedSdk = SdkManager.getSdk(ServiceFeedSdk::class.java)!!
            serviceUserSdk = SdkManager.getSdk(ServiceUserSdk::class.java)!!
            serviceLogSdk = SdkManager.getSdk(ServiceLogSdk::class.java)!!
            serviceIMSdk = SdkManager.getSdk(ServiceIMSdk::class.java)!!
            serviceDebugSdk = SdkManager.getSdk(ServiceDebugSdk::class.java)!!
            // The CC service is optional; fall back to an empty implementation
            serviceCCSdk = SdkManager.getSdk(ServiceCCSdk::class.java) ?: EmptyServiceCCSdk()
        }
    }
}
