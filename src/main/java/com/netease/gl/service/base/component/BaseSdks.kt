/*
 * Looks up one implementation per service interface from SdkManager and stores each in a static
 * lateinit field on the BaseSdks companion, so other code can reach the services without looking
 * them up again. Call init once, with the Application, before reading any field. It calls
 * ComponentManager.init first and then does every lookup. Every service except CC is required: a
 * missing one makes init throw, while a missing CC service falls back to an empty implementation.
 */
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
import com.plugin.component.ComponentManager
import com.plugin.component.SdkManager

/**
 * All state and behaviour live in the companion object, so callers use BaseSdks.init and
 * BaseSdks.<field> without making an instance.
 */
class BaseSdks {
    companion object {
        /**
         * Reading any of these fields before init has assigned it throws
         * UninitializedPropertyAccessException. None of them is nullable, so callers need no null
         * checks once init has returned.
         */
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

        /**
         * Assigns the fields in the same order they are declared. If a required lookup returns
         * null, the !! throws NullPointerException on that line. Fields above it stay set and
         * those below it stay unassigned. Calling init again reassigns every field with whatever
         * getSdk returns at that time.
         */
        fun init(application: Application) {
            // Runs before every getSdk call below, so all lookups happen after the component
            // manager has been given the application.
            ComponentManager.init(application)

            // Required: if getSdk returns null here, init stops with NullPointerException before
            // any other field is assigned.
            serviceAccountSdk = SdkManager.getSdk(ServiceAccountSdk::class.java)!!
            // The CC service is optional; fall back to an empty implementation.
            serviceCCSdk = SdkManager.getSdk(ServiceCCSdk::class.java) ?: EmptyServiceCCSdk()
            // This lookup and every one after it to the end of init uses !!, so each of these
            // services is required in the same way.
            serviceGameCenterSdk = SdkManager.getSdk(ServiceGameCenterSdk::class.java)!!
            serviceFeedSdk = SdkManager.getSdk(ServiceFeedSdk::class.java)!!
            serviceUserSdk = SdkManager.getSdk(ServiceUserSdk::class.java)!!
            serviceLogSdk = SdkManager.getSdk(ServiceLogSdk::class.java)!!
            serviceConfigSdk = SdkManager.getSdk(ServiceConfigSdk::class.java)!!
            serviceCbgSdk = SdkManager.getSdk(ServiceCbgSdk::class.java)!!
            serviceCrashSdk = SdkManager.getSdk(ServiceCrashSdk::class.java)!!
            serviceShareSdk = SdkManager.getSdk(ServiceShareSdk::class.java)!!
            serviceShortVideoSdk = SdkManager.getSdk(ServiceShortVideoSdk::class.java)!!
            serviceIMSdk = SdkManager.getSdk(ServiceIMSdk::class.java)!!
            serviceWalletSdk = SdkManager.getSdk(ServiceWalletSdk::class.java)!!
            serviceH5Sdk = SdkManager.getSdk(ServiceH5Sdk::class.java)!!
            compMkeySdk = SdkManager.getSdk(CompMKeySdk::class.java)!!
            servicePushSdk = SdkManager.getSdk(ServicePushSdk::class.java)!!
            serviceCacheSdk = SdkManager.getSdk(ServiceCacheSdk::class.java)!!
            serviceSkinSdk = SdkManager.getSdk(ServiceSkinSdk::class.java)!!
            servicePluginHostSdk = SdkManager.getSdk(ServicePluginHostSdk::class.java)!!
            compFeedSdk = SdkManager.getSdk(CompFeedSdk::class.java)!!
            serviceSandboxSdk = SdkManager.getSdk(ServiceSandboxSdk::class.java)!!
            serviceMediaSdk = SdkManager.getSdk(ServiceMediaSdk::class.java)!!
            // Last assignment: only after this line completes can every field be read without an
            // exception.
            serviceRnSdk = SdkManager.getSdk(ServiceRnSdk::class.java)!!
        }
    }
}
