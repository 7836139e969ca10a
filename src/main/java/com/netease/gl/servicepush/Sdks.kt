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

import component.SdkInitializer
import component.ServiceLocator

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
        fun init(application: Application) {
            SdkInitializer.init(application)
            servicePrivacySdk = ServiceLocator.getService(ServicePrivacySdk::class.java)!!
            serviceBaseSdk = ServiceLocator.getService(ServiceBaseSdk::class.java)!!
            serviceFeedSdk = ServiceLocator.getService(ServiceFeedSdk::class.java)!!
            serviceUserSdk = ServiceLocator.getService(ServiceUserSdk::class.java)!!
            serviceLogSdk = ServiceLocator.getService(ServiceLogSdk::class.java)!!
            serviceIMSdk = ServiceLocator.getService(ServiceIMSdk::class.java)!!
            serviceDebugSdk = ServiceLocator.getService(ServiceDebugSdk::class.java)!!
            // The CC service is optional; fall back to an empty implementation
            serviceCCSdk = ServiceLocator.getService(ServiceCCSdk::class.java) ?: EmptyServiceCCSdk()
        }
    }
}
