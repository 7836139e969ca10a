/*
 * Holds one process-wide reference to each service and component SDK, resolved once through
 * SdkManager and then read from static fields. init must run first, normally with the Application.
 * It initializes ComponentManager, looks up every SDK by its class and fills the lateinit fields.
 * It then registers three Lynx native modules on the RN SDK, followed by the web handlers. Most
 * lookups fail fast with a NullPointerException when the SDK is absent; only CC and Nertc fall
 * back to empty implementations. Reading any field before init assigns it throws
 * UninitializedPropertyAccessException.
 */
package com.netease.gl.compfeed.component

import android.app.Application

import com.netease.gl.compfeed.cbg.sdk.CompfeedCbgSdk
import com.netease.gl.compfeed.component.bridge.NativeComicModule
import com.netease.gl.compfeed.component.bridge.NativeRedbookCardModule
import com.netease.gl.compfeed.component.bridge.NativeWelfareModule
import com.netease.gl.compfeed.component.bridge.WebHandlerRegister
import com.netease.gl.compfeed.game.sdk.CompfeedGameSdk
import com.netease.gl.compsetting.CompSettingSdk
import com.netease.gl.mkey.CompMKeySdk
import com.netease.gl.service.rn.ServiceRnSdk
import com.netease.gl.service.runtime.ServiceCacheSdk
import com.netease.gl.service.runtime.ServiceIntentSdk
import com.netease.gl.service.runtime.ServiceRuntimeSdk
import com.netease.gl.service.sandbox.ServiceSandboxSdk
import com.netease.gl.service.sdk.assets.ServiceAssetsSdk
import com.netease.gl.service.sdk.base.ServiceBaseSdk
import com.netease.gl.service.sdk.dialogqueue.ServiceDialogQueueSdk
import com.netease.gl.service.sdk.environment.ServiceEnvironmentSdk
import com.netease.gl.service.sdk.greymode.ServiceGreymodeSdk
import com.netease.gl.service.sdk.privacy.ServicePrivacySdk
import com.netease.gl.serviceaccount.ServiceAccountSdk
import com.netease.gl.serviceappwidget.ServiceAppWidgetSdk
import com.netease.gl.servicecbg.ServiceCbgSdk
import com.netease.gl.servicecc.EmptyServiceCCSdk
import com.netease.gl.servicecc.ServiceCCSdk
import com.netease.gl.servicecg.ServiceZennoRioSdk
import com.netease.gl.serviceconfig.ServiceConfigSdk
import com.netease.gl.servicenertc.EmptyServiceNertcSdk
import com.netease.gl.servicenertc.ServiceNertcSdk
import com.netease.gl.servicedebug.ServiceDebugSdk
import com.netease.gl.servicefeed.sdk.ServiceFeedSdk
import com.netease.gl.servicegamecenter.ServiceGameCenterSdk
import com.netease.gl.serviceh5.ServiceH5Sdk
import com.netease.gl.serviceim.ServiceIMSdk
import com.netease.gl.servicelog.ServiceLogSdk
import com.netease.gl.servicemedia.ServiceMediaSdk
import com.netease.gl.servicemusic.ServiceMusicSdk
import com.netease.gl.serviceoauth.ServiceOAuthSdk
import com.netease.gl.servicepush.ServicePushSdk
import com.netease.gl.serviceqrcode.ServiceQrcodeSdk
import com.netease.gl.serviceshare.ServiceShareSdk
import com.netease.gl.serviceshortvideo.ServiceShortVideoSdk
import com.netease.gl.serviceskin.ServiceSkinSdk
import com.netease.gl.serviceuser.sdk.ServiceUserSdk
import com.netease.xcrash.Util

import com.plugin.component.ComponentManager
import com.plugin.component.SdkManager

/**
 * Has no instance state; every member lives in the companion, so the class serves only as a
 * namespace.
 */
