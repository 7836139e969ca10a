package com.netease.gl.serviceh5.sdk

import android.app.Application
import com.netease.gl.service.sdk.base.ServiceBaseSdk
import com.netease.gl.serviceconfig.ServiceConfigSdk
import com.netease.gl.serviceqrcode.ServiceQrcodeSdk
import xb.SdkInitializer
import xb.ServiceLocator

object Sdks {
    private val serviceConfigSdkLazy = lazy { ServiceLocator.getService(ServiceConfigSdk::class.java)!! }
    private val serviceQrcodeSdkLazy  = lazy { ServiceLocator.getService(ServiceQrcodeSdk::class.java)!! }
    private val serviceBaseSdkLazy  = lazy { ServiceLocator.getService(ServiceBaseSdk::class.java)!! }

    @JvmStatic val serviceConfigSdk: ServiceConfigSdk get() = serviceConfigSdkLazy.value
    @JvmStatic val serviceQrcodeSdk: ServiceQrcodeSdk get() = serviceQrcodeSdkLazy.value
    @JvmStatic val serviceBaseSdk: ServiceBaseSdk get() = serviceBaseSdkLazy.value

    @JvmStatic
    fun init(application: Application) {
        SdkInitializer.init(application)
    }
}
