/*
 * Holds process-wide references to the service SDKs, which init fills once from the component
 * framework. init first initializes ComponentManager with the application. It then looks up each
 * SDK class through SdkManager and stores the result in a lateinit companion field, so init must
 * run before any field is read.
 */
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
import com.plugin.component.ComponentManager
import com.plugin.component.SdkManager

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
            // ComponentManager.init runs before the lookups. Each !! throws NullPointerException
            // if SdkManager returns null for that class, which leaves every field after it
            // unassigned.
            ComponentManager.init(application)
            serviceGameCenterSdk = SdkManager.getSdk(ServiceGameCenterSdk::class.java)!!
            serviceBaseSdk = SdkManager.getSdk(ServiceBaseSdk::class.java)!!
            serviceRuntime = SdkManager.getSdk(ServiceRuntimeSdk::class.java)!!
            serviceFeedSdk = SdkManager.getSdk(ServiceFeedSdk::class.java)!!
            serviceLogSdk = SdkManager.getSdk(ServiceLogSdk::class.java)!!
            serviceMediaSdk = SdkManager.getSdk(ServiceMediaSdk::class.java)!!
            serviceAccountSdk = SdkManager.getSdk(ServiceAccountSdk::class.java)!!
            serviceCacheSdk = SdkManager.getSdk(ServiceCacheSdk::class.java)!!
        }
    }

}
