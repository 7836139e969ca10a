/*
 * Looks up a fixed set of component SDK implementations once, at application start, and keeps each
 * in a static field so Kotlin and Java callers can reach them without querying the registry again.
 * init must run before any field is read, because reading a lateinit field that has no value
 * throws UninitializedPropertyAccessException. Every lookup except the CC one is forced non-null
 * with !!, so a missing registration stops init with a NullPointerException, while CC falls back
 * to an empty implementation. The fields are plain mutable statics that init assigns with no
 * synchronization.
 */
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

import com.plugin.component.ComponentManager
import com.plugin.component.SdkManager

/**
 * Declares no instance members; everything lives in the companion object and is reached through
 * the class name.
 */
class Sdks{
    companion object{
        @JvmStatic
        fun init(application: Application){
            // The component manager gets the application before any SdkManager lookup in this
            // method runs.
            ComponentManager.init(application)
            // getSdk returns a nullable result, and !! turns a missing SDK into a
            // NullPointerException right here. Assignments happen one at a time, so if a lookup
            // fails, fields assigned before it keep their values and every later field stays
            // uninitialized. Calling init again queries each SDK once more and overwrites every
            // field.
            servicePerformanceSdk = SdkManager.getSdk(
                ServicePerformanceSdk::class.java
            )!!
            serviceAssetsSdk = SdkManager.getSdk(
                ServiceAssetsSdk::class.java
            )!!
            serviceBaseSdk = SdkManager.getSdk(
                ServiceBaseSdk::class.java
            )!!
            servicePrivacySdk = SdkManager.getSdk(
               ServicePrivacySdk::class.java
            )!!
            serviceAccountSdk = SdkManager.getSdk(
                ServiceAccountSdk::class.java
            )!!
            // CC is optional; fall back to an empty implementation
            serviceCCSdk = (
                    SdkManager.getSdk(
                        ServiceCCSdk::class.java
                    )
                    ?: EmptyServiceCCSdk())
            // The remaining lookups use the same forced non-null pattern. Their order differs from
            // the declaration order below, and none of them reads a field set earlier, so
            // reordering them changes only which fields are left unset when a lookup fails.
            serviceGameCenterSdk = SdkManager.getSdk(
                ServiceGameCenterSdk::class.java
            )!!
            serviceFeedSdk = SdkManager.getSdk(
                ServiceFeedSdk::class.java
            )!!
            serviceUserSdk = SdkManager.getSdk(
                ServiceUserSdk::class.java
            )!!
            serviceLogSdk = SdkManager.getSdk(
                ServiceLogSdk::class.java
            )!!
            serviceConfigSdk = SdkManager.getSdk(
                ServiceConfigSdk::class.java
            )!!
            serviceCbgSdk = SdkManager.getSdk(
                ServiceCbgSdk::class.java
            )!!
            serviceCrashSdk = SdkManager.getSdk(
                ServiceCrashSdk::class.java
            )!!
            serviceShareSdk = SdkManager.getSdk(
                ServiceShareSdk::class.java
            )!!
            serviceShortVideoSdk = SdkManager.getSdk(
                ServiceShortVideoSdk::class.java
            )!!
            serviceIMSdk = SdkManager.getSdk(
                ServiceIMSdk::class.java
            )!!
            serviceWalletSdk = SdkManager.getSdk(
                ServiceWalletSdk::class.java
            )!!
            serviceH5Sdk = SdkManager.getSdk(
                ServiceH5Sdk::class.java
            )!!
            compMkeySdk = SdkManager.getSdk(
                CompMKeySdk::class.java
            )!!
            servicePushSdk = SdkManager.getSdk(
                ServicePushSdk::class.java
            )!!
            serviceCacheSdk = SdkManager.getSdk(
                ServiceCacheSdk::class.java
            )!!
            serviceSkinSdk = SdkManager.getSdk(
                ServiceSkinSdk::class.java
            )!!
            servicePluginHostSdk = SdkManager.getSdk(
               ServicePluginHostSdk::class.java
            )!!
            compFeedSdk = SdkManager.getSdk(
                CompFeedSdk::class.java
            )!!
            compFeedCbgSdk = SdkManager.getSdk(
                CompfeedCbgSdk::class.java)!!
            serviceSandboxSdk = SdkManager.getSdk(
                ServiceSandboxSdk::class.java
            )!!
            serviceMediaSdk = SdkManager.getSdk(
                ServiceMediaSdk::class.java
            )!!
            // This is the last of 28 assignments, one for each declared field, so once it succeeds
            // every field below holds a value.
            serviceRnSdk = SdkManager.getSdk(
                ServiceRnSdk::class.java
            )!!
        }
        @JvmStatic lateinit var serviceAccountSdk: ServiceAccountSdk      //账号组件相关接口
        /**
         * Typed as the interface so it can hold either the registered implementation or the
         * EmptyServiceCCSdk fallback. Since it is never forced with !!, a missing CC registration
         * does not abort init.
         */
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
        /**
         * These four are declared last but are the first four looked up in init, so if any of them
         * is missing, init stops before any other field is set.
         */
        @JvmStatic lateinit var serviceBaseSdk: ServiceBaseSdk
        @JvmStatic lateinit var servicePrivacySdk: ServicePrivacySdk
        @JvmStatic lateinit var serviceAssetsSdk: ServiceAssetsSdk
        @JvmStatic lateinit var servicePerformanceSdk: ServicePerformanceSdk
    }
}
