/*
 * Looks up service SDK instances by class through SdkManager and keeps them in static fields, so
 * Kotlin and Java callers reach the same objects. The fields stay empty until init is called. init
 * first runs ComponentManager.init and then assigns the fields in a fixed sequence. It registers
 * the web handlers last, after every field has been set. Callers should not read any field until
 * init has returned.
 */
package com.netease.mkey.component

import android.app.Application
import com.netease.gl.compfeed.CompFeedSdk
import com.netease.gl.compfeed.cbg.sdk.CompfeedCbgSdk
import com.netease.gl.service.runtime.ServiceCacheSdk
import com.netease.gl.service.sdk.base.ServiceBaseSdk
import com.netease.gl.service.sdk.dialogqueue.ServiceDialogQueueSdk
import com.netease.gl.service.sdk.privacy.ServicePrivacySdk
import com.netease.gl.serviceaccount.ServiceAccountSdk
import com.netease.gl.servicecbg.ServiceCbgSdk
import com.netease.gl.serviceconfig.ServiceConfigSdk
import com.netease.gl.servicefeed.sdk.ServiceFeedSdk
import com.netease.gl.servicegamecenter.ServiceGameCenterSdk
import com.netease.gl.serviceh5.ServiceH5Sdk
import com.netease.gl.serviceim.ServiceIMSdk
import com.netease.gl.servicelog.ServiceLogSdk
import com.netease.gl.servicemedia.ServiceMediaSdk
import com.netease.gl.serviceqrcode.ServiceQrcodeSdk
import com.netease.gl.serviceshortvideo.ServiceShortVideoSdk
import com.netease.gl.serviceuser.sdk.ServiceUserSdk
import com.netease.gl.servicewallet.ServiceWalletSdk
import com.plugin.component.ComponentManager
import com.plugin.component.SdkManager

/**
 * Holds one instance per service, fetched from SdkManager. Every field stays unassigned until
 * init runs, and reading one earlier throws UninitializedPropertyAccessException.
 */
object Sdks {
    @JvmStatic lateinit var serviceQueueDialog: ServiceDialogQueueSdk
    @JvmStatic lateinit var serviceAccountSdk: ServiceAccountSdk
    @JvmStatic lateinit var servicePrivacySdk: ServicePrivacySdk
    @JvmStatic lateinit var serviceFeedSdk: ServiceFeedSdk
    @JvmStatic lateinit var serviceUserSdk: ServiceUserSdk
    @JvmStatic lateinit var serviceLogSdk: ServiceLogSdk
    @JvmStatic lateinit var serviceWalletSdk: ServiceWalletSdk
    @JvmStatic lateinit var serviceConfigSdk: ServiceConfigSdk
    @JvmStatic lateinit var serviceGameCenterSdk: ServiceGameCenterSdk
    @JvmStatic lateinit var serviceMediaSdk: ServiceMediaSdk
    @JvmStatic lateinit var serviceH5Sdk: ServiceH5Sdk
    @JvmStatic lateinit var serviceBaseSdk: ServiceBaseSdk
    @JvmStatic lateinit var compFeedSdk: CompFeedSdk
    @JvmStatic lateinit var compFeedCbgSdk: CompfeedCbgSdk
    @JvmStatic lateinit var serviceIMSdk: ServiceIMSdk
    @JvmStatic lateinit var serviceCbgSdk: ServiceCbgSdk
    @JvmStatic lateinit var serviceCacheSdk: ServiceCacheSdk
    @JvmStatic lateinit var serviceQrcodeSdk: ServiceQrcodeSdk
    @JvmStatic lateinit var serviceShortVideoSdk: ServiceShortVideoSdk
    /**
     * Calling this again repeats the lookups and overwrites every field with whatever
     * SdkManager returns then.
     */
    fun init(application: Application) {
        // This runs before any lookup, so every SdkManager.getSdk call below happens after
        // ComponentManager has been set up with this application.
        ComponentManager.init(application)
        // service sdk 初始化
        serviceQueueDialog = SdkManager.getSdk(ServiceDialogQueueSdk::class.java)!!
        serviceAccountSdk = SdkManager.getSdk(ServiceAccountSdk::class.java)!!
        servicePrivacySdk = SdkManager.getSdk(ServicePrivacySdk::class.java)!!
        serviceFeedSdk = SdkManager.getSdk(ServiceFeedSdk::class.java)!!
        serviceUserSdk = SdkManager.getSdk(ServiceUserSdk::class.java)!!
        serviceLogSdk = SdkManager.getSdk(ServiceLogSdk::class.java)!!
        serviceWalletSdk = SdkManager.getSdk(ServiceWalletSdk::class.java)!!
        serviceConfigSdk = SdkManager.getSdk(ServiceConfigSdk::class.java)!!
        serviceGameCenterSdk = SdkManager.getSdk(ServiceGameCenterSdk::class.java)!!
        serviceMediaSdk = SdkManager.getSdk(ServiceMediaSdk::class.java)!!
        serviceH5Sdk = SdkManager.getSdk(ServiceH5Sdk::class.java)!!
        serviceBaseSdk = SdkManager.getSdk(ServiceBaseSdk::class.java)!!
        compFeedSdk = SdkManager.getSdk(CompFeedSdk::class.java)!!
        compFeedCbgSdk = SdkManager.getSdk(CompfeedCbgSdk::class.java)!!
        serviceCbgSdk = SdkManager.getSdk(ServiceCbgSdk::class.java)!!
        serviceIMSdk = SdkManager.getSdk(ServiceIMSdk::class.java)!!
        serviceShortVideoSdk = SdkManager.getSdk(ServiceShortVideoSdk::class.java)!!
        serviceQrcodeSdk = SdkManager.getSdk(ServiceQrcodeSdk::class.java)!!
        // This is the last of nineteen lookups, one for each declared field. Assignment follows
        // this order, not the order in which the fields are declared.
        serviceCacheSdk = SdkManager.getSdk(ServiceCacheSdk::class.java)!!

        // This is reached only when all nineteen lookups succeeded, because a failed lookup throws
        // before it gets here.
        WebHandlerRegister.registerHandlers()

    }
}
