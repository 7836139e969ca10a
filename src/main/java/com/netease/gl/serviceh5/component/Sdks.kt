/*
 * Holds one process-wide reference to each of seventeen SDK instances and fills them all in a
 * single startup call. init first hands the Application to ComponentManager, then asks SdkManager
 * for each SDK by its class and stores the result in the matching lateinit field. Callers read the
 * fields directly afterwards, so init has to finish before any field is touched.
 */
package com.netease.gl.serviceh5.component

import android.app.Application

import com.netease.gl.compfeed.CompFeedSdk
import com.netease.gl.compfeed.cbg.sdk.CompfeedCbgSdk
import com.netease.gl.mkey.CompMKeySdk
import com.netease.gl.service.sandbox.ServiceSandboxSdk
import com.netease.gl.service.sdk.base.ServiceBaseSdk
import com.netease.gl.serviceaccount.ServiceAccountSdk
import com.netease.gl.serviceconfig.ServiceConfigSdk
import com.netease.gl.servicefeed.sdk.ServiceFeedSdk
import com.netease.gl.servicegamecenter.ServiceGameCenterSdk
import com.netease.gl.serviceim.ServiceIMSdk
import com.netease.gl.serviceipc.ServiceIpcSdk
import com.netease.gl.servicelog.ServiceLogSdk
import com.netease.gl.servicemedia.ServiceMediaSdk
import com.netease.gl.serviceoauth.ServiceOAuthSdk
import com.netease.gl.servicepush.ServicePushSdk
import com.netease.gl.serviceshare.ServiceShareSdk
import com.netease.gl.servicewallet.ServiceWalletSdk

import com.plugin.component.ComponentManager
import com.plugin.component.SdkManager

class Sdks {
  companion object {
    /**
     * Every field below is lateinit, so reading one before init has assigned it throws
     * UninitializedPropertyAccessException.
     */
    @JvmStatic lateinit var compFeedCbg: CompfeedCbgSdk

    @JvmStatic lateinit var compFeedSdk: CompFeedSdk

    @JvmStatic lateinit var compMKeySdk: CompMKeySdk

    @JvmStatic lateinit var serviceAccountSdk: ServiceAccountSdk

    @JvmStatic lateinit var serviceBaseSdk: ServiceBaseSdk

    @JvmStatic lateinit var serviceConfigSdk: ServiceConfigSdk

    @JvmStatic lateinit var serviceFeedSdk: ServiceFeedSdk

    @JvmStatic lateinit var serviceGameCenterSdk: ServiceGameCenterSdk

    @JvmStatic lateinit var serviceImSdk: ServiceIMSdk

    @JvmStatic lateinit var serviceIpcSdk: ServiceIpcSdk

    @JvmStatic lateinit var serviceLogSdk: ServiceLogSdk

    @JvmStatic lateinit var serviceMediaSdk: ServiceMediaSdk

    @JvmStatic lateinit var serviceOAuthSdk: ServiceOAuthSdk

    @JvmStatic lateinit var servicePushSdk: ServicePushSdk

    @JvmStatic lateinit var serviceSandboxSdk: ServiceSandboxSdk

    @JvmStatic lateinit var serviceShareSdk: ServiceShareSdk

    @JvmStatic lateinit var serviceWalletSdk: ServiceWalletSdk

    /**
     * Assigns each field exactly once per call, and calling it again replaces every reference with
     * whatever SdkManager returns at that time.
     */
    fun init(application: Application) {
      // Runs before any SdkManager lookup, keeping the component setup ahead of the fetches below.
      ComponentManager.init(application)
      // The !! turns a null lookup into a NullPointerException that stops init, so fields assigned
      // on earlier lines stay set while later ones remain uninitialized. For example, a null
      // ServiceFeedSdk leaves every field from serviceFeedSdk through serviceSandboxSdk unset.
      compFeedCbg = SdkManager.getSdk(CompfeedCbgSdk::class.java)!!
      serviceLogSdk = SdkManager.getSdk(ServiceLogSdk::class.java)!!
      serviceBaseSdk = SdkManager.getSdk(ServiceBaseSdk::class.java)!!
      serviceMediaSdk = SdkManager.getSdk(ServiceMediaSdk::class.java)!!
      serviceConfigSdk = SdkManager.getSdk(ServiceConfigSdk::class.java)!!
      serviceShareSdk = SdkManager.getSdk(ServiceShareSdk::class.java)!!
      serviceFeedSdk = SdkManager.getSdk(ServiceFeedSdk::class.java)!!
      serviceAccountSdk = SdkManager.getSdk(ServiceAccountSdk::class.java)!!
      serviceGameCenterSdk = SdkManager.getSdk(ServiceGameCenterSdk::class.java)!!
      compFeedSdk = SdkManager.getSdk(CompFeedSdk::class.java)!!
      serviceWalletSdk = SdkManager.getSdk(ServiceWalletSdk::class.java)!!
      serviceIpcSdk = SdkManager.getSdk(ServiceIpcSdk::class.java)!!
      servicePushSdk = SdkManager.getSdk(ServicePushSdk::class.java)!!
      serviceImSdk = SdkManager.getSdk(ServiceIMSdk::class.java)!!
      serviceOAuthSdk = SdkManager.getSdk(ServiceOAuthSdk::class.java)!!
      compMKeySdk = SdkManager.getSdk(CompMKeySdk::class.java)!!
      serviceSandboxSdk = SdkManager.getSdk(ServiceSandboxSdk::class.java)!!
    }
  }
}
