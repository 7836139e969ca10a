/*
 * Gives app-wide access to three component SDKs that are looked up through SdkManager, with init
 * passing the Application to ComponentManager. Each SDK is looked up once, on its first read, and
 * the result is then cached by a lazy delegate.
 */
package com.netease.gl.serviceh5.sdk

import android.app.Application
import com.netease.gl.service.sdk.base.ServiceBaseSdk
import com.netease.gl.serviceconfig.ServiceConfigSdk
import com.netease.gl.serviceqrcode.ServiceQrcodeSdk
import com.plugin.component.ComponentManager
import com.plugin.component.SdkManager

object Sdks {
    /**
     * The !! makes the first read throw NullPointerException when SdkManager returns null.
     * Kotlin's lazy does not cache a thrown exception, so the next read retries the lookup.
     */
    private val serviceConfigSdkLazy = lazy { SdkManager.getSdk(ServiceConfigSdk::class.java)!! }
    private val serviceQrcodeSdkLazy  = lazy { SdkManager.getSdk(ServiceQrcodeSdk::class.java)!! }
    private val serviceBaseSdkLazy  = lazy { SdkManager.getSdk(ServiceBaseSdk::class.java)!! }

    @JvmStatic val serviceConfigSdk: ServiceConfigSdk get() = serviceConfigSdkLazy.value
    @JvmStatic val serviceQrcodeSdk: ServiceQrcodeSdk get() = serviceQrcodeSdkLazy.value
    @JvmStatic val serviceBaseSdk: ServiceBaseSdk get() = serviceBaseSdkLazy.value

    @JvmStatic
    fun init(application: Application) {
        ComponentManager.init(application)
    }
}
