/*
 * Keeps the service config SDK, looked up once at startup, in a static late-initialized field
 * shared across the app.
 */
package com.netease.gl.service.assets.component

import android.app.Application

import com.netease.gl.serviceconfig.ServiceConfigSdk

import com.plugin.component.ComponentManager
import com.plugin.component.SdkManager

class Sdks {

    companion object {
        @JvmStatic lateinit var serviceConfigSdk: ServiceConfigSdk

        fun init(application: Application) {
            ComponentManager.init(application)
            // Throws if the SDK lookup returns null; reading serviceConfigSdk before init also
            // throws.
            this.serviceConfigSdk = SdkManager.getSdk(ServiceConfigSdk::class.java)!!
        }
    }
}
