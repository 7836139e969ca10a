/*
 * Holds process-wide SDK instances as static lateinit fields that init fills in after
 * ComponentManager is set up with the application. Reading a field before init runs makes Kotlin
 * throw UninitializedPropertyAccessException.
 */
package com.netease.gl.service.runtime

import android.app.Application
import com.netease.gl.service.sdk.base.ServiceBaseSdk
import com.netease.gl.servicecc.EmptyServiceCCSdk
import com.netease.gl.servicecc.ServiceCCSdk
import com.netease.gl.servicecg.ServiceZennoRioSdk
import com.netease.gl.servicelog.ServiceLogSdk
import com.plugin.component.ComponentManager
import com.plugin.component.SdkManager

class Sdks {

    companion object{

        @JvmStatic lateinit var serviceBaseSdk: ServiceBaseSdk

        @JvmStatic lateinit var serviceCC: ServiceCCSdk

        @JvmStatic lateinit var serviceLogSdk: ServiceLogSdk

        @JvmStatic lateinit var serviceZennoRio: ServiceZennoRioSdk

        fun init(application: Application) {
            ComponentManager.init(application)
            // The !! makes init throw if the base SDK is not registered, and the log and ZennoRio
            // lookups below work the same way.
            serviceBaseSdk = SdkManager.getSdk(ServiceBaseSdk::class.java)!!
            // CC 模块不存在时使用空实现
            serviceCC = SdkManager.getSdk(ServiceCCSdk::class.java) ?: EmptyServiceCCSdk()
            serviceLogSdk = SdkManager.getSdk(ServiceLogSdk::class.java)!!
            serviceZennoRio = SdkManager.getSdk(ServiceZennoRioSdk::class.java)!!
        }
    }
}
