package com.netease.gl.servicefeed.sdk

import android.app.Application
import com.netease.gl.service.runtime.ServiceCacheSdk
import com.netease.gl.service.sdk.base.ServiceBaseSdk
import com.netease.gl.serviceaccount.ServiceAccountSdk
import com.netease.gl.servicecc.EmptyServiceCCSdk
import com.netease.gl.servicecc.ServiceCCSdk
import com.netease.gl.serviceconfig.ServiceConfigSdk
import com.netease.gl.serviceim.ServiceIMSdk
import com.netease.gl.serviceuser.sdk.ServiceUserSdk
import sdkcore.SdkInitializer
import sdkcore.ServiceLocator

object Sdks {

    @JvmStatic val serviceFeedSdk: ServiceFeedSdk
        get() = serviceFeedSdkDelegate.value

    @JvmStatic val serviceUserSdk: ServiceUserSdk
        get() = serviceUserSdkDelegate.value

    @JvmStatic val serviceConfigSdk: ServiceConfigSdk
        get() = serviceConfigSdkDelegate.value

    @JvmStatic val serviceAccountSdk: ServiceAccountSdk
        get() = serviceAccountSdkDelegate.value

    @JvmStatic val serviceCCSdk: ServiceCCSdk
        get() = serviceCCSdkDelegate.value

    @JvmStatic val serviceIMSdk: ServiceIMSdk
        get() = serviceIMSdkDelegate.value

    @JvmStatic val serviceCacheSdk: ServiceCacheSdk
        get() = serviceCacheSdkDelegate.value

    @JvmStatic val serviceBaseSdk: ServiceBaseSdk
        get() = serviceBaseSdkDelegate.value

    private val serviceFeedSdkDelegate = lazy {
        ServiceLocator.getService(ServiceFeedSdk::class.java)!!
    }

    private val serviceUserSdkDelegate = lazy {
        ServiceLocator.getService(ServiceUserSdk::class.java)!!
    }

    private val serviceConfigSdkDelegate = lazy {
        ServiceLocator.getService(ServiceConfigSdk::class.java)!!
    }

    private val serviceAccountSdkDelegate = lazy {
        ServiceLocator.getService(ServiceAccountSdk::class.java)!!
    }

    // Falls back to an empty implementation when no CC service is registered
    private val serviceCCSdkDelegate = lazy {
        ServiceLocator.getService(ServiceCCSdk::class.java) ?: EmptyServiceCCSdk()
    }

    private val serviceIMSdkDelegate = lazy {
        ServiceLocator.getService(ServiceIMSdk::class.java)!!
    }

    private val serviceCacheSdkDelegate = lazy {
        ServiceLocator.getService(ServiceCacheSdk::class.java)!!
    }

    private val serviceBaseSdkDelegate = lazy {
        ServiceLocator.getService(ServiceBaseSdk::class.java)!!
    }


    @JvmStatic
    fun init(application: Application) {
        SdkInitializer.init(application)
    }

}
