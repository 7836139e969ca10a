/*
 * Initialises the component framework with the application, then resolves and caches the
 * ServiceConfigSdk so other code can reach it through a static field.
 */
package com.netease.gl.servicecbg

import android.app.Application
import com.netease.gl.serviceconfig.ServiceConfigSdk
import com.plugin.component.ComponentManager
import com.plugin.component.SdkManager

class Sdks {
    companion object {
        @JvmStatic lateinit var serviceConfigSdk: ServiceConfigSdk

        // ---------- SDK init ----------

        fun init(application: Application) {
            ComponentManager.init(application)
            // The !! throws if no ServiceConfigSdk is registered, and reading the field before
            // init runs throws.
            serviceConfigSdk = SdkManager.getSdk(ServiceConfigSdk::class.java)!!
        }
    }
}
