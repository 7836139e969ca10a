package com.netease.gl.service.base.component

import android.app.Application
import com.netease.gl.ServiceCrashSdk
import com.netease.gl.compfeed.CompFeedSdk
import com.netease.gl.mkey.CompMKeySdk
import com.netease.gl.service.pluginhost.ServicePluginHostSdk
import com.netease.gl.service.rn.ServiceRnSdk
import com.netease.gl.service.runtime.ServiceCacheSdk
import com.netease.gl.service.sandbox.ServiceSandboxSdk
import com.netease.gl.serviceaccount.ServiceAccountSdk
import com.netease.gl.servicecbg.ServiceCbgSdk
import com.netease.gl.servicecc.EmptyServiceCCSdk
import com.netease.gl.servicecc.ServiceCCSdk
import com.netease.gl.serviceconfig.ServiceConfigSdk
import com.netease.gl.servicefeed.sdk.ServiceFeedSdk
import com.netease.gl.servicegamecenter.ServiceGameCenterSdk
import com.netease.gl.serviceh5.ServiceH5Sdk
import com.netease.gl.serviceim.ServiceIMSdk
import com.netease.gl.servicelog.ServiceLogSdk
import com.netease.gl.servicemedia.ServiceMediaSdk
import com.netease.gl.servicepush.ServicePushSdk
import com.netease.gl.serviceshare.ServiceShareSdk
import com.netease.gl.serviceshortvideo.ServiceShortVideoSdk
import com.netease.gl.serviceskin.ServiceSkinSdk
import com.netease.gl.serviceuser.sdk.ServiceUserSdk
import com.netease.gl.servicewallet.ServiceWalletSdk
import sdkregistry.SdkInitializer
import sdkregistry.ServiceLocator

class BaseSdks {
    companion object {
        lateinit var serviceAccountSdk: ServiceAccountSdk
        lateinit var serviceCCSdk: ServiceCCSdk
        lateinit var serviceGameCenterSdk: ServiceGameCenterSdk
        lateinit var serviceFeedSdk: ServiceFeedSdk
        lateinit var serviceUserSdk: ServiceUserSdk
        lateinit var serviceLogSdk: ServiceLogSdk
        lateinit var serviceConfigSdk: ServiceConfigSdk
        lateinit var serviceCbgSdk: ServiceCbgSdk
        lateinit var serviceCrashSdk: ServiceCrashSdk
        lateinit var serviceShareSdk: ServiceShareSdk
        lateinit var serviceShortVideoSdk: ServiceShortVideoSdk
        lateinit var serviceIMSdk: ServiceIMSdk
        lateinit var serviceWalletSdk: ServiceWalletSdk
        lateinit var serviceH5Sdk: ServiceH5Sdk
        lateinit var compMkeySdk: CompMKeySdk
        lateinit var servicePushSdk: ServicePushSdk
        lateinit var serviceCacheSdk: ServiceCacheSdk
        lateinit var serviceSkinSdk: ServiceSkinSdk
        lateinit var servicePluginHostSdk: ServicePluginHostSdk
        lateinit var compFeedSdk: CompFeedSdk
        lateinit var serviceSandboxSdk: ServiceSandboxSdk
        lateinit var serviceMediaSdk: ServiceMediaSdk
        lateinit var serviceRnSdk: ServiceRnSdk

        fun init(application: Application) {
            SdkInitializer.initialize(application)

            serviceAccountSdk = ServiceLocator.getService(ServiceAccountSdk::class.java)!!
            // The CC service is optional; fall back to an empty implementation.
            serviceCCSdk = ServiceLocator.getService(ServiceCCSdk::class.java) ?: EmptyServiceCCSdk()
            serviceGameCenterSdk = ServiceLocator.getService(ServiceGameCenterSdk::class.java)!!
            serviceFeedSdk = ServiceLocator.getService(ServiceFeedSdk::class.java)!!
            serviceUserSdk = ServiceLocator.getService(ServiceUserSdk::class.java)!!
            serviceLogSdk = ServiceLocator.getService(ServiceLogSdk::class.java)!!
            serviceConfigSdk = ServiceLocator.getService(ServiceConfigSdk::class.java)!!
            serviceCbgSdk = ServiceLocator.getService(ServiceCbgSdk::class.java)!!
            serviceCrashSdk = ServiceLocator.getService(ServiceCrashSdk::class.java)!!
            serviceShareSdk = ServiceLocator.getService(ServiceShareSdk::class.java)!!
            serviceShortVideoSdk = ServiceLocator.getService(ServiceShortVideoSdk::class.java)!!
            serviceIMSdk = ServiceLocator.getService(ServiceIMSdk::class.java)!!
            serviceWalletSdk = ServiceLocator.getService(ServiceWalletSdk::class.java)!!
            serviceH5Sdk = ServiceLocator.getService(ServiceH5Sdk::class.java)!!
            compMkeySdk = ServiceLocator.getService(CompMKeySdk::class.java)!!
            servicePushSdk = ServiceLocator.getService(ServicePushSdk::class.java)!!
            serviceCacheSdk = ServiceLocator.getService(ServiceCacheSdk::class.java)!!
            serviceSkinSdk = ServiceLocator.getService(ServiceSkinSdk::class.java)!!
            servicePluginHostSdk = ServiceLocator.getService(ServicePluginHostSdk::class.java)!!
            compFeedSdk = ServiceLocator.getService(CompFeedSdk::class.java)!!
            serviceSandboxSdk = ServiceLocator.getService(ServiceSandboxSdk::class.java)!!
            serviceMediaSdk = ServiceLocator.getService(ServiceMediaSdk::class.java)!!
            serviceRnSdk = ServiceLocator.getService(ServiceRnSdk::class.java)!!
        }
    }
}
