package com.netease.gl.service.dialogqueue.component

import android.app.Application
import appcomponent.SdkInitializer
import appcomponent.ServiceLocator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceconfig.ServiceConfigSdk

internal class Sdks {

    companion object {
        @JvmStatic var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic lateinit var serviceConfigSdk: ServiceConfigSdk

        fun init(application: Application) {
            if (PatchProxy.proxy(arrayOf(application), this, changeQuickRedirect, false, 94385, arrayOf(Application::class.java), Void.TYPE).isSupported) {
                return
            }
            SdkInitializer.init(application)
            serviceConfigSdk = ServiceLocator.getService(ServiceConfigSdk::class.java)!!
        }
    }
}