class Sdks {
    companion object {
        @JvmStatic lateinit var compMkeySdk: CompMKeySdk

        @JvmStatic lateinit var serviceAccountSdk: ServiceAccountSdk

        @JvmStatic lateinit var servicePrivacySdk: ServicePrivacySdk

        @JvmStatic lateinit var compSettingSdk: CompSettingSdk

        @JvmStatic lateinit var serviceBaseSdk: ServiceBaseSdk

        @JvmStatic lateinit var serviceRuntime: ServiceRuntimeSdk

        /**
         * Declared non-null even though its lookup may return null; init substitutes
         * EmptyServiceCCSdk in that case.
         */
        @JvmStatic lateinit var serviceCCSdk: ServiceCCSdk

        /**
         * Like serviceCCSdk, it is assigned an empty implementation rather than failing when no
         * Nertc SDK is found.
         */
        @JvmStatic lateinit var serviceNertcSdk: ServiceNertcSdk

        @JvmStatic lateinit var serviceGameCenterSdk: ServiceGameCenterSdk

        @JvmStatic lateinit var serviceZennoRioSdk: ServiceZennoRioSdk

        @JvmStatic lateinit var serviceFeedSdk: ServiceFeedSdk

        @JvmStatic lateinit var serviceUserSdk: ServiceUserSdk

        @JvmStatic lateinit var serviceLogSdk: ServiceLogSdk

        @JvmStatic lateinit var serviceConfigSdk: ServiceConfigSdk

        @JvmStatic lateinit var serviceCbgSdk: ServiceCbgSdk

        @JvmStatic lateinit var serviceShareSdk: ServiceShareSdk

        @JvmStatic lateinit var serviceShortVideoSdk: ServiceShortVideoSdk

        @JvmStatic lateinit var serviceIMSdk: ServiceIMSdk

        @JvmStatic lateinit var serviceH5Sdk: ServiceH5Sdk

        @JvmStatic lateinit var serviceMediaSdk: ServiceMediaSdk

        @JvmStatic lateinit var servicePushSdk: ServicePushSdk

        @JvmStatic lateinit var serviceOauthSdk: ServiceOAuthSdk

        @JvmStatic lateinit var serviceDialogQueueSdk: ServiceDialogQueueSdk

        @JvmStatic lateinit var serviceEnvironmentSdk: ServiceEnvironmentSdk

        @JvmStatic lateinit var serviceCacheSdk: ServiceCacheSdk

        @JvmStatic lateinit var serviceQrcodeSdk: ServiceQrcodeSdk

        @JvmStatic lateinit var serviceGreymodeSdk: ServiceGreymodeSdk

        @JvmStatic lateinit var serviceIntentSdks: ServiceIntentSdk

        @JvmStatic lateinit var serviceSandboxSdk: ServiceSandboxSdk

        @JvmStatic lateinit var serviceMusicSdk: ServiceMusicSdk

        /**
         * registerLynxModule reads this field, so it must be assigned before that call.
         */
        @JvmStatic lateinit var serviceRnSdk: ServiceRnSdk

        @JvmStatic lateinit var serviceDebugSdk: ServiceDebugSdk

        @JvmStatic lateinit var serviceSkinSdk: ServiceSkinSdk

        @JvmStatic lateinit var serviceAppWidgetSdk: ServiceAppWidgetSdk

        @JvmStatic lateinit var serviceAssetsSdk: ServiceAssetsSdk

        @JvmStatic lateinit var compfeedCbgSdk: CompfeedCbgSdk

        /**
         * Assigned last of all the fields, so it is set only when every earlier lookup has
         * succeeded.
         */
        @JvmStatic lateinit var compfeedGameSdk: CompfeedGameSdk

        /**
         * Each mandatory assignment uses getSdk(...)!!, so a missing SDK stops init at that line
         * with a NullPointerException. For example, if getSdk returns null for ServiceFeedSdk,
         * every field assigned after it stays uninitialized, and neither the Lynx modules nor the
         * web handlers are registered. Nothing guards against a second call: all fields are
         * reassigned and both registration steps run again.
         */
        fun init(application: Application) {
            // Called ahead of every SdkManager lookup in this method.
            ComponentManager.init(application)
            serviceIntentSdks = SdkManager.getSdk(ServiceIntentSdk::class.java)!!
            serviceGreymodeSdk = SdkManager.getSdk(ServiceGreymodeSdk::class.java)!!
            serviceDialogQueueSdk = SdkManager.getSdk(ServiceDialogQueueSdk::class.java)!!
            serviceEnvironmentSdk = SdkManager.getSdk(ServiceEnvironmentSdk::class.java)!!
            serviceAccountSdk = SdkManager.getSdk(ServiceAccountSdk::class.java)!!
            serviceAssetsSdk = SdkManager.getSdk(ServiceAssetsSdk::class.java)!!
            servicePrivacySdk = SdkManager.getSdk(ServicePrivacySdk::class.java)!!
            // Falls back to an empty implementation when no CC service is registered
            serviceCCSdk = SdkManager.getSdk(ServiceCCSdk::class.java) ?: EmptyServiceCCSdk()
            // Same fallback as for CC: a null lookup never leaves serviceNertcSdk unassigned, so
            // callers need no null check.
            serviceNertcSdk = SdkManager.getSdk(ServiceNertcSdk::class.java) ?: EmptyServiceNertcSdk()
            serviceGameCenterSdk = SdkManager.getSdk(ServiceGameCenterSdk::class.java)!!
            serviceZennoRioSdk = SdkManager.getSdk(ServiceZennoRioSdk::class.java)!!
            serviceFeedSdk = SdkManager.getSdk(ServiceFeedSdk::class.java)!!
            serviceUserSdk = SdkManager.getSdk(ServiceUserSdk::class.java)!!
            serviceLogSdk = SdkManager.getSdk(ServiceLogSdk::class.java)!!
            serviceConfigSdk = SdkManager.getSdk(ServiceConfigSdk::class.java)!!
            serviceCbgSdk = SdkManager.getSdk(ServiceCbgSdk::class.java)!!
            serviceShareSdk = SdkManager.getSdk(ServiceShareSdk::class.java)!!
            serviceShortVideoSdk = SdkManager.getSdk(ServiceShortVideoSdk::class.java)!!
            serviceIMSdk = SdkManager.getSdk(ServiceIMSdk::class.java)!!
            serviceH5Sdk = SdkManager.getSdk(ServiceH5Sdk::class.java)!!
            compMkeySdk = SdkManager.getSdk(CompMKeySdk::class.java)!!
            serviceMediaSdk = SdkManager.getSdk(ServiceMediaSdk::class.java)!!
            serviceBaseSdk = SdkManager.getSdk(ServiceBaseSdk::class.java)!!
            serviceRuntime = SdkManager.getSdk(ServiceRuntimeSdk::class.java)!!
            servicePushSdk = SdkManager.getSdk(ServicePushSdk::class.java)!!
            serviceOauthSdk = SdkManager.getSdk(ServiceOAuthSdk::class.java)!!
            serviceCacheSdk = SdkManager.getSdk(ServiceCacheSdk::class.java)!!
            compSettingSdk = SdkManager.getSdk(CompSettingSdk::class.java)!!
            serviceQrcodeSdk = SdkManager.getSdk(ServiceQrcodeSdk::class.java)!!
            serviceSandboxSdk = SdkManager.getSdk(ServiceSandboxSdk::class.java)!!
            serviceMusicSdk = SdkManager.getSdk(ServiceMusicSdk::class.java)!!
            // registerLynxModule below depends on this assignment having completed.
            serviceRnSdk = SdkManager.getSdk(ServiceRnSdk::class.java)!!
            serviceDebugSdk = SdkManager.getSdk(ServiceDebugSdk::class.java)!!
            serviceSkinSdk = SdkManager.getSdk(ServiceSkinSdk::class.java)!!
            serviceAppWidgetSdk = SdkManager.getSdk(ServiceAppWidgetSdk::class.java)!!
            compfeedCbgSdk = SdkManager.getSdk(CompfeedCbgSdk::class.java)!!
            compfeedGameSdk = SdkManager.getSdk(CompfeedGameSdk::class.java)!!

            // Runs only after every lookup has succeeded. Calling it before serviceRnSdk is
            // assigned would throw UninitializedPropertyAccessException.
            registerLynxModule()
            // The last step of init, so handlers are registered only once every SDK field is set
            // and the Lynx modules are in place.
            WebHandlerRegister.registerHandlers()
        }

        /**
         * Registers three native module classes with the RN SDK, each under a name returned by
         * Util.d. It uses the already-assigned serviceRnSdk and adds no state of its own to Sdks.
         */
        private fun registerLynxModule() {
            serviceRnSdk.registerLynxModule(Util.d(""), NativeRedbookCardModule::class.java)
            serviceRnSdk.registerLynxModule(Util.d(""), NativeWelfareModule::class.java)
            // Each call is independent. An exception thrown by one registration skips the ones
            // after it and also skips WebHandlerRegister.registerHandlers in init.
            serviceRnSdk.registerLynxModule(Util.d(""), NativeComicModule::class.java)

        }
    }

}
