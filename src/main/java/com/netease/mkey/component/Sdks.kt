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
import appcomponent.SdkInitializer
import appcomponent.ServiceLocator

/**
 * Holds one instance per service, fetched from ServiceLocator. Every field stays unassigned until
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
     * ServiceLocator returns then.
     */
    fun init(application: Application) {
        // Keep this first. Every lookup below runs only after it has returned.
        SdkInitializer.initialize(application)
        // service sdk 初始化
        serviceQueueDialog = ServiceLocator.getService(ServiceDialogQueueSdk::class.java)!!
        serviceAccountSdk = ServiceLocator.getService(ServiceAccountSdk::class.java)!!
        servicePrivacySdk = ServiceLocator.getService(ServicePrivacySdk::class.java)!!
        serviceFeedSdk = ServiceLocator.getService(ServiceFeedSdk::class.java)!!
        serviceUserSdk = ServiceLocator.getService(ServiceUserSdk::class.java)!!
        serviceLogSdk = ServiceLocator.getService(ServiceLogSdk::class.java)!!
        serviceWalletSdk = ServiceLocator.getService(ServiceWalletSdk::class.java)!!
        serviceConfigSdk = ServiceLocator.getService(ServiceConfigSdk::class.java)!!
        serviceGameCenterSdk = ServiceLocator.getService(ServiceGameCenterSdk::class.java)!!
        serviceMediaSdk = ServiceLocator.getService(ServiceMediaSdk::class.java)!!
        serviceH5Sdk = ServiceLocator.getService(ServiceH5Sdk::class.java)!!
        serviceBaseSdk = ServiceLocator.getService(ServiceBaseSdk::class.java)!!
        compFeedSdk = ServiceLocator.getService(CompFeedSdk::class.java)!!
        compFeedCbgSdk = ServiceLocator.getService(CompfeedCbgSdk::class.java)!!
        serviceCbgSdk = ServiceLocator.getService(ServiceCbgSdk::class.java)!!
        serviceIMSdk = ServiceLocator.getService(ServiceIMSdk::class.java)!!
        serviceShortVideoSdk = ServiceLocator.getService(ServiceShortVideoSdk::class.java)!!
        serviceQrcodeSdk = ServiceLocator.getService(ServiceQrcodeSdk::class.java)!!
        serviceCacheSdk = ServiceLocator.getService(ServiceCacheSdk::class.java)!!

        // Runs last, so it comes only after every lookup above has succeeded and every field has
        // been assigned.
        WebHandlerRegister.registerHandlers()

    }
}
