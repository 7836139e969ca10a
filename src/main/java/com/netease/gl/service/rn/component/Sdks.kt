/*
 * Holds process-wide references to other service SDKs, looked up through SdkManager, plus a flag
 * that records whether the RN runtime has been built. Each lookup runs on first access, and lazy
 * caches the result; lazy is synchronized by default.
 */
package com.netease.gl.service.rn.component

import com.netease.gl.service.sdk.base.ServiceBaseSdk
import com.netease.gl.serviceaccount.ServiceAccountSdk
import com.netease.gl.serviceconfig.ServiceConfigSdk
import com.netease.gl.servicedebug.ServiceDebugSdk
import com.netease.gl.servicefeed.sdk.ServiceFeedSdk
import com.netease.gl.serviceh5.ServiceH5Sdk
import com.netease.gl.serviceim.ServiceIMSdk
import com.netease.gl.servicelog.ServiceLogSdk
import com.netease.gl.servicepush.ServicePushSdk
import com.netease.gl.serviceshare.ServiceShareSdk

import com.plugin.component.SdkManager

object Sdks {

    /**
     * The !! turns a missing registration into a NullPointerException on first access. Because
     * lazy stores no value when the initializer throws, the next access retries the lookup.
     */
    val serviceLogSdk by lazy {
        SdkManager.getSdk(ServiceLogSdk::class.java)!!;
    }

    /**
     * Unlike most neighbouring properties, this one and serviceFeedSdk keep the nullable result,
     * so callers must handle null.
     */
    val serviceConfigSdk by lazy {
        SdkManager.getSdk(ServiceConfigSdk::class.java);
    }

    val serviceFeedSdk by lazy {
        SdkManager.getSdk(ServiceFeedSdk::class.java);
    }
    val servicePushSdk by lazy {
        SdkManager.getSdk(ServicePushSdk::class.java)!!;
    }

    val serviceShareSdk by lazy {
        SdkManager.getSdk(ServiceShareSdk::class.java)!!;
    }
    val serviceImSdk by lazy {
        SdkManager.getSdk(ServiceIMSdk::class.java)!!;
    }
    val serviceAccountSdk by lazy {
        SdkManager.getSdk(ServiceAccountSdk::class.java)!!;
    }
    val serviceH5Sdk by lazy {
        SdkManager.getSdk(ServiceH5Sdk::class.java)!!;
    }
    val serviceDebugSdk by lazy {
        SdkManager.getSdk(ServiceDebugSdk::class.java)!!;
    }

    val serviceBaseSdk by lazy {
        SdkManager.getSdk(ServiceBaseSdk::class.java)!!
    }

    /**
     * ServiceRnComponent sets this to true only after the RN service builder finishes; nothing
     * here resets it.
     */
    var isRNInit = false
}
