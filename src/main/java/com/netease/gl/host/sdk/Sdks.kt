/*
 * Keeps app-wide handles to the log, IM and config SDKs, which init looks up after setting up the
 * component manager with the application. Call init before reading any of the three properties,
 * because a lateinit property throws if it is read before it is set.
 */
package com.netease.gl.host.sdk

import android.app.Application
import com.netease.gl.serviceconfig.ServiceConfigSdk
import com.netease.gl.serviceim.ServiceIMSdk
import com.netease.gl.servicelog.ServiceLogSdk
import com.plugin.component.ComponentManager
import com.plugin.component.SdkManager

class Sdks {
    companion object {

        @JvmStatic lateinit var serviceLogSdk: ServiceLogSdk

        @JvmStatic lateinit var serviceIMSdk: ServiceIMSdk

        @JvmStatic lateinit var serviceConfigSdk: ServiceConfigSdk

        fun init(application: Application) {
            ComponentManager.init(application)

            // The !! makes init fail at once with a NullPointerException if SdkManager finds no
            // SDK for a class.
            serviceLogSdk = SdkManager.getSdk(ServiceLogSdk::class.java)!!
            serviceIMSdk = SdkManager.getSdk(ServiceIMSdk::class.java)!!
            serviceConfigSdk = SdkManager.getSdk(ServiceConfigSdk::class.java)!!
        }

    }
}
