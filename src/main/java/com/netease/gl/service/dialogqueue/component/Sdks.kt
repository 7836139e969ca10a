/*
 * Holds the ServiceConfigSdk instance for this package, fetched once by init after
 * ComponentManager is set up.
 */
package com.netease.gl.service.dialogqueue.component

import android.app.Application
import com.plugin.component.ComponentManager
import com.plugin.component.SdkManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceconfig.ServiceConfigSdk

internal class Sdks {

    companion object {
        @JvmStatic var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Reading this before init has run throws, because the lateinit property is still unset.
         */
        @JvmStatic lateinit var serviceConfigSdk: ServiceConfigSdk

        fun init(application: Application) {
            if (PatchProxy.proxy(arrayOf(application), this, changeQuickRedirect, false, 94385, arrayOf(Application::class.java), Void.TYPE).isSupported) {
                return
            }
            ComponentManager.init(application)
            // The !! makes init throw when SdkManager returns null for ServiceConfigSdk.
            serviceConfigSdk = SdkManager.getSdk(ServiceConfigSdk::class.java)!!
        }
    }
}
