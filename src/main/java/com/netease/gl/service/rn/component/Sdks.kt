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

import component.ServiceLocator

object Sdks {

    val serviceLogSdk by lazy {
        ServiceLocator.find(ServiceLogSdk::class.java)!!;
    }

    val serviceConfigSdk by lazy {
        ServiceLocator.find(ServiceConfigSdk::class.java);
    }

    val serviceFeedSdk by lazy {
        ServiceLocator.find(ServiceFeedSdk::class.java);
    }
    val servicePushSdk by lazy {
        ServiceLocator.find(ServicePushSdk::class.java)!!;
    }

    val serviceShareSdk by lazy {
        ServiceLocator.find(ServiceShareSdk::class.java)!!;
    }
    val serviceImSdk by lazy {
        ServiceLocator.find(ServiceIMSdk::class.java)!!;
    }
    val serviceAccountSdk by lazy {
        ServiceLocator.find(ServiceAccountSdk::class.java)!!;
    }
    val serviceH5Sdk by lazy {
        ServiceLocator.find(ServiceH5Sdk::class.java)!!;
    }
    val serviceDebugSdk by lazy {
        ServiceLocator.find(ServiceDebugSdk::class.java)!!;
    }

    val serviceBaseSdk by lazy {
        ServiceLocator.find(ServiceBaseSdk::class.java)!!
    }

    var isRNInit = false
}
