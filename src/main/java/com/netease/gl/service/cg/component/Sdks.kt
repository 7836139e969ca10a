package com.netease.gl.service.cg.component

import android.app.Application
import com.netease.gl.service.runtime.ServiceCacheSdk
import com.netease.gl.service.runtime.ServiceRuntimeSdk
import com.netease.gl.service.sdk.base.ServiceBaseSdk
import com.netease.gl.serviceaccount.ServiceAccountSdk
import com.netease.gl.servicefeed.sdk.ServiceFeedSdk
import com.netease.gl.servicegamecenter.ServiceGameCenterSdk
import com.netease.gl.servicelog.ServiceLogSdk
import com.netease.gl.servicemedia.ServiceMediaSdk
import appcomponent.SdkInitializer
import appcomponent.ServiceLocator

class Sdks {


    companion object {
        @JvmStatic lateinit var serviceLogSdk: ServiceLogSdk
        @JvmStatic lateinit var serviceBaseSdk: ServiceBaseSdk
        @JvmStatic lateinit var serviceCacheSdk: ServiceCacheSdk
        @JvmStatic lateinit var serviceRuntime: ServiceRuntimeSdk
        @JvmStatic lateinit var serviceMediaSdk: ServiceMediaSdk
        @JvmStatic lateinit var serviceFeedSdk: ServiceFeedSdk
        @JvmStatic lateinit var serviceGameCenterSdk: ServiceGameCenterSdk
        @JvmStatic lateinit var serviceAccountSdk: ServiceAccountSdk

        fun init(application: Application) {
            SdkInitializer.initialize(application)
            serviceGameCenterSdk = ServiceLocator.get(ServiceGameCenterSdk::class.java)!!
            serviceBaseSdk = ServiceLocator.get(ServiceBaseSdk::class.java)!!
            serviceRuntime = ServiceLocator.get(ServiceRuntimeSdk::class.java)!!
            serviceFeedSdk = ServiceLocator.get(ServiceFeedSdk::class.java)!!
            serviceLogSdk = ServiceLocator.get(ServiceLogSdk::class.java)!!
            serviceMediaSdk = ServiceLocator.get(ServiceMediaSdk::class.java)!!
            serviceAccountSdk = ServiceLocator.get(ServiceAccountSdk::class.java)!!
            serviceCacheSdk = ServiceLocator.get(ServiceCacheSdk::class.java)!!
        }
    }

}
