/*
 * Holds process-wide references to the service and component SDKs, filled by init from SdkManager
 * lookups after ComponentManager.init has run with the application. Callers read the static fields
 * afterwards; reading any field before init, or after init stopped partway, throws
 * UninitializedPropertyAccessException because every field is lateinit.
 */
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

import com.plugin.component.ComponentManager
import com.plugin.component.SdkManager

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
            // Runs before any lookup, so whatever ComponentManager prepares from the application
            // is in place when SdkManager.getSdk is called.
            ComponentManager.init(application)

            // Each !! throws NullPointerException when getSdk returns null; fields already
            // assigned keep their values and the rest stay uninitialized, so init stops at the
            // first missing SDK.
            serviceConfigSdk = SdkManager.getSdk(ServiceConfigSdk::class.java)!!
            serviceBaseSdk = SdkManager.getSdk(ServiceBaseSdk::class.java)!!
            serviceH5Sdk = SdkManager.getSdk(ServiceH5Sdk::class.java)!!
            compMKeySdk = SdkManager.getSdk(CompMKeySdk::class.java)!!
            serviceLogSdk = SdkManager.getSdk(ServiceLogSdk::class.java)!!
            serviceAccountSdk = SdkManager.getSdk(ServiceAccountSdk::class.java)!!
            serviceIMSdk = SdkManager.getSdk(ServiceIMSdk::class.java)!!
            compFeedSdk = SdkManager.getSdk(CompFeedSdk::class.java)!!
            serviceFeedSdk = SdkManager.getSdk(ServiceFeedSdk::class.java)!!
            serviceMediaSdk = SdkManager.getSdk(ServiceMediaSdk::class.java)!!
            serviceGameCenterSdk = SdkManager.getSdk(ServiceGameCenterSdk::class.java)!!
            serviceWalletSdk = SdkManager.getSdk(ServiceWalletSdk::class.java)!!
            // Calling init again repeats every lookup and overwrites the fields with the newly
            // returned instances.
            serviceCacheSdk = SdkManager.getSdk(ServiceCacheSdk::class.java)!!
        }
    }
}
