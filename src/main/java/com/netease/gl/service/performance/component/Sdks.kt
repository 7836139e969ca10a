/*
 * Holds one process-wide ServiceLogSdk handle. init sets it after starting the component manager.
 * Reading serviceLogSdk before init throws, because it is lateinit.
 */
package com.netease.gl.service.performance.component

import android.app.Application
import com.netease.gl.servicelog.ServiceLogSdk
import com.plugin.component.ComponentManager
import com.plugin.component.SdkManager

class Sdks {
    companion object {

        @JvmStatic lateinit var serviceLogSdk: ServiceLogSdk

        fun init(application: Application) {
            ComponentManager.init(application)
            serviceLogSdk = SdkManager.getSdk(ServiceLogSdk::class.java)!!
        }
    }
}
