package com.netease.gl.service.base.componnet

import android.app.Application

import com.netease.gl.ServiceCrashSdk
import com.netease.gl.compfeed.CompFeedSdk
import com.netease.gl.compfeed.cbg.sdk.CompfeedCbgSdk
import com.netease.gl.mkey.CompMKeySdk
import com.netease.gl.service.pluginhost.ServicePluginHostSdk
import com.netease.gl.service.rn.ServiceRnSdk
import com.netease.gl.service.runtime.ServiceCacheSdk
import com.netease.gl.service.sandbox.ServiceSandboxSdk
import com.netease.gl.service.sdk.assets.ServiceAssetsSdk
import com.netease.gl.service.sdk.base.ServiceBaseSdk
import com.netease.gl.service.sdk.performance.ServicePerformanceSdk
import com.netease.gl.service.sdk.privacy.ServicePrivacySdk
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

import serviceloader.SdkInitializer
import serviceloader.ServiceLocator

class Sdks{
    companion object{
        @JvmStatic
        fun init(application: Application){
            SdkInitializer.initialize(application)
            servicePerformanceSdk = ServiceLocator.getService(
                ServicePerformanceSdk::class.java
            )!!
            serviceAssetsSdk = ServiceLocator.getService(
                ServiceAssetsSdk::class.java
            )!!
            serviceBaseSdk = ServiceLocator.getService(
                ServiceBaseSdk::class.java
            )!!
            servicePrivacySdk = ServiceLocator.getService(
               ServicePrivacySdk::class.java
            )!!
            serviceAccountSdk = ServiceLocator.getService(
                ServiceAccountSdk::class.java
            )!!
            // CC is optional; fall back to an empty implementation
            serviceCCSdk = (
                    ServiceLocator.getService(
                        ServiceCCSdk::class.java
                    )
                    ?: EmptyServiceCCSdk())
            serviceGameCenterSdk = ServiceLocator.getService(
                ServiceGameCenterSdk::class.java
            )!!
            serviceFeedSdk = ServiceLocator.getService(
                ServiceFeedSdk::class.java
            )!!
            serviceUserSdk = ServiceLocator.getService(
                ServiceUserSdk::class.java
            )!!
            serviceLogSdk = ServiceLocator.getService(
                ServiceLogSdk::class.java
            )!!
            serviceConfigSdk = ServiceLocator.getService(
                ServiceConfigSdk::class.java
            )!!
            serviceCbgSdk = ServiceLocator.getService(
                ServiceCbgSdk::class.java
            )!!
            serviceCrashSdk = ServiceLocator.getService(
                ServiceCrashSdk::class.java
            )!!
            serviceShareSdk = ServiceLocator.getService(
                ServiceShareSdk::class.java
            )!!
            serviceShortVideoSdk = ServiceLocator.getService(
                ServiceShortVideoSdk::class.java
            )!!
            serviceIMSdk = ServiceLocator.getService(
                ServiceIMSdk::class.java
            )!!
            serviceWalletSdk = ServiceLocator.getService(
                ServiceWalletSdk::class.java
            )!!
            serviceH5Sdk = ServiceLocator.getService(
                ServiceH5Sdk::class.java
            )!!
            compMkeySdk = ServiceLocator.getService(
                CompMKeySdk::class.java
            )!!
            servicePushSdk = ServiceLocator.getService(
                ServicePushSdk::class.java
            )!!
            serviceCacheSdk = ServiceLocator.getService(
                ServiceCacheSdk::class.java
            )!!
            serviceSkinSdk = ServiceLocator.getService(
                ServiceSkinSdk::class.java
            )!!
            servicePluginHostSdk = ServiceLocator.getService(
               ServicePluginHostSdk::class.java
            )!!
            compFeedSdk = ServiceLocator.getService(
                CompFeedSdk::class.java
            )!!
            compFeedCbgSdk = ServiceLocator.getService(
                CompfeedCbgSdk::class.java)!!
            serviceSandboxSdk = ServiceLocator.getService(
                ServiceSandboxSdk::class.java
            )!!
            serviceMediaSdk = ServiceLocator.getService(
                ServiceMediaSdk::class.java
            )!!
            serviceRnSdk = ServiceLocator.getService(
                ServiceRnSdk::class.java
            )!!
        }
        @JvmStatic lateinit var serviceAccountSdk: ServiceAccountSdk      //账号组件相关接口
        @JvmStatic lateinit var serviceCCSdk: ServiceCCSdk //CC功能相关接口
        @JvmStatic lateinit var serviceGameCenterSdk: ServiceGameCenterSdk //游戏中心相关接口
        @JvmStatic lateinit var serviceFeedSdk: ServiceFeedSdk //feed相关接口
        @JvmStatic lateinit var serviceUserSdk: ServiceUserSdk  //user相关接口
        @JvmStatic lateinit var serviceLogSdk: ServiceLogSdk //log日志相关接口
        @JvmStatic lateinit var serviceConfigSdk: ServiceConfigSdk //config 配置相关接口
        @JvmStatic lateinit var serviceCbgSdk: ServiceCbgSdk
        @JvmStatic lateinit var serviceCrashSdk: ServiceCrashSdk
        @JvmStatic lateinit var serviceShareSdk: ServiceShareSdk //分享相关接口
        @JvmStatic lateinit var serviceShortVideoSdk: ServiceShortVideoSdk
        @JvmStatic lateinit var serviceIMSdk: ServiceIMSdk
        @JvmStatic lateinit var serviceH5Sdk: ServiceH5Sdk
        @JvmStatic lateinit var servicePushSdk: ServicePushSdk
        @JvmStatic lateinit var compMkeySdk: CompMKeySdk
        @JvmStatic lateinit var serviceWalletSdk: ServiceWalletSdk
        @JvmStatic lateinit var serviceCacheSdk: ServiceCacheSdk
        @JvmStatic lateinit var serviceSkinSdk: ServiceSkinSdk
        @JvmStatic lateinit var servicePluginHostSdk: ServicePluginHostSdk
        @JvmStatic lateinit var compFeedSdk: CompFeedSdk
        @JvmStatic lateinit var compFeedCbgSdk: CompfeedCbgSdk
        @JvmStatic lateinit var serviceSandboxSdk: ServiceSandboxSdk
        @JvmStatic lateinit var serviceMediaSdk: ServiceMediaSdk
        @JvmStatic lateinit var serviceRnSdk: ServiceRnSdk
        @JvmStatic lateinit var serviceBaseSdk: ServiceBaseSdk
        @JvmStatic lateinit var servicePrivacySdk: ServicePrivacySdk
        @JvmStatic lateinit var serviceAssetsSdk: ServiceAssetsSdk
        @JvmStatic lateinit var servicePerformanceSdk: ServicePerformanceSdk
    }
}
