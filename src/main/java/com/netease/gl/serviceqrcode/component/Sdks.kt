package com.netease.gl.serviceqrcode.component

import android.app.Application

import com.netease.gl.compfeed.CompFeedSdk
import com.netease.gl.mkey.CompMKeySdk
import com.netease.gl.service.runtime.ServiceCacheSdk
import com.netease.gl.service.sdk.base.ServiceBaseSdk
import com.netease.gl.serviceaccount.ServiceAccountSdk
import com.netease.gl.serviceconfig.ServiceConfigSdk
import com.netease.gl.servicefeed.sdk.ServiceFeedSdk
import com.netease.gl.servicegamecenter.ServiceGameCenterSdk
import com.netease.gl.serviceh5.ServiceH5Sdk
import com.netease.gl.serviceim.ServiceIMSdk
import com.netease.gl.servicelog.ServiceLogSdk
import com.netease.gl.servicemedia.ServiceMediaSdk
import com.netease.gl.servicewallet.ServiceWalletSdk

import sdkcore.SdkInitializer
import sdkcore.ServiceLocator

class Sdks {
    companion object {
        @JvmStatic lateinit var serviceConfigSdk: ServiceConfigSdk
        @JvmStatic lateinit var serviceBaseSdk: ServiceBaseSdk
        @JvmStatic lateinit var serviceH5Sdk: ServiceH5Sdk
        @JvmStatic lateinit var compMKeySdk: CompMKeySdk
        @JvmStatic lateinit var serviceLogSdk: ServiceLogSdk
        @JvmStatic lateinit var serviceAccountSdk: ServiceAccountSdk
        @JvmStatic lateinit var serviceIMSdk: ServiceIMSdk
        @JvmStatic lateinit var compFeedSdk: CompFeedSdk
        @JvmStatic lateinit var serviceFeedSdk: ServiceFeedSdk
        @JvmStatic lateinit var serviceMediaSdk: ServiceMediaSdk
        @JvmStatic lateinit var serviceGameCenterSdk: ServiceGameCenterSdk
        @JvmStatic lateinit var serviceWalletSdk: ServiceWalletSdk
        @JvmStatic lateinit var serviceCacheSdk: ServiceCacheSdk

        // Resolves every SDK instance from the service locator; each must be present.
        fun init(application: Application) {
            SdkInitializer.init(application)

            serviceConfigSdk = ServiceLocator.getService(ServiceConfigSdk::class.java)!!
            serviceBaseSdk = ServiceLocator.getService(ServiceBaseSdk::class.java)!!
            serviceH5Sdk = ServiceLocator.getService(ServiceH5Sdk::class.java)!!
            compMKeySdk = ServiceLocator.getService(CompMKeySdk::class.java)!!
            serviceLogSdk = ServiceLocator.getService(ServiceLogSdk::class.java)!!
            serviceAccountSdk = ServiceLocator.getService(ServiceAccountSdk::class.java)!!
            serviceIMSdk = ServiceLocator.getService(ServiceIMSdk::class.java)!!
            compFeedSdk = ServiceLocator.getService(CompFeedSdk::class.java)!!
            serviceFeedSdk = ServiceLocator.getService(ServiceFeedSdk::class.java)!!
            serviceMediaSdk = ServiceLocator.getService(ServiceMediaSdk::class.java)!!
            serviceGameCenterSdk = ServiceLocator.getService(ServiceGameCenterSdk::class.java)!!
            serviceWalletSdk = ServiceLocator.getService(ServiceWalletSdk::class.java)!!
            serviceCacheSdk = ServiceLocator.getService(ServiceCacheSdk::class.java)!!
        }
    }
}
